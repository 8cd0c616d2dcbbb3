/*
 * Starts the post of a store-bought calling-credit offer from the constructor. The server's answer
 * goes to whatever listener is set at the moment that answer arrives.
 */
package numero.api.balance;

import android.content.Context;

import java.util.HashMap;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;
import numero.util.UrlConstant;

/**
 * Sends a calling-credit offer bought in the app store (the store's signature and purchase JSON) to
 * the server, which adds the credit; the answer reaches the listener on the main thread, null when
 * the server could not be read.
 */
public class BuyCalkCridetBundleApi extends ApiRequest2 {
    /**
     * Read only when the answer comes, so setting it right after the constructor still catches the
     * answer; if it is left null, the answer is dropped.
     */
    private ActivityCallback listener;

    public BuyCalkCridetBundleApi(Context context, String offerId, String destination, String signature, String storeResponse) {
        super(context);
        HashMap<String, String> params = new HashMap<>();
        params.put("call_credit_offer_id", offerId);
        params.put("destination", destination);
        params.put("signature", signature);
        params.put("store_response", storeResponse);
        post(UrlConstant.Buy_call_credit_offer, params, null, response -> {
            if (listener != null) {
                listener.onResponse(response);
            }
        });
    }

    public void setOnResponseListener(ActivityCallback listener) {
        this.listener = listener;
    }
}
