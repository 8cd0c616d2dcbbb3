/*
 * Sends a payment-intent request for a PaymentRepository and returns the result in two steps. Kind
 * 0 builds request parameters from repository.params and opens a connection through
 * postURLConnection. On status 200 it parses the JSON body into a new BaseResponse2 whose data is
 * a PaymentIntent, and it then posts a kind 1 task to repository.handler. Kind 1 passes
 * repository.response to repository.listener unless the executor has been shut down.
 */
package numero.api.offer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import brivaren.ui.LiveDataCallback;
import app.model.BaseResponse2;
import esim.purchase.PaymentIntent;

import org.json.JSONException;
import org.json.JSONObject;

// kind 0 requests the payment intent in the background, kind 1 delivers the result.
public final class PaymentIntentTask implements Runnable {
    public PaymentIntentTask(PaymentRepository repository, int kind) {
        this.kind = kind;
        this.owner = repository;
    }

    public final int kind;

    public final PaymentRepository owner;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                PaymentRepository repository = owner;
                StringBuilder sb = new StringBuilder();
                HttpURLConnection connection;
                try {
                    URL url = new URL("https://api.service.example/api/v2/hidden-offer/stripe-payment-intent");

                    // repository.params must be set before this runs; a null params throws
                    // NullPointerException, which the catch below does not handle, so no delivery
                    // task is posted.
                    HashMap postParams = repository.params.toMap();
                    connection = repository.postURLConnection(url, postParams);
                    int responseCode = connection.getResponseCode();
                    // Responses other than 200 are not read, and the listener later receives
                    // whatever repository.response already held.
                    if (responseCode == 200) {
                        InputStream inputStream = connection.getInputStream();
                        BufferedReader buffer =
                                new BufferedReader(new InputStreamReader(inputStream));
                        String inputLine;
                        while ((inputLine = buffer.readLine()) != null) {
                            sb.append(inputLine);
                        }
                        repository.response = new BaseResponse2();
                        JSONObject rootObject = new JSONObject(sb.toString());
                        // Both fields are required; if either is missing, JSONException leaves the
                        // new response empty, and it is still delivered.
                        String responseCodeRoot = rootObject.getString("response_code");
                        String responseMessage = rootObject.getString("response_message");
                        BaseResponse2 response = repository.response;
                        response.responseCode = responseCodeRoot;
                        response.message = responseMessage;

                        if (rootObject.has("data")) {
                            JSONObject dataObject = rootObject.getJSONObject("data");
                            // PaymentIntent.parse fills the intent from the data block; when there
                            // is no data block, response.data stays unset.
                            PaymentIntent paymentIntent = new PaymentIntent();
                            paymentIntent.parse(dataObject);
                            response = repository.response;
                            response.data = paymentIntent;
                        }
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
                // Delivery is posted even after a caught IOException or JSONException, so the
                // listener still hears back.
                repository.handler.post(new PaymentIntentTask(repository, 1));
                return;
            }
            default: {
                PaymentRepository repository = owner;
                // Once the executor is shut down, the result is dropped.
                if (!repository.executor.isShutdown()) {
                    BaseResponse2 response = repository.response;
                    LiveDataCallback callback = repository.listener;
                    if (callback != null) {
                        callback.onResponse(response);
                    }
                }
                return;
            }
        }
    }
}
