/*
 * Defers a call taking a w0_2 instance and an S9, passed to w0_2.b when the type code is 0 and to
 * w0_2.c for any other value.
 */
package app.tasks;

import com.inmobi.media.S9;
import com.inmobi.media.w0_2;

public final class S9Task implements Runnable
{
    public final int type;
    public final w0_2 w;

    public final S9 s9;


    public S9Task(w0_2 w, S9 s9, int type)
    {
        this.type = type;

        this.w = w;

        this.s9 = s9;
    }

    public final void run()
    {
        switch(this.type)
        {
            default:
                w0_2.c(this.w,this.s9);
                return;
            case 0:
                w0_2.b(this.w,this.s9);
                return;
        }
    }
}
