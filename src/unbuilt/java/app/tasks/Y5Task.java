/*
 * Runs one of three static y5_2 methods on the stored instance: type 0 calls a, type 1 calls c,
 * and any other value calls b.
 */
package app.tasks;

import com.inmobi.media.y5_2;

public final class Y5Task implements Runnable
{
    public final int type;
    public final y5_2 y5;


    public Y5Task(y5_2 y5, int type)
    {
        this.type = type;
        this.y5 = y5;
    }

    @Override
    public final void run()
    {
        switch(this.type)
        {
            default:
                y5_2.b(this.y5);
                return;
            case 1:
                y5_2.c(this.y5);
                return;
            case 0:
                y5_2.a(this.y5);
                return;
        }
    }
}
