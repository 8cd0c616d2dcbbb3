/*
 * Reports a failed store purchase to the server on the inherited executor, then posts the outcome
 * to the listener through the inherited handler.
 */
package numero.api.number;

import android.content.Context;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import app.model.BaseResponse2;
import numero.api.ActivityCallback;
import numero.api.ApiRequest2;

/** Tells the server that a store purchase failed: the number, the store's message, the SKU and the user's number. */
public class PaymentFailedApi extends ApiRequest2 {
    private ActivityCallback listener;

    public PaymentFailedApi(Context context, String number, String reasonFailed, String productId, String userNumber) {
        super(context);
        executor.execute(() -> {
            BaseResponse2 response = null;
            try {
                HashMap<String, String> params = new HashMap<>();
                // Every "+" in the number is removed, so "+15550100" is sent as "15550100". A null
                // number, SKU or user number is sent as an empty string.
                params.put("number", number == null ? "" : number.replace("+", ""));
                params.put("reason_failed", reasonFailed);
                params.put("productId", productId == null ? "" : productId);
                params.put("user_number", userNumber == null ? "" : userNumber);
                HttpURLConnection connection = postURLConnection(new URL("https://new-api.numeroesim.com/api/v2/phone-number/buy-did-failed"), params);
                // Any status other than 200 leaves response null, as does any exception while
                // connecting or parsing, so the listener then gets null.
                if (connection.getResponseCode() == 200) {
                    JSONObject json = new JSONObject(readBody(connection));
                    response = new BaseResponse2();
                    response.responseCode = json.optString("response_code");
                    response.message = json.optString("response_message");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Copied into an effectively final local because the lambda below cannot capture
            // response, which is reassigned above.
            BaseResponse2 result = response;
            handler.post(() -> {
                if (listener != null) {
                    listener.onResponse(result);
                }
            });
        });
    }

    public void setOnResponseListener(ActivityCallback listener) {
        this.listener = listener;
    }
}
