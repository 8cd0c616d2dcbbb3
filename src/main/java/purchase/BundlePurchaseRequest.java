package purchase;

import android.content.Context;

import app.model.BaseResponse2;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Scanner;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;
import numero.util.UrlConstant;

import org.json.JSONObject;

/**
 * Buys (renews) a bundle when it is made: from the wallet balance, or, made with a payment link
 * path, asks for the payment page of that method (the page comes back as the response's data).
 * The response goes to {@link #listener} on the main thread; a failed request hands on null.
 */
public final class BundlePurchaseRequest extends ApiRequest2 {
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
        executor.execute(() -> {
            BaseResponse2 response = send(url, params);
            handler.post(() -> {
                if (!executor.isShutdown() && listener != null) {
                    listener.onResponse(response);
                }
            });
        });
    }

    private BaseResponse2 send(String url, HashMap<String, String> params) {
        try {
            HttpURLConnection connection = postURLConnection(new URL(url), params);
            if (connection.getResponseCode() != 200) {
                return null;
            }
            try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                JSONObject json = new JSONObject(scanner.hasNext() ? scanner.next() : "");
                BaseResponse2 response = new BaseResponse2();
                response.responseCode = json.getString("response_code");
                response.message = json.getString("response_message");
                response.data = json.has("data") && !json.isNull("data") ? json.get("data").toString() : null;
                return response;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
