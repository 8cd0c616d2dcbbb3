/*
 * Collects a store purchase's details into POST parameters and sends them through ApiRequest2.post
 * to the in-app bundle purchase endpoint. The parse step keeps the reply's data field, and the
 * delivery step forwards the response to listener.
 */
package app.task2;

import android.content.Context;

import java.util.HashMap;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;
import numero.util.UrlConstant;

/**
 * Sends a store (in-app) purchase of a bundle to the server for verification when it is made, and
 * hands the response to {@link #listener} on the main thread. A failed request hands on null.
 */
public final class PaymentRequest extends ApiRequest2 {
    public ActivityCallback listener;

    public PaymentRequest(Context context, String bundleId, String categoryId, String countryId, String activationDate,
                          String signature, String storeResponse, String esimId, String packageId, String withAddOn) {
        super(context);
        // These eight values are always sent, null ones included.
        HashMap<String, String> params = new HashMap<>();
        params.put("bundle_id", bundleId);
        params.put("bundle_category_id", categoryId);
        params.put("country_id", countryId);
        params.put("activation_date", activationDate);
        params.put("signature", signature);
        params.put("store_response", storeResponse);
        params.put("esim_id", esimId);
        params.put("package_id", packageId);
        // with_add_on is left out entirely when null.
        if (withAddOn != null) {
            params.put("with_add_on", withAddOn);
        }
        post(UrlConstant.buy_inapp_bundles, params, (json, response) -> {
            // opt leaves data null when the reply has no data field, and otherwise keeps the raw
            // JSON value.
            response.data = json.opt("data");
        }, response -> {
            // listener is read at delivery, so setting it after construction works as long as it
            // happens before the reply arrives.
            if (listener != null) {
                listener.onResponse(response);
            }
        });
    }
}
