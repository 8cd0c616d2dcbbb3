/*
 * Contract for opening a calling-credit group together with its promo terms and payment methods.
 */
package app.promo;

import numero.api.data_packages.promo.PromoCodeTerms;
import numero.bean.balance.creditbundle.CallingBundleGroup;
import numero.bean.local_esim.PaymentMethods;

/**
 * Opens a calling-credit group with the promo terms and payment methods that go with it.
 */
public interface OfferHandler {
    void applyPromo(CallingBundleGroup group, PromoCodeTerms terms, PaymentMethods paymentMethods);
}
