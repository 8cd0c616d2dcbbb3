/*
 * Sends a bundle purchase POST from the constructor through the inherited post helper, with
 * bundle, category, country, activation date and eSIM id as form params. The first constructor
 * targets the balance-purchase path and sends an empty country id. The parse step stores the data
 * field as response.data, and the second step hands the response to listener.
 */
package purchase;

import android.content.Context;

import java.util.HashMap;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;
import numero.util.UrlConstant;

/**
 * Buys (renews) a bundle when it is made: from the wallet balance, or, made with a payment link
 * path, asks for the payment page of that method (the page comes back as the response's data).
 * The response goes to {@link #listener} on the main thread; a failed request hands on null.
 */
public final class BundlePurchaseRequest extends ApiRequest2 {
    /**
     * Set it right after construction; a null listener at delivery drops the response.
     */
    public ActivityCallback listener;

    /** Pays the bundle from the wallet balance. */
    public BundlePurchaseRequest(String bundleId, Context context, String categoryId, String activationDate, String esimId, String receipt) {
        this(UrlConstant.buy_bundle_with_balance, context, bundleId, categoryId, "", activationDate, esimId);
    }

    /** Asks the server at the given payment link path for the bundle's payment page. */
    public BundlePurchaseRequest(String url, Context context, String bundleId, String categoryId, String countryId, String activationDate, String esimId) {
        super(context);
        HashMap<String, String> params = new HashMap<>();
        params.put("bundle_id", bundleId);
        params.put("bundle_category_id", categoryId);
        params.put("country_id", countryId);
        params.put("activation_date", activationDate);
        params.put("esim_id", esimId);
        post(url, params, (json, response) -> {
            // Data becomes null when the key is absent or JSON null; objects and arrays are kept
            // as their JSON text, so callers parse data again to reach its fields.
            response.data = json.has("data") && !json.isNull("data") ? json.get("data").toString() : null;
        }, response -> {
            if (listener != null) {
                listener.onResponse(response);
            }
        });
    }
}
