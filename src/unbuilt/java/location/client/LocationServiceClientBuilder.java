/*
 * Gives the HuaweiApi framework its connection object by creating a new LocationAidlClient on each
 * buildClient call. The context, settings and both listeners are passed through unchanged.
 */
package location.client;

import android.content.Context;

import com.huawei.hms.common.internal.AbstractClientBuilder;
import com.huawei.hms.common.internal.AnyClient;
import com.huawei.hms.common.internal.BaseHmsClient;
import com.huawei.hms.common.internal.ClientSettings;

public final class LocationServiceClientBuilder extends AbstractClientBuilder {
    @Override
    public final AnyClient buildClient(Context context, ClientSettings clientSettings1,
        BaseHmsClient.OnConnectionFailedListener onConnectionFailedListener, BaseHmsClient.ConnectionCallbacks connectionCallbacks) {
        return new LocationAidlClient(context, clientSettings1, onConnectionFailedListener, connectionCallbacks);
    }
}
