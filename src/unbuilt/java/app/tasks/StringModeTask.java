/*
 * Holds a p5 instance and a string and runs one of three two-argument static p5 methods on them,
 * chosen by the type code.
 */
package app.tasks;

import com.inmobi.media.p5;

public final class StringModeTask implements Runnable
{
    public final int type;
    public final p5 p5;
    public final String name;

    public StringModeTask(p5 p5, String name, int type)
    {
        this.type = type;

        this.p5 = p5;
        this.name = name;
    }

    @Override
    public final void run()
    {
        // 0 calls p5.a, 1 calls p5.b, and any other value, such as 2, calls p5.c.
        switch(this.type)
        {
            default:
                p5.c(this.p5,this.name);
                return;
            case 1:
                p5.b(this.p5,this.name);
                return;
            case 0:
                p5.a(this.p5,this.name);
                return;
        }
    }
}
