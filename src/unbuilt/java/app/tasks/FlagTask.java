/*
 * Holds an A4, a name string, a boolean and a D1, and on run passes all four to a static Y1 method
 * chosen by the type code.
 */
package app.tasks;

import com.inmobi.media.A4;
import com.inmobi.media.D1;
import com.inmobi.media.Y1;

public final class FlagTask implements Runnable
{
    public final int type;
    public final A4 a4;
    public final boolean flag;
    public final D1 d1;
    public final String name;


    /**
     * The parameter order puts name before flag, unlike the field declarations, but each value is
     * stored in its matching field.
     */
    public FlagTask(A4 a4, String name, boolean flag, D1 d1, int type)
    {
        this.type = type;
        this.a4 = a4;
        this.name = name;
        this.flag = flag;
        this.d1 = d1;
    }

    @Override
    public final void run()
    {
        // Type 0 calls Y1.b, while all other values call Y1.a, so the default path is not the 0
        // path.
        switch(this.type)
        {
            default:
                Y1.a(this.a4,this.name,this.flag,d1);
                return;
            case 0:
                Y1.b(this.a4,this.name,this.flag,d1);
                return;
        }
    }
}
