/*
 * Connects recharge-screen events to a RechargeActivity. A ready payment intent is launched
 * through the activity's payment launcher, and a chosen country opens that country's plans. A
 * promo request opens calling-credit offers, whose restore callback is this same object.
 */
package app.dalremex;

import app.promo.OfferHandler;
import app.credits.offers.CallingCreditOffersFragment;
import numero.api.data_packages.promo.PromoCodeTerms;
import numero.bean.balance.creditbundle.CallingBundleGroup;
import numero.bean.local_esim.PaymentMethods;
import esim.purchase.PaymentIntent;

import numero.bean.numbers.LocalPlanCountry;
import numero.velnovan.recharge.RechargeActivity;

public final class RechargeCallback implements PurchaseCallback, OfferHandler {
    public final int kind;
    public final RechargeActivity activity;

    public RechargeCallback(RechargeActivity rechargeActivity, int i) {
        this.kind = i;
        this.activity = rechargeActivity;
    }

    @Override
    public void onPurchaseResult(PaymentIntent paymentIntent, String str) {
        this.activity.paymentLauncher.launch(paymentIntent);
    }

    /**
     * Every kind opens the chosen country's plans the same way, passing true to showCountryPlans.
     */
    public void selectCountry(LocalPlanCountry localPlanCountry) {
        int i = this.kind;
        RechargeActivity rechargeActivity = this.activity;
        switch (i) {
            case 1: {
                int mode = RechargeActivity.mode;
                rechargeActivity.showCountryPlans(localPlanCountry, true);
                return;
            }
            default: {
                int mode = RechargeActivity.mode;
                rechargeActivity.showCountryPlans(localPlanCountry, true);
                return;
            }
        }
    }

    /** A calling-credit group opens its offers on the recharge screen; their card payments go to its payment sheet. */
    @Override
    public void applyPromo(CallingBundleGroup group, PromoCodeTerms terms, PaymentMethods paymentMethods) {
        CallingCreditOffersFragment offers = CallingCreditOffersFragment.newInstance(group, terms, paymentMethods);
        offers.restoreCallback = this;
        activity.show(offers);
    }
}
