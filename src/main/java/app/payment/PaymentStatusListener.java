/*
 * Callbacks telling the social media screen that a card payment succeeded, or failed with a
 * message.
 */
package app.payment;

/** The outcome of a number's card payment in the social media screen. */
public interface PaymentStatusListener {
    /** The card (Stripe) payment went through. */
    void onStripPaymentSelected();

    void onPaymentFailed(String message);
}
