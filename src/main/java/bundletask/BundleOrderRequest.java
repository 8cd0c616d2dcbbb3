package bundletask;

import android.content.Context;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Scanner;

import org.json.JSONObject;

import app.model.BaseResponse2;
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
        params.put("esim_id", "");
        if (email != null) {
            params.put("email", email);
        }
        if (withAddOn != null) {
            params.put("with_add_on", withAddOn);
        }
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
                response.data = json.opt("data");
                return response;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
