/*
 * Starts buying in its constructor, so the request is sent as soon as one is built. listener is
 * read only when the answer arrives.
 */
package app.calling.offers;

import android.content.Context;

import java.util.HashMap;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;

/**
 * Buys a Europe calling bundle with the account's balance: the server takes its price from the
 * balance, or refuses when the balance is short. Starts at once; the response reaches listener on
 * the main thread, null when the request fails.
 */
public final class EuPlanBuyRequest extends ApiRequest2 {
    /**
     * Assign this right after construction; a listener still null when the answer comes means the
     * answer is dropped.
     */
    public ActivityCallback listener;

    public EuPlanBuyRequest(Context context, String euBundleId) {
        super(context);
        HashMap<String, String> params = new HashMap<>();
        // The parameter key is spelled eu_bundl_id; renaming it changes what the server receives.
        params.put("eu_bundl_id", euBundleId);
        post("https://api.mobile-carrier.example/api/v2/eu-calling-plan/buy-with-balance", params, null, response -> {
            if (listener != null) {
                listener.onResponse(response);
            }
        });
    }
}
