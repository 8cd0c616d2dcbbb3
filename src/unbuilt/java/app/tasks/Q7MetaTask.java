/*
 * Holds a Q7 instance and an AdMetaInfo and on run hands both to a static Q7 method chosen by the
 * type code.
 */
package app.tasks;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.Q7;

public final class Q7MetaTask implements Runnable
{
    public final int type;

    public final AdMetaInfo adMetaInfo;

    public final Q7 q7;

    public Q7MetaTask(Q7 q7, AdMetaInfo adMetaInfo, int type)
    {
        this.type = type;
        this.q7 = q7;

        this.adMetaInfo = adMetaInfo;
    }

    public final void run()
    {
        // Type 1 sits with default, so 1 and every value other than 0 call Q7.A; only 0 calls
        // Q7.z.
        switch(this.type)
        {
            case 1:
            default:
                Q7.A(this.q7, this.adMetaInfo);
                return;
            case 0:
                Q7.z(this.q7, this.adMetaInfo);
                return;
        }
    }
}
