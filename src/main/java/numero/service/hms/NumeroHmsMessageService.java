/*
 * Huawei push service callbacks. Incoming messages are only logged field by field, and any failure
 * while reading them is caught and logged. Each new push token is registered with the Facebook
 * app-events logger and saved in the "deviceid" shared preferences under "device_id".
 */
package numero.service.hms;

import com.facebook.appevents.AppEventsLogger;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import formatting.OfferFormatter;

import org.linphone.UIThreadDispatcher;
import org.linphone.mediastream.Log;

public class NumeroHmsMessageService extends HmsMessageService {
    private static final String TAG = "MessageService";
    public static final int INITIAL_VALUE = 0;

    public NumeroHmsMessageService() {
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            Log.d(TAG,"Hms Msg Service");
            Log.i("MessageService", "getCollapseKey: " + remoteMessage.getCollapseKey()
                    + "\n getData: " + remoteMessage.getData()
                    + "\n getFrom: " + remoteMessage.getFrom()
                    + "\n getTo: " + remoteMessage.getTo()
                    + "\n getMessageId: " + remoteMessage.getMessageId()
                    + "\n getSendTime: " + remoteMessage.getSentTime()
                    + "\n getMessageType: " + remoteMessage.getMessageType()
                    + "\n getTtl: " + remoteMessage.getTtl());
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, OfferFormatter.buildMessage(e, new StringBuilder("remoteMessage.toString() =>")));
        }
    }

    @Override
    public final void onNewToken(String newToken) {
        try {
            // The Facebook registration is passed to UIThreadDispatcher instead of running
            // directly on the service's callback thread.
            UIThreadDispatcher.dispatch(() -> AppEventsLogger.setPushNotificationsRegistrationId(newToken));
            // apply() writes the preference asynchronously, and a later token overwrites the same
            // key.
            getSharedPreferences("deviceid", MODE_PRIVATE).edit().putString("device_id", newToken).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This log sits outside the try, so it is written even when registration or saving throws.
        Log.d("HmsMessageService", "token received");
    }
}
