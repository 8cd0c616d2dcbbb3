/*
 * Posts a calling-credit purchase once, from the constructor, with the four values as form fields;
 * the reply is handed to whatever listener holds at the moment it arrives.
 */
package webpayment;

import android.content.Context;

import java.util.HashMap;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;
import numero.util.UrlConstant;

/**
 * Sends a calling-credit offer bought in the app store, with the store's receipt and signature, to
 * the server, which adds the credit once the store has confirmed the payment. Starts at once; the
 * response reaches listener on the main thread, null when the request fails.
 */
public final class WebPaymentRequest extends ApiRequest2 {
    /**
     * Read only when the reply comes, so it may be assigned after new; if it is still null then,
     * the reply is dropped.
     */
    public ActivityCallback listener;

    public WebPaymentRequest(Context context, String offerId, String promoCode, String signature, String storeResponse) {
        super(context);
        HashMap<String, String> params = new HashMap<>();
        params.put("call_credit_offer_id", offerId);
        params.put("promo_code", promoCode);
        params.put("signature", signature);
        params.put("store_response", storeResponse);
        // The lambda looks up listener at delivery time rather than capturing it, which is what
        // lets callers attach it after construction.
        post(UrlConstant.Buy_call_credit_offer, params, null, response -> {
            if (listener != null) {
                listener.onResponse(response);
            }
        });
    }
}
