/*
 * Carries the social media number screen and a purchase's JSON so that, when billing reports
 * completion through onComplete2, the screen can show its success state for that purchase.
 */
package app.holder4;

import app.paymentoptions.PaymentMethod2;
import billing.CompletionCallback;
import numero.velnovan.numbers.details.GalteNiaForSocialMediaActivity;

/**
 * Kind 10: once the store purchase of a social media number is acknowledged, the screen shows the
 * purchase success for it, paid through the store.
 */
public final class TaggedHolder implements CompletionCallback {
    public final int kind;
    public final GalteNiaForSocialMediaActivity activity;
    public final String purchaseJson;

    public TaggedHolder(int kind, GalteNiaForSocialMediaActivity activity, String purchaseJson) {
        this.kind = kind;
        this.activity = activity;
        this.purchaseJson = purchaseJson;
    }

    @Override
    public void onComplete2() {
        // The JSON is handed over as received, and the method is always GooglePay.
        activity.showPurchaseSuccess(purchaseJson, PaymentMethod2.GooglePay);
    }
}
