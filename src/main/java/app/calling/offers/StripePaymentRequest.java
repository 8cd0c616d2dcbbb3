package app.calling.offers;

import android.content.Context;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Scanner;

import org.json.JSONObject;

import app.model.BaseResponse2;
import esim.purchase.PaymentIntent;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;
import numero.velnovan.pakcages.details.options.PaymentUserData;

/**
 * Opens a card payment for a calling-credit offer: the server answers with the payment intent whose
 * client secret the Stripe sheet confirms. Starts at once; the response (data a PaymentIntent)
 * reaches listener on the main thread, null when the request fails.
 */
public final class StripePaymentRequest extends ApiRequest2 {
    public ActivityCallback listener;

    public StripePaymentRequest(Context context, String offerId, PaymentUserData userData, String captchaToken, String promoCode) {
        super(context);
        HashMap<String, String> params = new HashMap<>();
        params.put("call_credit_offer_id", offerId);
        params.put("receipt_email", userData.email);
        params.put("country_code", userData.countryCode);
        params.put("zip_code", userData.zipCode);
        params.put("g-recaptcha-response", captchaToken);
        if (promoCode != null && !promoCode.isEmpty()) {
            params.put("promo_code", promoCode);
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
            HttpURLConnection connection = postURLConnection(new URL("https://api.service-host.example/api/v2/calling-credit/stripe-payment-intent"), params);
            if (connection.getResponseCode() != 200) {
                return null;
            }
            try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                JSONObject json = new JSONObject(scanner.hasNext() ? scanner.next() : "");
                BaseResponse2 response = new BaseResponse2();
                response.responseCode = json.getString("response_code");
                response.message = json.optString("response_message");
                if (json.has("data") && response.isSuccess()) {
                    PaymentIntent paymentIntent = new PaymentIntent();
                    paymentIntent.parse(json.getJSONObject("data"));
                    response.data = paymentIntent;
                }
                return response;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
