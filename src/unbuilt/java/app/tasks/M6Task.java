/*
 * Runs one of four static M6 methods on the stored M6 instance, chosen by the type code when the
 * task executes.
 */
package app.tasks;

import com.inmobi.media.M6;

public final class M6Task implements Runnable
{
    public final int type;
    public final M6 m6;


    public M6Task(M6 m6, int type)
    {
        this.type = type;
        this.m6 = m6;
    }

    @Override
    public final void run()
    {
        // Mapping is 0 to d, 1 to e, 2 to a; any other value, such as 3, goes to b.
        switch(this.type)
        {
            default:
                M6.b(this.m6);
                return;
            case 2:
                M6.a(this.m6);
                return;
            case 1:
                M6.e(this.m6);
                return;
            case 0:
                M6.d(this.m6);
                return;
        }
    }
}
