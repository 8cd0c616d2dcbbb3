/*
 * Runnable with two steps chosen by action, working on a EuBundlePaymentApi. Action 0 runs on the
 * executor. It posts buildParams to the payment-intent endpoint and, on a 200 reply, stores the
 * code, the message and a parsed PaymentIntent in the request's response. It then posts action 1
 * to the handler, which hands response to listener unless the executor has been shut down.
 */
package numero.api;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import app.bundles2.PurchaseFlowListener;
import app.model.BaseResponse2;
import esim.purchase.PaymentIntent;

import org.json.JSONException;
import org.json.JSONObject;

public final class StripePaymentIntentTask implements Runnable {
    public final int action;
    public final EuBundlePaymentApi api;

    public StripePaymentIntentTask(EuBundlePaymentApi euBundlePaymentApi, int i) {
        this.action = i;
        this.api = euBundlePaymentApi;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        EuBundlePaymentApi euBundlePaymentApi = this.api;
        if (i == 0) {


            Log.d("get_buy_eu_bundle_stripe_link", "openStripSheet: api ->2:");

            StringBuilder sb = new StringBuilder();

            try {
                URL url = new URL("https://api.mobile-carrier.example/api/v2/eu-calling-plan/stripe-payment-intent");
                HttpURLConnection postURLConnection = euBundlePaymentApi.postURLConnection(url, euBundlePaymentApi.buildParams());

                // For any other status, response is left as it was: null unless an earlier run set
                // it.
                if (postURLConnection.getResponseCode() == 200) {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(postURLConnection.getInputStream()));
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        sb.append(readLine);
                    }
                    // response is created before parsing, so a reply missing response_code still
                    // yields a non-null response whose fields are unset.
                    euBundlePaymentApi.response = new BaseResponse2();
                    JSONObject root = new JSONObject(sb.toString());
                    String code = root.getString("response_code");
                    String msg = root.getString("response_message");
                    euBundlePaymentApi.response.responseCode = code;
                    euBundlePaymentApi.response.message = msg;
                    // data is optional; without it, response carries only the code and message.
                    if (root.has("data")) {
                        JSONObject data = root.getJSONObject("data");
                        PaymentIntent paymentIntent = new PaymentIntent();
                        paymentIntent.parse(data);
                        euBundlePaymentApi.response.data = paymentIntent;
                    }
                }


            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

            // Posted after the try, so a caught IOException or JSONException still leads to a
            // delivery, in which listener may receive null.
            euBundlePaymentApi.handler.post(new StripePaymentIntentTask(euBundlePaymentApi, 1));
        } else if (!euBundlePaymentApi.executor.isShutdown()) {
            BaseResponse2 baseResponse2 = euBundlePaymentApi.response;
            PurchaseFlowListener purchaseFlowListener = euBundlePaymentApi.listener;
            if (purchaseFlowListener != null) {
                purchaseFlowListener.onResponse(baseResponse2);
            }
        }
    }
}
