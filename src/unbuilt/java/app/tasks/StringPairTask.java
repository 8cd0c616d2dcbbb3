/*
 * Holds a p5 instance and two strings, name and value, and on run passes all three to one of five
 * static p5 methods picked by the type code.
 */
package app.tasks;

import com.inmobi.media.p5;

public final class StringPairTask implements Runnable
{
    public final int type;
    public final p5 p5;
    public final String name;
    public final String value;

    public StringPairTask(p5 p5, String name, String value, int type)
    {
        this.type = type;

        this.p5 = p5;
        this.name = name;
        this.value = value;
    }

    @Override
    public final void run()
    {
        // Mapping is 0 to a, 1 to d, 2 to c, 3 to e, and any other value, for example 4, to b; the
        // letters do not follow numeric order, so check this table before adding a type.
        switch(this.type)
        {
            default:
                p5.b(this.p5,this.name,this.value);
                return;
            case 3:
                p5.e(this.p5,this.name,this.value);
                return;
            case 2:
                p5.c(this.p5,this.name,this.value);
                return;
            case 1:
                p5.d(this.p5,this.name,this.value);
                return;
            case 0:
                p5.a(this.p5,this.name,this.value);
                return;
        }
    }
}
