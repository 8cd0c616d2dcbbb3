/*
 * Defers a single-argument static call on i5_2 with the stored instance, picking one of four i5_2
 * methods by the type code.
 */
package app.tasks;

import com.inmobi.media.i5_2;

public final class FourWayTask implements Runnable
{
    public final int type;
    public final i5_2 i5;


    public FourWayTask(i5_2 i5, int type)
    {
        this.type = type;
        this.i5 = i5;
    }

    @Override
    public final void run()
    {
        // Mapping is 0 to d, 1 to c, 2 to e, and any other value, for example 3 or -1, to b.
        switch(this.type)
        {
            default:
                i5_2.b(this.i5);
                return;
            case 2:
                i5_2.e(this.i5);
                return;
            case 1:
                i5_2.c(this.i5);
                return;
            case 0:
                i5_2.d(this.i5);
                return;
        }
    }
}
