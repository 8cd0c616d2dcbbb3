/*
 * Routes location service calls either to a ConfigSource obtained through InstanceLoader or to the
 * default HuaweiApi write. Its static clientBuilder creates ConfigModel clients. doWrite loads the
 * source on first use and delegates to it unless SupportFragment2.shouldSkip returns true for the
 * context.
 */
package location.client;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.api.Api;
import com.huawei.hms.common.HuaweiApi;
import com.huawei.hms.common.internal.AbstractClientBuilder;
import com.huawei.hms.common.internal.TaskApiCall;

import tasks.ResultTask;

/**
 * Location service API client.
 *
 */
public final class LocationServiceClient extends HuaweiApi implements LocationClientApi {
    public static final LocationClientBuilder clientBuilder = new LocationClientBuilder();
    public static final Api locationApi = new Api<>("HmsLocation.API");
    
    public ConfigSource configSource;

    @Override
    public final ResultTask doWrite(final TaskApiCall taskApiCall) {
		// The load is repeated on later calls as long as configSource stays null. A loaded object
		// that is not a ConfigSource is discarded.
		if (configSource == null) {
			Object obj = InstanceLoader.load(getContext(), new SupportFragment2());
			if (obj instanceof ConfigSource) {
				configSource = (ConfigSource) obj;
			}
		}
		if(!SupportFragment2.shouldSkip(getContext())){
			if (configSource != null) {
				return ( (SupportFragment2) configSource).doWrite(this, taskApiCall);
			}
		}
		// Reached when skipping is requested or when no source could be loaded.
		return super.doWrite(taskApiCall);
	}

    @Override
    public final int getKitSdkVersion() {
        return 60800300;
    }

    public LocationServiceClient(Activity activity, Api api, Api.ApiOptions apiOptions,
        AbstractClientBuilder clientBuilder) {
        super(activity, api, apiOptions, clientBuilder);
    }

    public LocationServiceClient(Context context, Api api, Api.ApiOptions apiOptions,
        AbstractClientBuilder clientBuilder) {
        super(context, api, apiOptions, clientBuilder);
    }
}
