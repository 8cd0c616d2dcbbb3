/*
 * Captures a p5 instance, a boolean and a string, and on run passes all three to either p5.a or
 * p5.b, chosen by the type code.
 */
package app.tasks;

import com.inmobi.media.p5;

public final class BoolStringTask implements Runnable
{
    public final int type;
    public final p5 p5;
    public final boolean flag;
    public final String name;


    public BoolStringTask(p5 p5, boolean flag, String name, int type)
    {
        this.type = type;
        this.p5 = p5;
        this.flag = flag;
        this.name = name;
    }

    @Override
    public final void run()
    {
        // Type 0 selects p5.a; every other type, such as 1, selects p5.b.
        switch(this.type)
        {
            default:
                p5.b(this.p5,this.flag,this.name);
                return;
            case 0:
                p5.a(this.p5,this.flag,this.name);
                return;
        }
    }
}
