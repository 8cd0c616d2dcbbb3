/*
 * Posts the package id to the check-before-buy endpoint on the inherited executor, starting from
 * the constructor, and posts delivery to the main thread. On HTTP 200 it copies code and message
 * and wraps data.payment_methods in PaymentMethods. Errors are logged, non-200 answers change
 * nothing, and the response is delivered as it stands.
 */
package requests;

import android.content.Context;

import app.model.BaseResponse2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;
import numero.bean.local_esim.PaymentMethods;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server, as soon as it is made, whether a data package can be bought now and with which
 * payment methods; the response, with the {@link PaymentMethods} as its data, goes to the listener
 * on the main thread.
 */
public final class CheckBeforeBuyRequest extends ApiRequest2 {
    public final BaseResponse2 response = new BaseResponse2();
    /**
     * Read only at delivery on the main thread, so setting it right after construction on that
     * thread is enough.
     */
    public ActivityCallback listener;

    public CheckBeforeBuyRequest(Context context, String packageId) {
        super(context);
        executor.execute(() -> {
            try {
                HashMap<String, String> params = new HashMap<>();
                params.put("package_id", packageId);
                HttpURLConnection conn = postURLConnection(
                        new URL("https://new-api.numeroesim.com/api/v2/data-esim/client/check-before-buy"), params);
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    JSONObject root = new JSONObject(readBody(conn));
                    response.responseCode = root.getString("response_code");
                    response.message = root.optString("response_message");
                    JSONObject data = root.optJSONObject("data");
                    // Without a payment_methods object, data stays unset, so callers check it
                    // before casting.
                    if (data != null && data.has("payment_methods")) {
                        response.data = new PaymentMethods(data.getJSONObject("payment_methods"));
                    }
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            handler.post(() -> {
                if (!executor.isShutdown() && listener != null) {
                    listener.onResponse(response);
                }
            });
        });
    }
}
