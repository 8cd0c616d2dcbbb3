/*
 * Builds a bundle order's form fields in the constructor and posts them with ApiRequest2's post.
 * The first lambda fills the response from the reply JSON, and the second hands it to the
 * listener.
 */
package bundletask;

import android.content.Context;

import java.util.HashMap;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;

/**
 * Sends a travel bundle order to the server at the given address (a card, PayPal or other
 * provider's payment link, or a purchase with the NumeroMoney balance) and hands the response to
 * {@link #listener} on the main thread. A link comes back as the response's data. A failed request
 * hands on null.
 */
public final class BundleOrderRequest extends ApiRequest2 {
    public ActivityCallback listener;

    public BundleOrderRequest(Context context, String url, String countryId, String bundleId, String categoryId,
                              String activationDate, String email, String withAddOn) {
        super(context);
        HashMap<String, String> params = new HashMap<>();
        params.put("country_id", countryId);
        params.put("bundle_id", bundleId);
        params.put("bundle_category_id", categoryId);
        params.put("activation_date", activationDate);
        // esim_id is always sent, as an empty value.
        params.put("esim_id", "");
        // A null email or add-on flag leaves its key out entirely rather than sending an empty
        // value.
        if (email != null) {
            params.put("email", email);
        }
        if (withAddOn != null) {
            params.put("with_add_on", withAddOn);
        }
        post(url, params, (json, response) -> {
            // opt gives null when the key is missing, so response.data may be null even on a
            // successful reply.
            response.data = json.opt("data");
        }, response -> {
            // listener is assigned after construction; while it is null, the answer goes nowhere.
            if (listener != null) {
                listener.onResponse(response);
            }
        });
    }
}
