package numero.api.balance;

import android.content.Context;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Scanner;

import app.model.BaseResponse2;
import numero.api.ActivityCallback;
import numero.api.ApiRequest2;
import numero.util.UrlConstant;

/**
 * Sends a calling-credit offer bought in the app store (the store's signature and purchase JSON) to
 * the server, which adds the credit; the answer reaches the listener on the main thread, null when
 * the server could not be read.
 */
public class BuyCalkCridetBundleApi extends ApiRequest2 {
    private ActivityCallback listener;

    public BuyCalkCridetBundleApi(Context context, String offerId, String destination, String signature, String storeResponse) {
        super(context);
        HashMap<String, String> params = new HashMap<>();
        params.put("call_credit_offer_id", offerId);
        params.put("destination", destination);
        params.put("signature", signature);
        params.put("store_response", storeResponse);
        executor.execute(() -> {
            BaseResponse2 response = null;
            try {
                HttpURLConnection connection = postURLConnection(new URL(UrlConstant.Buy_call_credit_offer), params);
                if (connection.getResponseCode() == 200) {
                    try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                        JSONObject json = new JSONObject(scanner.hasNext() ? scanner.next() : "");
                        response = new BaseResponse2();
                        response.responseCode = json.getString("response_code");
                        response.message = json.optString("response_message");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            BaseResponse2 result = response;
            handler.post(() -> {
                if (!executor.isShutdown() && listener != null) {
                    listener.onResponse(result);
                }
            });
        });
    }

    public void setOnResponseListener(ActivityCallback listener) {
        this.listener = listener;
    }
}
