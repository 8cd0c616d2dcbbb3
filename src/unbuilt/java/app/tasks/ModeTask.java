/*
 * Runs one of three static p5 methods on the stored p5 instance, chosen by the type code.
 */
package app.tasks;

import com.inmobi.media.p5;

public final class ModeTask implements Runnable
{
    public final int type;
    public final p5 p5;


    public ModeTask(p5 p5, int type)
    {
        this.type = type;
        this.p5 = p5;
    }

    @Override
    public final void run()
    {
        // Type 2 is listed with default, so 2 and any unlisted value both reach p5.b; 0 reaches
        // p5.a and 1 reaches p5.c.
        switch(this.type)
        {
            case 2:
            default:
                p5.b(this.p5);
                return;
            case 1:
                p5.c(this.p5);
                return;
            case 0:
                p5.a(this.p5);
                return;
        }
    }
}
