/*
 * Runnable that loads the Europe calling bundles through the task's post helper and passes the
 * answer to the task's listener. run only hands the request to post. Parsing happens inside the
 * DataReader lambda, and delivery happens in the second lambda, after post returns its result.
 */
package numero.api;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import numero.bean.balance.creditbundle.SupportedCountry;
import numero.bean.local_esim.PaymentMethods;
import numero.virtualsim.recharge.eu.model.EUBundle;
import numero.virtualsim.recharge.eu.model.EUBundleResponse;

/**
 * Run on the task's executor: loads the Europe bundles (ApiRequest2.post), whose answer reaches the
 * task's listener on the main thread. The caller's kind is always 0.
 */
public final class EuBundlesFetcher implements Runnable {
    public final EuBundlesTask task;

    public EuBundlesFetcher(EuBundlesTask task, int kind) {
        this.task = task;
    }

    @Override
    public void run() {
        // A null request body is replaced by an empty map, so the POST still goes out, with no
        // fields.
        HashMap<String, String> params = task.requestBody != null ? task.requestBody : new HashMap<>();
        task.post("https://api.mobile-carrier.example/api/v2/eu-calling-plan/bundles", params, (json, response) -> {
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                // Without a data object, response.data stays unset and the listener still gets the
                // envelope.
                response.data = parse(data);
            }
        }, response -> {
            // task.listener is read at delivery time, so a listener set after run still receives
            // the answer.
            if (task.listener != null) {
                task.listener.onResponse(response);
            }
        });
    }

    private static EUBundleResponse parse(JSONObject data) throws Exception {
        EUBundleResponse result = new EUBundleResponse();
        result.euBundles = new ArrayList<>();
        JSONArray bundles = data.optJSONArray("eu_bundles");
        // A missing eu_bundles array gives an empty, non-null list.
        for (int i = 0; bundles != null && i < bundles.length(); i++) {
            JSONObject item = bundles.getJSONObject(i);
            EUBundle bundle = new EUBundle();
            bundle.bundleId = item.optString("id");
            bundle.title = item.optString("title");
            bundle.description = item.optString("description");
            bundle.note = item.optString("note");
            bundle.phoneCode = item.optString("phone_code");
            // withNumber is true only for the exact string "1"; "0", "true" or a missing key give
            // false.
            bundle.withNumber = item.optString("with_number").equals("1");
            bundle.price = item.optString("price");
            bundle.identifier = item.optString("android_identifier");
            bundle.localCurrencyPrice = item.optString("local_currency_price");
            bundle.localCurrency = item.optString("local_currency");
            JSONArray countries = item.optJSONArray("supported_countries");
            // A bundle without supported_countries gets an empty list rather than null.
            bundle.supportedCountries = countries != null ? SupportedCountry.parseList(countries) : new ArrayList<>();
            result.euBundles.add(bundle);
        }
        // paymentMethods stays unset when the key is absent. If the key is present but not an
        // object, getJSONObject throws, and the exception leaves parse uncaught.
        if (data.has("payment_methods")) {
            result.paymentMethods = new PaymentMethods(data.getJSONObject("payment_methods"));
        }
        return result;
    }
}
