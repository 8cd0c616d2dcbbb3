/*
 * Sends location kit calls either through a ConfigSource loaded on first use or through the
 * standard HuaweiApi write. doWrite prefers the loaded source unless SupportFragment2.shouldSkip
 * is true for the context. The class reports API level 5 and a fixed kit SDK version.
 */
package location.client;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.api.Api;
import com.huawei.hms.common.HuaweiApi;
import com.huawei.hms.common.internal.AbstractClientBuilder;
import com.huawei.hms.common.internal.TaskApiCall;

import java.util.Locale;

import tasks.ResultTask;

/**
 * Kit client
 *
 */
public final class LocationClient extends HuaweiApi implements LocationKitApi {
    
    public static final PaymentResultListener clientBuilder = new PaymentResultListener();
    public static final Api locationApi = new Api<>("HmsLocation.API");
    
    public ConfigSource configSource;
    public Locale locale;

	@Override
	public final ResultTask doWrite(TaskApiCall taskApiCall) {
        // The load runs again on every call while configSource is still null. An object that is
        // not a ConfigSource is dropped, so a failed load costs a retry each time rather than
        // breaking the call.
        if (configSource == null) {
			Object obj = InstanceLoader.load(getContext(), new SupportFragment2());
			if (obj instanceof ConfigSource) {
				configSource = (ConfigSource) obj;
			}
		}
        
        // If shouldSkip returns true, or no source could be loaded, the call falls through to
        // super.doWrite below.
        if(!SupportFragment2.shouldSkip(getContext())){
			if (configSource != null) {
				return ( (SupportFragment2) configSource).doWrite(this, taskApiCall);
			}
		}
        
		return super.doWrite(taskApiCall);
		
	}
	
	@Override
	public final int getApiLevel() {
        return 5;
	}

	@Override
	public final int getKitSdkVersion() {
		return 60800300;
	}

	public LocationClient(Activity activity, Api api, Api.ApiOptions apiOptions, AbstractClientBuilder clientBuilder) {
		super(activity, api, apiOptions, clientBuilder);
	}

    public LocationClient(Context context, Api api, Api.ApiOptions apiOptions, AbstractClientBuilder clientBuilder) {
        super(context, api, apiOptions, clientBuilder);
    }
}
