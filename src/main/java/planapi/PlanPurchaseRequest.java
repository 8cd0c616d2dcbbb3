/*
 * Posts a store purchase of a local plan to Buy_local_plan with the plan id, signature and store
 * response.
 */
package planapi;

import android.content.Context;

import java.util.HashMap;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;
import numero.util.UrlConstant;

/**
 * Sends a local plan bought in the app store, with the store's receipt and signature, to the server,
 * which adds the plan once the store has confirmed the payment. Starts at once; the response
 * reaches listener on the main thread, null when the request fails.
 */
public class PlanPurchaseRequest extends ApiRequest2 {
    public ActivityCallback listener;

    public PlanPurchaseRequest(Context context, String planId, String signature, String storeResponse) {
        super(context);
        HashMap<String, String> params = new HashMap<>();
        params.put("local_plan_id", planId);
        params.put("signature", signature);
        params.put("store_response", storeResponse);
        // The request starts inside the constructor with no parser, so response.data is left
        // unset. listener must be assigned right after construction on the main thread, since a
        // response that arrives while it is null is dropped.
        post(UrlConstant.Buy_local_plan, params, null, response -> {
            if (listener != null) {
                listener.onResponse(response);
            }
        });
    }
}
