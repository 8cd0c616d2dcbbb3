/*
 * Sends the purchase from its constructor, so building one starts it. listener is read only when
 * the answer arrives.
 */
package app.calling.offers;

import android.content.Context;

import java.util.HashMap;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;

/**
 * Buys a calling-credit offer with the account's balance: the server takes its price from the
 * balance, or refuses when the balance is short. Starts at once; the response reaches listener on
 * the main thread, null when the request fails.
 */
public final class BalanceBuyRequest extends ApiRequest2 {
    /**
     * Set this right after construction; it is checked only when the response comes back, and a
     * null listener drops the answer.
     */
    public ActivityCallback listener;

    public BalanceBuyRequest(Context context, String offerId) {
        super(context);
        HashMap<String, String> params = new HashMap<>();
        // The offer id goes under call_credit_offer_id. A short balance is refused in the server's
        // response, not checked here.
        params.put("call_credit_offer_id", offerId);
        post("https://api.service-host.example/api/v2/calling-credit/buy-with-balance", params, null, response -> {
            if (listener != null) {
                listener.onResponse(response);
            }
        });
    }
}
