package app.galtenia.requests;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import app.model.BaseResponse2;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;

import org.json.JSONObject;

/**
 * Asks the server for the subscription of the chosen number before checkout. The request starts
 * when constructed; the listener gets the response on the main thread, or null when it failed.
 */
public final class BalanceCallback extends ApiRequest2 {
    public ActivityCallback listener;
    public BaseResponse2 response;

    public BalanceCallback(Context context, String countryId, String number, String areaId, String additionalData, String categoryId, String planId) {
        super(context);
        final HashMap<String, String> params = new HashMap<>();
        params.put("country_id", countryId);
        params.put("number", number);
        params.put("area_id", areaId);
        params.put("aditional_data", additionalData);
        params.put("category_id", categoryId);
        params.put("local_plan_id", planId);
        executor.execute(() -> {
            try {
                HttpURLConnection connection = postURLConnection(new URL("https://new-api.numeroesim.com/api/v2/phone-number/subscription-details"), params);
                if (connection.getResponseCode() == 200) {
                    StringBuilder body = new StringBuilder();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    for (String line; (line = reader.readLine()) != null; ) {
                        body.append(line);
                    }
                    JSONObject json = new JSONObject(body.toString());
                    BaseResponse2 result = new BaseResponse2();
                    result.responseCode = json.optString("response_code");
                    result.message = json.optString("response_message");
                    response = result;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            handler.post(() -> {
                if (!executor.isShutdown() && listener != null) {
                    listener.onResponse(response);
                }
            });
        });
    }
}
