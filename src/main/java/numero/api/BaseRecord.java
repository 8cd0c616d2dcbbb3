/*
 * Checks a one-time code with the server and turns the reply into a MobileVerifiedNumber. verify
 * makes a blocking network call, so it must run off the main thread. It fills the caller's
 * response through readAccount and posts it to callback. readAccount is package-visible and shared
 * with DeviceRegistrationTask, which reads the same account shape from another endpoint.
 */
package numero.api;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import app.model.BaseResponse2;
import app.model.MobileVerifiedNumber;
import numero.assistant.callbacks.MultiCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The check of a code that the server sent by SMS or WhatsApp. The caller fills the fields and runs
 * {@link #verify} on the executor; the answer, with the verified account, goes to the callback on
 * the main thread.
 */
public final class BaseRecord extends ApiRequest2 {
    /**
     * response must be set before verify runs, because readAccount writes into this object rather
     * than creating one.
     */
    public BaseResponse2 response;
    public String phoneNumber;
    public String code;
    public String countryIso;
    public String deviceId;
    public String androidId;
    public MultiCallback callback;

    public BaseRecord(Context context) {
        super(context);
    }

    public void verify() {
        try {
            HashMap<String, String> params = new HashMap<>();
            // A null field is sent as an empty value, since postURLConnection encodes null that
            // way.
            params.put("mobile", phoneNumber);
            params.put("code", code);
            params.put("country_iso", countryIso);
            params.put("device_id", deviceId);
            params.put("unique_id", androidId);
            HttpURLConnection conn = postURLConnection(new URL("https://new-api.numeroesim.com/api/v2/auth/verify-mobile-number"), params);
            // For any other status, the response keeps whatever it already held and is still
            // posted.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                readAccount(conn, response);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        // The response is posted after a failure too, so callback hears exactly once unless the
        // request was cancelled.
        handler.post(() -> {
            if (!executor.isShutdown() && callback != null) {
                callback.onResponse(response);
            }
        });
    }

    /** Reads the envelope, and the account of a success: the token, client id and password it signs in with. */
    static void readAccount(HttpURLConnection conn, BaseResponse2 response) throws IOException, JSONException {
        JSONObject root = new JSONObject(readBody(conn));
        response.responseCode = root.getString("response_code");
        // response_message is required here: getString throws if it is missing, before data is
        // read.
        response.message = root.getString("response_message");
        JSONObject data = root.optJSONObject("data");
        if (data != null) {
            MobileVerifiedNumber account = new MobileVerifiedNumber();
            // Every account field is required. One missing key throws JSONException, which leaves
            // data unset while the envelope fields already read remain.
            account.password = data.getString("password");
            account.clientId = data.getString("id_client");
            account.token = data.getString("token");
            account.isVerified = data.getString("is_verified");
            account.displayUserId = data.getString("display_user_id");
            account.mobile = data.getString("mobile");
            response.data = account;
        }
        conn.disconnect();
    }
}
