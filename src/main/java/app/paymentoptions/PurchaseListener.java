/*
 * A callback pair: one call for a chosen package option, and one carrying the payment method, user
 * data and promo-code details.
 */
package app.paymentoptions;

import numero.api.data_packages.promo.PromoCodeDetails;
import numero.velnovan.pakcages.details.options.PaymentUserData;

public interface PurchaseListener {
    void onPurchase(PaymentMethod2 paymentMethod, PaymentUserData data, PromoCodeDetails details);
    void onPackageSelected(PaymentOption option);
}
