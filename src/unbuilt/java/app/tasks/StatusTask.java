/*
 * Carries a Kb instance and an InMobiAdRequestStatus and on run passes both to a static
 * two-argument Kb method chosen by the type code.
 */
package app.tasks;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.Kb;

public final class StatusTask implements Runnable
{
    public final int type;
    public final Kb kb;
    public final InMobiAdRequestStatus status;


    public StatusTask(Kb kb, InMobiAdRequestStatus status, int type)
    {
        this.type = type;
        this.kb = kb;
        this.status = status;
    }

    @Override
    public final void run()
    {
        // Type 0 calls Kb.b; any other value, such as 1, calls Kb.a.
        switch(this.type)
        {
            default:
                Kb.a(this.kb, this.status);
                return;
            case 0:
                Kb.b(this.kb, this.status);
                return;
        }
    }
}
