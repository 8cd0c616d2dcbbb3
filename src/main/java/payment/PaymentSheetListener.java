/*
 * Pair of callbacks that PaymentResultCallback calls with a sheet's result.
 */
package payment;

/** The outcome of a card payment made in the payment sheet. */
public interface PaymentSheetListener {
    void onPaymentSuccess();

    /**
     * receipt holds the failure's localized message, not a receipt.
     */
    void onPaymentFailed(String receipt);
}
