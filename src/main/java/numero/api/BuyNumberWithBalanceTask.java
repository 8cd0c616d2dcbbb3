/*
 * Sends a purchase paid from the balance, built from a BuyNumberRequest. buy copies each non-null
 * form field into the body under its server key and POSTs it. It then reads the envelope and the
 * number inside data, and posts response to listener on the main thread.
 */
package numero.api;

import android.content.Context;

import org.json.JSONObject;
import org.linphone.mediastream.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import app.model.BaseResponse2;
import numero.util.UrlConstant;

/**
 * Buys a number with the wallet balance. The request is queued at once; the answer reaches
 * {@link #listener} on the main thread, with the bought number as responseId, or null when the
 * server could not be read.
 */
public class BuyNumberWithBalanceTask extends ApiRequest2 {
    public final BuyNumberRequest request;
    /**
     * response stays null unless a 200 reply parses at least as far as response_code, so the
     * listener must handle null.
     */
    public BaseResponse2 response;
    public ActivityCallback listener;

    public BuyNumberWithBalanceTask(Context context, BuyNumberRequest request) {
        super(context);
        this.request = request;
        // The form is read later on the executor, so changes made to it after construction may or
        // may not be seen.
        executor.execute(this::buy);
    }

    private void buy() {
        HashMap<String, String> body = new HashMap<>();
        // phoneNumber is sent under the number key only when number is null; if both are null, the
        // key is left out.
        put(body, "number", request.number != null ? request.number : request.phoneNumber);
        put(body, "number_id", request.numberId);
        put(body, "quantity", request.quantity);
        put(body, "country_id", request.countryId);
        put(body, "country_code", request.countryCode);
        put(body, "selected_country_id", request.selectedCountryId);
        put(body, "area_id", request.areaId);
        put(body, "area_code", request.areaCode);
        put(body, "category_id", request.categoryId);
        put(body, "plan_id", request.planId);
        put(body, "local_plan_id", request.localPlanId);
        put(body, "offer_id", request.offerId);
        put(body, "coupon_code", request.couponCode);
        put(body, "promo_code", request.promoCode);
        put(body, "document_id", request.documentId);
        put(body, "aditional_data", request.additionalData);
        put(body, "subscription_type", request.subscriptionType);
        put(body, "plan_duration", request.planDuration);
        put(body, "period", request.period);
        try {
            HttpURLConnection connection = postURLConnection(new URL(UrlConstant.BUY_NUMBER_WITH_BALANCE), body);
            if (connection.getResponseCode() == 200) {
                String text = readBody(connection);
                // The whole raw reply body is written to the debug log.
                Log.d("buy number with balance =>" + text);
                JSONObject json = new JSONObject(text);
                BaseResponse2 result = new BaseResponse2();
                result.responseCode = json.getString("response_code");
                // A missing message becomes an empty string.
                result.message = json.optString("response_message", "");
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    // responseId stays null when data has no number. For example, data
                    // {"number":"12345"} gives responseId "12345".
                    result.responseId = data.optString("number", null);
                }
                // response is assigned only after the whole parse succeeds, so a half-read reply
                // never reaches the listener.
                response = result;
            }
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        handler.post(() -> {
            if (!executor.isShutdown() && listener != null) {
                listener.onResponse(response);
            }
        });
    }

    /**
     * Skipping nulls keeps absent fields out of the form entirely, rather than sending them as
     * empty values.
     */
    private static void put(HashMap<String, String> body, String key, String value) {
        if (value != null) {
            body.put(key, value);
        }
    }
}
