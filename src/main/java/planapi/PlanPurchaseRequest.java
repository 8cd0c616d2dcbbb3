package planapi;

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
            HttpURLConnection connection = postURLConnection(new URL(UrlConstant.Buy_local_plan), params);
            if (connection.getResponseCode() != 200) {
                return null;
            }
            try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                JSONObject json = new JSONObject(scanner.hasNext() ? scanner.next() : "");
                BaseResponse2 response = new BaseResponse2();
                response.responseCode = json.getString("response_code");
                response.message = json.optString("response_message");
                return response;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
