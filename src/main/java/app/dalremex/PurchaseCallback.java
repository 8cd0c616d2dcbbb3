/*
 * Contract for receiving a ready PaymentIntent together with a string reference.
 */
package app.dalremex;

import esim.purchase.PaymentIntent;

public interface PurchaseCallback {
    void onPurchaseResult(PaymentIntent intent, String ref);
}
