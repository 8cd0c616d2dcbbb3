package app.calling.offers;

import android.content.Context;

import java.util.HashMap;

import esim.purchase.PaymentIntent;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;
import numero.velnovan.pakcages.details.options.PaymentUserData;

/**
 * Opens a card payment for a calling-credit number offer (minutes with a number, "number_offer_type"
 * "2"), named by its "offer_number_id": as {@link StripePaymentRequest} for an offer. Starts at once;
 * the response (data a PaymentIntent) reaches listener on the main thread, null when the request fails.
 */
public final class NumberOfferPaymentRequest extends ApiRequest2 {
    public ActivityCallback listener;

    public NumberOfferPaymentRequest(Context context, String offerNumberId, String captchaToken, String promoCode, PaymentUserData userData) {
        super(context);
        HashMap<String, String> params = new HashMap<>();
        params.put("offer_number_id", offerNumberId);
        params.put("receipt_email", userData.email);
        params.put("country_code", userData.countryCode);
        params.put("zip_code", userData.zipCode);
        params.put("g-recaptcha-response", captchaToken);
        if (promoCode != null && !promoCode.isEmpty()) {
            params.put("promo_code", promoCode);
        }
        post("https://api.service-host.example/api/v2/calling-credit/offer-number/stripe-payment-intent", params, (json, response) -> {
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
