package app.network.core;

import app.paymentoptions.PaymentMethod2;
import billing.CompletionCallback;
import numero.velnovan.numbers.details.GalteNiaForMobileAndTollFreeNumbersActivity;

/**
 * Kind 10: once the store purchase of a mobile or toll-free number is acknowledged, the screen
 * shows the purchase success for the order, paid through the store.
 */
public final class NetworkCore implements CompletionCallback {
    public final GalteNiaForMobileAndTollFreeNumbersActivity activity;
    public final String orderId;
    public final boolean flag;
    public final int kind;

    public NetworkCore(GalteNiaForMobileAndTollFreeNumbersActivity activity, String orderId, boolean flag, int kind) {
        this.activity = activity;
        this.orderId = orderId;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void onComplete2() {
        activity.onPurchaseComplete(orderId, PaymentMethod2.GooglePay);
    }
}
