package app.task2;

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
 * Sends a store (in-app) purchase of a bundle to the server for verification when it is made, and
 * hands the response to {@link #listener} on the main thread. A failed request hands on null.
 */
public final class PaymentRequest extends ApiRequest2 {
    public ActivityCallback listener;

    public PaymentRequest(Context context, String bundleId, String categoryId, String countryId, String activationDate,
                          String signature, String storeResponse, String esimId, String packageId, String withAddOn) {
        super(context);
        HashMap<String, String> params = new HashMap<>();
        params.put("bundle_id", bundleId);
        params.put("bundle_category_id", categoryId);
        params.put("country_id", countryId);
        params.put("activation_date", activationDate);
        params.put("signature", signature);
        params.put("store_response", storeResponse);
        params.put("esim_id", esimId);
        params.put("package_id", packageId);
        if (withAddOn != null) {
            params.put("with_add_on", withAddOn);
        }
        executor.execute(() -> {
            BaseResponse2 response = send(params);
            handler.post(() -> {
                if (!executor.isShutdown() && listener != null) {
                    listener.onResponse(response);
                }
            });
        });
    }

    private BaseResponse2 send(HashMap<String, String> params) {
        try {
            HttpURLConnection connection = postURLConnection(new URL(UrlConstant.buy_inapp_bundles), params);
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
