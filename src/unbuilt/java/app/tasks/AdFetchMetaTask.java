/*
 * Defers one of two static k5 calls, each given the stored k5 and AdMetaInfo, until run is
 * invoked; the integer type code fixed at construction picks which call runs.
 */
package app.tasks;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.k5;

public final class AdFetchMetaTask implements Runnable
{
    public final int type;
    public final k5 k;
    public final AdMetaInfo adMetaInfo;


    public AdFetchMetaTask(k5 k, AdMetaInfo adMetaInfo, int type)
    {
        this.type = type;
        this.k = k;
        this.adMetaInfo = adMetaInfo;
    }

    @Override
    public final void run()
    {
        // Only type 0 reaches k5.A; every other value, negatives included, falls through to k5.y.
        switch(this.type)
        {
            default:
                k5.y(this.k, this.adMetaInfo);
                return;
            case 0:
                k5.A(this.k, this.adMetaInfo);
                return;
        }
    }
}
