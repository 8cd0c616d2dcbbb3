/*
 * A callback pair: one call when card payment begins, one with a message on failure.
 */
package purchase;

/** Hears how a card payment started through calvetro.CalveTroPresenter goes. */
public interface PaymentResultListener {
    /** The card (Stripe) payment was chosen and starts. */
    void onStripeSelected();

    void onPaymentFailed(String message);
}
