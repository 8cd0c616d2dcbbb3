/*
 * Captures a v1_2 instance and an AdMetaInfo, and on run passes both to v1_2.y when the type code
 * is 0 or to v1_2.x for any other value.
 */
package app.tasks;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.v1_2;

public final class V1MetaTask implements Runnable
{
    public final int type;
    public final v1_2 v1;
    public final AdMetaInfo adMetaInfo;


    public V1MetaTask(v1_2 v1, AdMetaInfo adMetaInfo, int type)
    {
        this.type = type;
        this.v1 = v1;
        this.adMetaInfo = adMetaInfo;
    }

    @Override
    public final void run()
    {
        switch(this.type)
        {
            default:
                v1_2.x(this.v1, this.adMetaInfo);
                return;
            case 0:
                v1_2.y(this.v1, this.adMetaInfo);
                return;
        }
    }
}
