/*
 * Gives the HuaweiApi framework its connection object. Each buildClient call creates a new
 * ConfigModel from the given context, settings and callbacks, and nothing is cached.
 */
package location.client;

import android.content.Context;

import com.huawei.hms.common.internal.AbstractClientBuilder;
import com.huawei.hms.common.internal.AnyClient;
import com.huawei.hms.common.internal.BaseHmsClient;
import com.huawei.hms.common.internal.ClientSettings;

public final class LocationClientBuilder extends AbstractClientBuilder {
    /**
     * No argument is checked here; nulls are passed on to the ConfigModel constructor as they are.
     */
    @Override
    public final AnyClient buildClient(Context context, ClientSettings clientSettings1,
        BaseHmsClient.OnConnectionFailedListener onConnectionFailedListener, BaseHmsClient.ConnectionCallbacks connectionCallbacks) 
    {
        return new ConfigModel(context, clientSettings1, onConnectionFailedListener, connectionCallbacks);
    }
}
