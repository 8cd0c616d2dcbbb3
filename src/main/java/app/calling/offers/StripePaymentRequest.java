/*
 * Builds the form fields of a calling-credit card payment, posts them from the constructor, and
 * turns a successful answer's data object into a PaymentIntent before the response reaches
 * listener. The public constructor targets plain offers. The package-private one lets subclasses
 * such as NumberOfferPaymentRequest change the endpoint and the name of the id field.
 */
package app.calling.offers;

import android.content.Context;

import java.util.HashMap;

import esim.purchase.PaymentIntent;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;
import numero.velnovan.pakcages.details.options.PaymentUserData;

/**
 * Opens a card payment for a calling-credit offer: the server answers with the payment intent whose
 * client secret the Stripe sheet confirms. Starts at once; the response (data a PaymentIntent)
 * reaches listener on the main thread, null when the request fails.
 */
public class StripePaymentRequest extends ApiRequest2 {
    /**
     * Read only when the response arrives, so it may be assigned after construction; while it is
     * null the response is dropped.
     */
    public ActivityCallback listener;

    public StripePaymentRequest(Context context, String offerId, PaymentUserData userData, String captchaToken, String promoCode) {
        this(context, "https://api.service-host.example/api/v2/calling-credit/stripe-payment-intent", "call_credit_offer_id", offerId,
                userData, captchaToken, promoCode);
    }

    /** The card payment of what the field idField names by id, asked for at url. */
    StripePaymentRequest(Context context, String url, String idField, String id, PaymentUserData userData, String captchaToken, String promoCode) {
        super(context);
        HashMap<String, String> params = new HashMap<>();
        params.put(idField, id);
        params.put("receipt_email", userData.email);
        params.put("country_code", userData.countryCode);
        params.put("zip_code", userData.zipCode);
        params.put("g-recaptcha-response", captchaToken);
        // A null or empty promo code leaves promo_code out of the form entirely.
        if (promoCode != null && !promoCode.isEmpty()) {
            params.put("promo_code", promoCode);
        }
        // The first callback parses the JSON and fills response.data; the second delivers the
        // finished response.
        post(url, params, (json, response) -> {
            // Without a data object, or when the answer is not a success, data stays unset and the
            // listener still gets the response.
            if (json.has("data") && response.isSuccess()) {
                PaymentIntent paymentIntent = new PaymentIntent();
                paymentIntent.parse(json.getJSONObject("data"));
                response.data = paymentIntent;
            }
        }, response -> {
            if (listener != null) {
                listener.onResponse(response);
            }
        });
    }
}
