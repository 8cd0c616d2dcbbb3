/*
 * Holds only a raw WeakReference and on run passes it to x7_2.b when the type code is 0, or to
 * x7_2.a otherwise.
 */
package app.tasks;

import com.inmobi.media.x7_2;

import java.lang.ref.WeakReference;

public final class X7WeakTask implements Runnable
{
    public final int type;
    public final WeakReference wr;

    public X7WeakTask(WeakReference wr, int type)
    {
        this.type = type;

        this.wr = wr;
    }

    public final void run()
    {
        switch(this.type)
        {
            default:
                x7_2.a(this.wr);
                return;
            case 0:
                x7_2.b(this.wr);
                return;
        }
    }
}
