/*
 * Runs one of three static k5 methods on the stored k5 instance: type 0 calls k5.z, type 1 calls
 * k5.B, and any other value calls k5.x.
 */
package app.tasks;

import com.inmobi.media.k5;

public final class ThreeWayTask implements Runnable
{
    public final int type;
    public final k5 k;


    public ThreeWayTask(k5 k, int type)
    {
        this.type = type;
        this.k = k;
    }

    @Override
    public final void run()
    {
        switch(this.type)
        {
            default:
                k5.x(this.k);
                return;
            case 1:
                k5.B(this.k);
                return;
            case 0:
                k5.z(this.k);
                return;
        }
    }
}
