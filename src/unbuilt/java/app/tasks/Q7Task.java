/*
 * Runs one of three single-argument static Q7 methods on the stored instance: type 0 calls C, type
 * 1 calls x, and any other value calls B.
 */
package app.tasks;

import com.inmobi.media.Q7;

public final class Q7Task implements Runnable
{
    public final int type;
    public final Q7 q7;


    public Q7Task(Q7 q7, int type)
    {
        this.type = type;
        this.q7 = q7;
    }

    @Override
    public final void run()
    {
        switch(this.type)
        {
            default:
                Q7.B(this.q7);
                return;
            case 1:
                Q7.x(this.q7);
                return;
            case 0:
                Q7.C(this.q7);
                return;
        }
    }
}
