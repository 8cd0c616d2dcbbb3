/*
 * Builds the form for a calling-credit start-button payment and posts it from the constructor
 * through ApiRequest2.post. One lambda copies payment_url from the JSON data object into
 * response.data, and the other passes the response to listener.
 */
package app.payment;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;

/**
 * Opens a local-currency payment (the start button) for a calling-credit offer: the server answers
 * with the address of its payment page, which the app shows in PaymentWebActivity. Starts at once;
 * the response (data the page address) reaches listener on the main thread, null when the request fails.
 */
public final class CallingOfferPayment extends ApiRequest2 {
    /**
     * Read when the answer is delivered, not when the request starts. Setting it right after the
     * constructor returns still works if that happens before delivery.
     */
    public ActivityCallback listener;

    public CallingOfferPayment(Context context, String offerId, String receiptEmail, String captchaToken) {
        super(context);
        HashMap<String, String> params = new HashMap<>();
        params.put("call_credit_offer_id", offerId);
        params.put("receipt_email", receiptEmail);
        params.put("g-recaptcha-response", captchaToken);
        post("https://api.service-host.example/api/v2/calling-credit/start-button-payment", params, (json, response) -> {
            JSONObject data = json.optJSONObject("data");
            // Without a data object, response.data keeps whatever ApiRequest2 set.
            if (data != null) {
                response.data = data.optString("payment_url");
            }
        }, response -> {
            if (listener != null) {
                listener.onResponse(response);
            }
        });
    }
}
