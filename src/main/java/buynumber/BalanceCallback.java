/*
 * Posts the number, area, country and plan to the check endpoint on ApiRequest2's executor, then
 * posts the outcome to the handler. Only a 200 reply whose body parses fills response. Every other
 * outcome leaves it null.
 */
package buynumber;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import app.model.BaseResponse2;
import numero.api.ActivityCallback;
import numero.api.ApiRequest2;
import numero.util.UrlConstant;

/**
 * Asks the server, before a purchase, whether the chosen number can still be bought with the
 * chosen plan; starts at once. The answer (success or the server's message) reaches
 * {@link #listener} on the main thread, or null when the server could not be read.
 */
public final class BalanceCallback extends ApiRequest2 {
    /**
     * Form fields of the check, filled once in the constructor before the background task reads
     * them.
     */
    public final HashMap<String, String> params = new HashMap<>();
    /**
     * Stays null unless the server answered 200 and the body parsed; the listener receives
     * whatever it holds.
     */
    public BaseResponse2 response;
    public ActivityCallback listener;

    public BalanceCallback(Context context, String countryId, String number, String areaId, String additionalData,
            String categoryId, String planId) {
        super(context);
        params.put("country_id", countryId);
        params.put("number", number);
        params.put("area_id", areaId);
        params.put("aditional_data", additionalData);
        params.put("category_id", categoryId);
        params.put("plan_id", planId);
        // The request begins inside the constructor, so listener must be set in the same
        // main-thread step, before the posted answer runs.
        executor.execute(this::check);
    }

    private void check() {
        try {
            HttpURLConnection connection = postURLConnection(new URL(UrlConstant.CHECK_NUMBER_BEFORE_BUY), params);
            if (connection.getResponseCode() == 200) {
                JSONObject json = new JSONObject(readBody(connection));
                BaseResponse2 result = new BaseResponse2();
                // getString throws when response_code is missing, so such a body also ends as a
                // null response; a missing message becomes empty text.
                result.responseCode = json.getString("response_code");
                result.message = json.optString("response_message", "");
                response = result;
            }
            connection.disconnect();
        } catch (Exception e) {
            Log.e("CheckNumberBeforeBuy", "request failed", e);
        }
        // Posted in every case, so failures also reach the listener, as a null response.
        handler.post(() -> {
            // Once the executor is shut down the answer is dropped, even a successful one.
            if (!executor.isShutdown() && listener != null) {
                listener.onResponse(response);
            }
        });
    }
}
