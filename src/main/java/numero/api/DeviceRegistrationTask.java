/*
 * Signs the device in with a number Firebase verified. The constructor builds the form from the
 * activity's phone number and its arguments, then queues the POST. A 200 reply is parsed by
 * BaseRecord.readAccount into the final response, which is posted to registrar on the main thread.
 */
package numero.api;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import app.model.BaseResponse2;
import numero.assistant.auth.VerificationActivity;
import numero.assistant.callbacks.VerificationCallback;

import org.json.JSONException;

/**
 * Signs the device in with the number that Firebase verified: sends Firebase's token for the
 * number and hands the server's answer, with the account, to the registrar on the main thread.
 * It starts as soon as it is built.
 */
public final class DeviceRegistrationTask extends ApiRequest2 {
    /**
     * response is final and created here, so registrar always gets a non-null object, with empty
     * fields after a failure.
     */
    public final BaseResponse2 response = new BaseResponse2();
    public VerificationCallback registrar;

    public DeviceRegistrationTask(VerificationActivity activity, String isEmulator, String firebaseToken, String simCountryCode) {
        super(activity);
        // The params are captured at construction, so the activity's phoneNumber at that moment is
        // the one sent.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", activity.phoneNumber);
        params.put("firebase_token", firebaseToken);
        params.put("is_emulator", isEmulator);
        params.put("sim_country_code", simCountryCode);
        executor.execute(() -> {
            try {
                HttpURLConnection conn = postURLConnection(new URL("https://new-api.numeroesim.com/api/v2/auth/verify-mobile-by-firebase"), params);
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    BaseRecord.readAccount(conn, response);
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            handler.post(() -> {
                // Only a null registrar stops delivery.
                if (registrar != null) {
                    registrar.onResponse(response);
                }
            });
        });
    }
}
