/*
 * Runs one network call for its owner request, chosen by kind, and parses the answer into the
 * matching data type. Back on the handler's thread, it stores the result on the owner and calls
 * the owner's listener. The owner's concrete type must match kind, because both halves cast it.
 */
package requests;

import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import app.esim.model.EsimPlan;
import app.model.BaseResponse2;

import esim.purchase.PaymentIntent;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;

/**
 * The background step of the World Cup offer's requests: kind 0 opens the card payment of a
 * PaymentIntentRequest, kind 1 loads the plan of a WorldCupOfferRequest. Either answer is then
 * handed to the request's listener on the main thread, unless the request was stopped.
 */
public final class RequestRunnable implements Runnable {
    public final ApiRequest2 owner;
    public final int kind;

    public RequestRunnable(ApiRequest2 owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The response stays null on a non-200 status or any exception, so in those cases the
        // listener receives null, not an empty response.
        BaseResponse2 response = null;
        try {
            HttpURLConnection connection;
            // Any kind other than 0 is treated as the offer request.
            if (kind == 0) {
                PaymentIntentRequest request = (PaymentIntentRequest) owner;
                connection = request.postURLConnection(new URL("https://new-api.numeroesim.com/api/v2/world-cup/stripe-payment-intent"),
                        request.params != null ? request.params : request.request.toMap());
            } else {
                connection = owner.getURLConnection(new URL("https://new-api.numeroesim.com/api/v2/world-cup/offer"));
            }
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                JSONObject json = new JSONObject(ApiRequest2.readBody(connection));
                response = new BaseResponse2();
                response.responseCode = json.getString("response_code");
                response.message = json.optString("response_message");
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    if (kind == 0) {
                        PaymentIntent paymentIntent = new PaymentIntent();
                        paymentIntent.parse(data);
                        response.data = paymentIntent;
                    } else {
                        response.data = EsimPlan.fromJson(data);
                    }
                }
            }
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        final BaseResponse2 result = response;
        // The owner's response field is written here on the handler's thread, just before the
        // listener runs, so the listener and the field always agree.
        owner.handler.post(() -> {
            // When the executor is shut down, the request counts as stopped, and neither the field
            // nor the listener is touched.
            if (owner.executor.isShutdown()) return;
            ActivityCallback listener;
            if (kind == 0) {
                ((PaymentIntentRequest) owner).response = result;
                listener = ((PaymentIntentRequest) owner).listener;
            } else {
                ((WorldCupOfferRequest) owner).response = result;
                listener = ((WorldCupOfferRequest) owner).listener;
            }
            if (listener != null) listener.onResponse(result);
        });
    }
}
