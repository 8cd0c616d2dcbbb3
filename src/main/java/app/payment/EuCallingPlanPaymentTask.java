package app.payment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONObject;

import app.model.BaseResponse2;
import numero.api.ApiRequest2;

/**
 * Kind 0 asks for the payment page on the payment's executor and posts kind 1, which hands the
 * result to the payment's listener on the main thread.
 */
public final class EuCallingPlanPaymentTask implements Runnable {
    public final EuCallingPlanPayment payment;
    public final int kind;

    public EuCallingPlanPaymentTask(EuCallingPlanPayment payment, int kind) {
        this.payment = payment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            try {
                HashMap<String, String> params = new HashMap<>();
                params.put("eu_bundl_id", payment.euBundleId);
                params.put("receipt_email", payment.receiptEmail);
                params.put("g-recaptcha-response", payment.captchaResponse);
                HttpURLConnection connection = payment.postURLConnection(new URL("https://api.mobile-carrier.example/api/v2/eu-calling-plan/start-button-payment"), params);
                if (connection.getResponseCode() == 200) {
                    JSONObject json = new JSONObject(ApiRequest2.readBody(connection));
                    BaseResponse2 response = new BaseResponse2();
                    response.responseCode = json.getString("response_code");
                    response.message = json.optString("response_message");
                    JSONObject data = json.optJSONObject("data");
                    if (data != null) {
                        response.data = data.optString("payment_url");
                    }
                    payment.result = response;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            payment.handler.post(new EuCallingPlanPaymentTask(payment, 1));
        } else if (!payment.executor.isShutdown() && payment.listener != null) {
            payment.listener.onResponse(payment.result);
        }
    }
}
