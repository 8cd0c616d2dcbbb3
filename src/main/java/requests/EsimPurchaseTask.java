/*
 * The constructor's background task sends the package id, payment method and promo code as a POST.
 * It then reads the code, the message and an optional payment address, and posts the response to
 * the listener.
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Buys a data package with the chosen payment method, as soon as it is made. The balance pays at
 * once; the other methods get a payment page, whose address is the response's data. The response
 * goes to the listener on the main thread.
 */
public final class EsimPurchaseTask extends ApiRequest2 {
    public final BaseResponse2 response = new BaseResponse2();
    /**
     * The listener is read only inside the posted block, so assigning it on the main thread right
     * after construction is in time for the answer.
     */
    public ActivityCallback listener;

    public EsimPurchaseTask(Context context, String packageId, String paymentMethod, String promoCode) {
        super(context);
        executor.execute(() -> {
            try {
                HashMap<String, String> params = new HashMap<>();
                params.put("package_id", packageId);
                params.put("payment_method", paymentMethod);
                params.put("promo_code", promoCode);
                HttpURLConnection conn = postURLConnection(
                        new URL("https://new-api.numeroesim.com/api/v2/data-esim/client/buy"), params);
                // Non-200 answers and thrown errors both still reach the listener, with the
                // response's fields as they were.
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    JSONObject root = new JSONObject(readBody(conn));
                    response.responseCode = root.getString("response_code");
                    response.message = root.optString("response_message");
                    JSONObject data = root.optJSONObject("data");
                    // A data object without url leaves data unset, as for a balance payment that
                    // needs no page.
                    if (data != null && data.has("url")) {
                        response.data = data.getString("url");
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
