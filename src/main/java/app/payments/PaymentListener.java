/*
 * Callbacks reporting a confirmed card payment, or a failure with its message, from the payment
 * sheet.
 */
package app.payments;

/** The outcome of a number's card payment in Stripe's payment sheet (a cancelled sheet tells nothing). */
public interface PaymentListener {
    void onStripPaymentConfirmed();

    void onPaymentFailed(String message);
}
