/*
 * Defers a call taking a w0_2 instance and a raw WeakReference, sent to u0_2.b for type 0 and to
 * u0_2.a for any other type.
 */
package app.tasks;

import com.inmobi.media.u0_2;
import com.inmobi.media.w0_2;

import java.lang.ref.WeakReference;

public final class WeakRefTask implements Runnable
{
    public final int type;
    public final w0_2 w;

    public final WeakReference wr;


    public WeakRefTask(w0_2 w, WeakReference wr, int type)
    {
        this.type = type;

        this.w = w;

        this.wr = wr;
    }

    public final void run()
    {
        switch(this.type)
        {
            default:
                u0_2.a(this.w,this.wr);
                return;
            case 0:
                u0_2.b(this.w,this.wr);
                return;
        }
    }
}
