/*
 * Bundles an i1_2 instance and an AdMetaInfo so that one of two static i1_2 methods can run later
 * as a Runnable, selected by an integer type code.
 */
package app.tasks;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.i1_2;

public final class AdLoadMetaTask implements Runnable
{
    public final int type;
    public final i1_2 i12;
    public final AdMetaInfo adMetaInfo;


    public AdLoadMetaTask(i1_2 i12, AdMetaInfo adMetaInfo, int type)
    {
        this.type = type;
        this.i12 = i12;
        this.adMetaInfo = adMetaInfo;
    }

    @Override
    public final void run()
    {
        // Type 0 calls i1_2.a; any other value, for example 1 or 5, calls i1_2.b.
        switch(this.type)
        {
            default:
                i1_2.b(this.i12, this.adMetaInfo);
                return;
            case 0:
                i1_2.a(this.i12, this.adMetaInfo);
                return;
        }
    }
}
