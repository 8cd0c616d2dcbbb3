/*
 * Builds the parameters of a promo-code check, posts them on a background executor and parses the
 * JSON reply into a BaseResponse2. The result goes back through handler to listener, which is read
 * only when the result is delivered, so it must be assigned before the reply is posted. Any
 * failure is reported as a null response.
 */
package app.promo;

import android.content.Context;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONObject;

import app.model.BaseResponse2;
import app.paymentoptions.OfferCategory;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;
import numero.api.data_packages.promo.PromoValidityResponse;
import numero.util.UrlConstant;

/**
 * Checks a promo or referral code for the product being bought. Starts at once; the response (data
 * a PromoValidityResponse whose details carry the checked code) reaches listener on the main
 * thread, null when the request fails.
 */
public final class PromoValidator extends ApiRequest2 {
    public ActivityCallback listener;

    /**
     * promo_code is always sent, even when null. The other values are sent only when non-null, and
     * product_type uses the OfferCategory constant's name.
     */
    public PromoValidator(Context context, String referralCode, String promoCode, OfferCategory offerType, String userId, String phoneNumber) {
        super(context);
        HashMap<String, String> params = new HashMap<>();
        params.put("promo_code", promoCode);
        if (offerType != null) {
            params.put("product_type", offerType.name());
        }
        if (referralCode != null) {
            params.put("referral_code", referralCode);
        }
        if (userId != null) {
            params.put("user_id", userId);
        }
        if (phoneNumber != null) {
            params.put("phone_number", phoneNumber);
        }
        executor.execute(() -> {
            BaseResponse2 response = send(params, promoCode);
            handler.post(() -> {
                // If the executor is shut down or listener is unset, the response is dropped
                // silently.
                if (!executor.isShutdown() && listener != null) {
                    listener.onResponse(response);
                }
            });
        });
    }

    /**
     * Returns null for any status other than 200 and for any exception, including a missing
     * response_code, which getString rejects.
     */
    private BaseResponse2 send(HashMap<String, String> params, String promoCode) {
        try {
            HttpURLConnection connection = postURLConnection(new URL(UrlConstant.CHECK_PROMO), params);
            if (connection.getResponseCode() != 200) {
                return null;
            }
            String body = readBody(connection);
            JSONObject json = new JSONObject(body);
            BaseResponse2 response = new BaseResponse2();
            response.responseCode = json.getString("response_code");
            response.message = json.optString("response_message");
            // data is optional; without it the response keeps only its code and message.
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                PromoValidityResponse validity = new PromoValidityResponse();
                validity.parseJson(body, data);
                if (validity.promoCodeDetails != null) {
                    // Overwrites whatever code parseJson set with the code that was sent.
                    validity.promoCodeDetails.code = promoCode;
                }
                response.data = validity;
            }
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
