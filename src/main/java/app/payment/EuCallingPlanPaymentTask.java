/*
 * Sends the payment request for the bundle held by payment, using payment's own post so the same
 * ApiRequest2 object parses and delivers the answer.
 */
package app.payment;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Run on the payment's executor: asks for the payment page (ApiRequest2.post), whose answer, its data the
 * page's address, reaches the payment's listener on the main thread. The caller's kind is always 0.
 */
public final class EuCallingPlanPaymentTask implements Runnable {
    public final EuCallingPlanPayment payment;

    public EuCallingPlanPaymentTask(EuCallingPlanPayment payment, int kind) {
        this.payment = payment;
    }

    @Override
    public void run() {
        // The parameters are read from payment when run starts, so changes to its fields after
        // that do not affect this request.
        HashMap<String, String> params = new HashMap<>();
        params.put("eu_bundl_id", payment.euBundleId);
        params.put("receipt_email", payment.receiptEmail);
        params.put("g-recaptcha-response", payment.captchaResponse);
        payment.post("https://api.mobile-carrier.example/api/v2/eu-calling-plan/start-button-payment", params, (json, response) -> {
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                // The page address is copied into response.data only when the answer has a data
                // object; otherwise data stays as the request set it.
                response.data = data.optString("payment_url");
            }
        }, response -> {
            if (payment.listener != null) {
                payment.listener.onResponse(response);
            }
        });
    }
}
