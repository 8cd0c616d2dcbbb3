/*
 * Runs one of five static q1_2 methods on the stored q1_2 instance, chosen by the type code.
 */
package app.tasks;

import com.inmobi.media.q1_2;

public final class Q1Task implements Runnable
{
    public final int type;
    public final q1_2 q1_2;

    public Q1Task(q1_2 q1_2, int type)
    {
        this.type = type;
        this.q1_2 = q1_2;
    }

    @Override
    public final void run()
    {
        // Type 4 shares the default branch, so 4, 5 or -1 all call q1_2.c; 0 calls e, 1 calls g, 2
        // calls d, and 3 calls f.
        switch(this.type)
        {
            case 4:
            default:
                q1_2.c(this.q1_2);
                return;
            case 3:
                q1_2.f(this.q1_2);
                return;
            case 2:
                q1_2.d(this.q1_2);
                return;
            case 1:
                q1_2.g(this.q1_2);
                return;
            case 0:
                q1_2.e(this.q1_2);
                return;
        }
    }
}
