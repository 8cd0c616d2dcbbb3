/*
 * Sets up the Adjust SDK and reports events to it. Building an instance configures the SDK with a
 * deep-link listener and verbose logging, then starts it with `Adjust.onCreate`. The static event
 * helpers call `Adjust.trackEvent`, so they depend on an instance having been built. Each instance
 * also holds an AdjustLifecycleCallbacks object, which it hands out through a getter without
 * registering it itself.
 */
package numero.util.tracking.adjust;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnDeeplinkResponseListener;

public class AdjustUtils {

    /**
     * Created with each instance and only returned by `getAdjustLifecycleCallbacks`, never used
     * here.
     */
    AdjustLifecycleCallbacks adjustLifecycleCallbacks = new AdjustLifecycleCallbacks();

    public AdjustUtils(Context context) {
        init(context);

    }

    /**
     * Forwards a link that opened the app to Adjust, together with the given context.
     */
    public static void appWillOpenUrl(Uri data, Context context) {
        Adjust.appWillOpenUrl(data, context);
    }

    private void init(Context context) {
        AdjustConfig config = new AdjustConfig(context, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION);
        config.setOnDeeplinkResponseListener(new OnDeeplinkResponseListener() {

            // Only logs the link. Returning true lets the SDK go on and open it.
            @Override
            public boolean launchReceivedDeeplink(Uri deepLink) {
                Log.d("deepLink", "deepLink deepLink ==>" + deepLink);
                Log.d("deepLink", "deepLink deepLink ==>" + deepLink);

                return true;
            }
        });

        config.setLogLevel(LogLevel.VERBOSE);
        Adjust.onCreate(config);
    }

    /**
     * Revenue is always reported in EUR, with the order id attached to the event.
     */
    public static void addInAppPurshaseEvent(double price, String orderId){
        AdjustEvent event = new AdjustEvent("4f39cp");
        event.setRevenue(price, "EUR");
        event.setOrderId(String.valueOf(orderId));
        Adjust.trackEvent(event);
    }

    public static void paymentFailedEvent() {
        AdjustEvent event = new AdjustEvent("ko40cs");
        Adjust.trackEvent(event);
    }

    /**
     * Each Bundle key becomes both a partner parameter and a callback parameter with the same
     * value. `getString` gives null for values that are not Strings.
     */
    public static void addEvent(Bundle PartnerParameters, String token_id) {

        AdjustEvent event = new AdjustEvent(token_id);
        for (String key : PartnerParameters.keySet()) {
            String value = PartnerParameters.getString(key);
            event.addPartnerParameter(key, value);
            event.addCallbackParameter(key, value);


        }


        Adjust.trackEvent(event);
    }

    public AdjustLifecycleCallbacks getAdjustLifecycleCallbacks(){
        return adjustLifecycleCallbacks;
    }


}
