/*
 * The constructor posts the phone number to the Ding providers endpoint right away. The first
 * lambda parses the JSON data array into DingProviders and stores the list in response.data. The
 * second lambda delivers that list. The callback field must be set straight after construction,
 * before the answer arrives, or the result is dropped. message is set before the callback runs, so
 * the callback can read it.
 */
package numbers;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import numero.api.ApiRequest2;
import numero.bean.ding.DingProviders;
import numero.bean.ding.DingService;
import numero.util.UrlConstant;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Looks up which Ding operators serve a phone number, with what each sells for coins (top-up, data,
 * PIN, bundle). The operators, or null with {@link #message} when the server found none, go to the
 * callback on the main thread.
 */
public class PurchaseLookupNumberApi extends ApiRequest2 {
    public interface Callback {
        void onProvidersLoaded(ArrayList<DingProviders> providers);
    }

    public Callback callback;
    public String message;

    public PurchaseLookupNumberApi(Context context, String phoneNumber) {
        super(context);
        Map<String, String> params = new HashMap<>();
        params.put("phone_number", phoneNumber);
        post(UrlConstant.GetDingProviders, params, (json, response) -> {
            JSONArray data = json.optJSONArray("data");
            ArrayList<DingProviders> providers = new ArrayList<>();
            // A missing data array ends the loop at once and gives an empty list; for example, two
            // entries give two providers in server order.
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                DingProviders provider = new DingProviders();
                provider.providerCode = item.optString("provider_code");
                provider.countryIso = item.optString("country_iso");
                provider.name = item.optString("name");
                // A missing logo gives null rather than an empty text.
                provider.logoUrl = item.optString("logo_url", null);
                provider.topUp = service(item.optJSONObject("top_up"));
                provider.data = service(item.optJSONObject("data"));
                provider.pin = service(item.optJSONObject("pin"));
                provider.bundle = service(item.optJSONObject("bundle"));
                providers.add(provider);
            }
            response.data = providers;
        }, response -> {
            // The server's message is kept for success and failure alike.
            message = response != null ? response.getMessage() : null;
            if (callback != null) {
                // On success the callback gets the parsed list, which can be empty, and for a
                // failed or null response it gets null.
                callback.onProvidersLoaded(response != null && response.isSuccess() ? (ArrayList<DingProviders>) response.data : null);
            }
        });
    }

    /**
     * A missing product key gives null, so a provider without a PIN product has a null pin.
     */
    private static DingService service(JSONObject json) {
        if (json == null) return null;
        DingService service = new DingService();
        service.providerCode = json.optString("provider_code");
        service.skuCode = json.optString("sku_code");
        service.clientReceive = json.optString("client_receive");
        service.receiveCurrencyIso = json.optString("receive_currency_iso");
        // optInt gives 0 when coins is missing or not a number.
        service.coins = json.optInt("coins");
        return service;
    }
}
