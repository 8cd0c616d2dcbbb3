/*
 * Creates a Stripe payment intent for a StripPaymentTask in two phases that share state through
 * that request. Mode 0 posts the request's form fields from buildFormParams and parses the reply,
 * plus any data object as a PaymentIntent, into request.response. It then posts a mode 1 copy to
 * request.handler. Mode 1 passes the response to request.listener unless the executor has been
 * shut down.
 */
package esim.requests;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.BaseResponse2;
import esim.purchase.PaymentIntent;
import lormetro.checkout.DetailsCallbacks;

public final class PaymentIntentTask implements Runnable {

    // 0 performs the request, any other value delivers the result
    private final int mode;
    private final StripPaymentTask request;

    public PaymentIntentTask(StripPaymentTask request, int mode) {
        this.mode = mode;
        this.request = request;
    }

    @Override//java.lang.Runnable
    public final void run() {
        int i = this.mode;
        StripPaymentTask request = this.request;
        switch (i) {
            case 0:
                try {
                    URL url = new URL("https://new-api.telecom.example/api/v2/full-esim/stripe-payment-intent");
                    // The form body comes from buildFormParams, so the fields sent depend on the
                    // request's values; for example, promo_code is sent only when it is non-empty.
                    HttpURLConnection urlConnection = request.postMultipartURLConnection(url, request.buildFormParams(), null);
                    int responseCode = urlConnection.getResponseCode();
                    // Any other status leaves response null, since StripPaymentTask starts it as
                    // null.
                    if (responseCode == 200) {
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                        StringBuilder stringBuilder = new StringBuilder();
                        while (true) {
                            String readLine = bufferedReader.readLine();
                            if (readLine == null) {
                                break;
                            }
                            stringBuilder.append(readLine);
                        }
                        request.response = new BaseResponse2();
                        JSONObject jSONObject = new JSONObject(stringBuilder.toString());
                        String string = jSONObject.getString("response_code");
                        String string2 = jSONObject.getString("response_message");
                        request.response.responseCode = string;
                        request.response.message = string2;
                        // data is optional: without it the response carries only the code and the
                        // message, and data stays unset.
                        if (jSONObject.has("data")) {
                            jSONObject = jSONObject.getJSONObject("data");
                            PaymentIntent paymentIntent = new PaymentIntent();
                            // The intent is filled from the data object by its own parse method
                            // before it is attached.
                            paymentIntent.parse(jSONObject);
                            request.response.data = paymentIntent;
                        }
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
                // Delivery is posted every time, after failures too.
                request.handler.post(new PaymentIntentTask(request, 1));
                break;
            default:
                if (!request.executor.isShutdown()) {
                    BaseResponse2 response = request.response;
                    DetailsCallbacks listener = request.listener;
                    if (listener != null) {
                        listener.onResult(response);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
