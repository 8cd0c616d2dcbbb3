/*
 * Starts a card payment for one number offer by handing StripePaymentRequest the offer-number
 * endpoint and the form field that names the offer; building, parsing and delivery all happen in
 * the superclass.
 */
package app.calling.offers;

import android.content.Context;

import numero.velnovan.pakcages.details.options.PaymentUserData;

/**
 * Opens a card payment for a calling-credit number offer (minutes with a number, "number_offer_type"
 * "2"), named by its "offer_number_id": as {@link StripePaymentRequest} for an offer. Starts at once;
 * the response (data a PaymentIntent) reaches listener on the main thread, null when the request fails.
 */
public final class NumberOfferPaymentRequest extends StripePaymentRequest {
    public NumberOfferPaymentRequest(Context context, String offerNumberId, String captchaToken, String promoCode, PaymentUserData userData) {
        // The post is issued from the superclass constructor, so listener can only be set once the
        // request is already under way.
        super(context, "https://api.service-host.example/api/v2/calling-credit/offer-number/stripe-payment-intent", "offer_number_id",
                offerNumberId, userData, captchaToken, promoCode);
    }
}
