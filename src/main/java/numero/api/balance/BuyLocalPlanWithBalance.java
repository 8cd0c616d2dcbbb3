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
 * Buys a local plan with the wallet balance; the server takes its price from the balance or refuses.
 * The answer reaches the listener on the main thread, null when the server could not be read.
 */
public class BuyLocalPlanWithBalance extends ApiRequest2 {
    private ActivityCallback listener;

    public BuyLocalPlanWithBalance(Context context, String planId) {
        super(context);
        HashMap<String, String> params = new HashMap<>();
        params.put("local_plan_id", planId);
        executor.execute(() -> {
            BaseResponse2 response = null;
            try {
                HttpURLConnection connection = postURLConnection(new URL(UrlConstant.Buy_local_plan_with_balance), params);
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
