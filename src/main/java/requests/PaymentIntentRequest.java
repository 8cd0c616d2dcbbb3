/*
 * Holds only the payment's inputs, its response slot and its listener; RequestRunnable sends it.
 */
package requests;

import android.content.Context;

import java.util.Map;

import app.model.BaseResponse2;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;

import payload.PaymentIntentBody;

/**
 * Asks the server to open a card payment for the World Cup plan (RequestRunnable kind 0); the
 * answer (data: esim.purchase.PaymentIntent) goes to listener.
 */
public final class PaymentIntentRequest extends ApiRequest2 {
    public BaseResponse2 response;
    public ActivityCallback listener;
    /**
     * This map is sent as-is when set. When it is null, request is turned into the map instead, so
     * one of the two must be set.
     */
    public Map<String, String> params;
    public PaymentIntentBody request;

    public PaymentIntentRequest(Context context) {
        super(context);
    }
}
