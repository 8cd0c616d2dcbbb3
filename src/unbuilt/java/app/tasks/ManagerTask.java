/*
 * Runs a deferred call on the stored w0_2 instance, sending it to p0_2 for types 0 and 1 and to
 * w0_2 itself otherwise.
 */
package app.tasks;

import com.inmobi.media.p0_2;
import com.inmobi.media.w0_2;

public final class ManagerTask implements Runnable
{
    public final int type;
    public final w0_2 w;


    public ManagerTask(w0_2 w, int type)
    {
        this.type = type;
        this.w = w;
    }

    @Override
    public final void run()
    {
        // Type 0 calls p0_2.a, type 1 calls p0_2.b, and any other value calls w0_2.d.
        switch(this.type)
        {
            default:
                w0_2.d(this.w);
                return;
            case 1:
                p0_2.b(this.w);
                return;
            case 0:
                p0_2.a(this.w);
                return;
        }
    }
}
