package app.payment;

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

/**
 * Opens a local-currency payment (the start button) for a calling-credit offer: the server answers
 * with the address of its payment page, which the app shows in PaymentWebActivity. Starts at once;
 * the response (data the page address) reaches listener on the main thread, null when the request fails.
 */
public final class CallingOfferPayment extends ApiRequest2 {
    public ActivityCallback listener;

    public CallingOfferPayment(Context context, String offerId, String receiptEmail, String captchaToken) {
        super(context);
        HashMap<String, String> params = new HashMap<>();
        params.put("call_credit_offer_id", offerId);
        params.put("receipt_email", receiptEmail);
        params.put("g-recaptcha-response", captchaToken);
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
            HttpURLConnection connection = postURLConnection(new URL("https://api.service-host.example/api/v2/calling-credit/start-button-payment"), params);
            if (connection.getResponseCode() != 200) {
                return null;
            }
            try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                JSONObject json = new JSONObject(scanner.hasNext() ? scanner.next() : "");
                BaseResponse2 response = new BaseResponse2();
                response.responseCode = json.getString("response_code");
                response.message = json.optString("response_message");
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    response.data = data.optString("payment_url");
                }
                return response;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
