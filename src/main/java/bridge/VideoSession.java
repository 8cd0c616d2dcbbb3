/*
 * Holds a screen, an order id and a kind until a billing completion arrives. It then reports that
 * order to the screen as paid.
 */
package bridge;

import app.paymentoptions.PaymentMethod2;
import billing.CompletionCallback;
import numero.velnovan.numbers.details.GalteNia;

/**
 * Kind 10: once the store purchase of a number is acknowledged, GalteNia shows the purchase
 * success for the order, paid through the store.
 */
public final class VideoSession implements CompletionCallback {
    public final int kind;
    public final GalteNia activity;
    public final String orderId;

    public VideoSession(int kind, GalteNia activity, String orderId) {
        this.kind = kind;
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void onComplete2() {
        // The reported method is always GooglePay, whatever kind holds.
        activity.onPurchaseSuccess(orderId, PaymentMethod2.GooglePay);
    }
}
