/*
 * Connects to the HMS location AIDL service. The HmsClient base uses the service action and
 * minimum APK version that this class returns, and the constructor hands the context, settings and
 * both connection listeners straight to that base.
 */
package location.client;

import android.content.Context;

import com.huawei.hms.common.internal.BaseHmsClient;
import com.huawei.hms.common.internal.ClientSettings;
import com.huawei.hms.common.internal.HmsClient;

/**
 * Location aidl client
 *
 */
public final class LocationAidlClient extends HmsClient {
    @Override
    public final int getMinApkVersion() {
        return 40000210;
    }

    @Override
    public final String getServiceAction() {
        return "com.huawei.hms.core.locationaidlservice";
    }

    public LocationAidlClient(Context context1, ClientSettings clientSettings1, BaseHmsClient.OnConnectionFailedListener onConnectionFailedListener1,
        BaseHmsClient.ConnectionCallbacks connectionCallbacks1) {
        super(context1, clientSettings1, onConnectionFailedListener1, connectionCallbacks1);
    }
}
