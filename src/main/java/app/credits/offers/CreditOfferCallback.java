/*
 * Declares one callback that hands on a chosen offer group with its promo terms and payment
 * methods.
 */
package app.credits.offers;

import numero.api.data_packages.promo.PromoCodeTerms;
import numero.bean.balance.creditbundle.CallingBundleGroup;
import numero.bean.local_esim.PaymentMethods;

// ─── Callback interface ────────────────────────────────────────────────────

public interface CreditOfferCallback {
    /**
     * Takes the same three values that newInstance stores as arguments.
     */
    void onOfferSelected(CallingBundleGroup callingBundleGroup,
                         PromoCodeTerms promoCodeTerms,
                         PaymentMethods paymentMethods);
}
