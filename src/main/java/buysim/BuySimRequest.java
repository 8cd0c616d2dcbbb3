/*
 * Posts the store-purchase fields to the phone-number buy endpoint on ApiRequest2's executor and
 * posts the outcome to the handler. Only a 200 reply whose JSON parses produces a response.
 * Anything else delivers null.
 */
package buysim;

import android.content.Context;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import app.model.BaseResponse2;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;

import org.json.JSONObject;

/**
 * Sends a number bought in the store (store response, signature, country, area, number, plan...)
 * to the phone-number/buy endpoint, the one the unfinished-purchase replay uses. The request
 * starts when constructed; callback gets the reply on the main thread, or null when it failed.
 */
public final class BuySimRequest extends ApiRequest2 {
    public ActivityCallback callback;
    public BaseResponse2 response;

    public BuySimRequest(Context context, final HashMap<String, String> params) {
        super(context);
        // Work begins in the constructor, so callback must be set right after construction, on the
        // main thread.
        executor.execute(() -> {
            try {
                HttpURLConnection connection = postURLConnection(new URL("https://api.service.example/api/v2/phone-number/buy"), params);
                // Any other status leaves response null.
                if (connection.getResponseCode() == 200) {
                    JSONObject json = new JSONObject(readBody(connection));
                    BaseResponse2 result = new BaseResponse2();
                    // optString yields empty text for a missing code or message, while response_id
                    // stays null when absent.
                    result.responseCode = json.optString("response_code");
                    result.message = json.optString("response_message");
                    result.responseId = json.optString("response_id", null);
                    response = result;
                }
                connection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Posted after success and failure alike, so the callback always hears back unless the
            // checks below stop it.
            handler.post(() -> {
                // A shut-down executor drops the answer.
                if (!executor.isShutdown() && callback != null) {
                    callback.onResponse(response);
                }
            });
        });
    }
}
