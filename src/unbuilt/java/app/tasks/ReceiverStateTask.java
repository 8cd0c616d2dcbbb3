/*
 * Runs one of three single-argument static Kb methods on the stored Kb, selected by the type code
 * when run is called.
 */
package app.tasks;

import com.inmobi.media.Kb;

public final class ReceiverStateTask implements Runnable
{
    public final int type;
    public final Kb kb;


    public ReceiverStateTask(Kb kb, int type)
    {
        this.type = type;
        this.kb = kb;
    }

    @Override
    public final void run()
    {
        // 0 maps to Kb.a, 1 to Kb.c, and anything else, such as 2, to Kb.b.
        switch(this.type)
        {
            default:
                Kb.b(this.kb);
                return;
            case 1:
                Kb.c(this.kb);
                return;
            case 0:
                Kb.a(this.kb);
                return;
        }
    }
}
