/*
 * Sheet result callback made by PaymentClient that turns completed and failed results into calls
 * on the helper's listener.
 */
package payment;

import com.stripe.android.paymentsheet.PaymentSheetResult;
import com.stripe.android.paymentsheet.PaymentSheetResultCallback;

/** Hands the payment sheet's result to the helper's listener; a cancelled sheet tells nothing. */
public final class PaymentResultCallback implements PaymentSheetResultCallback {
    public final PaymentSheetHelper helper;

    public PaymentResultCallback(PaymentSheetHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onPaymentSheetResult(PaymentSheetResult result) {
        // The listener is read when the result comes, so a replaced listener gets it; with none
        // the result is dropped.
        if (helper.listener == null) return;
        if (result instanceof PaymentSheetResult.Completed) {
            helper.listener.onPaymentSuccess();
        } else if (result instanceof PaymentSheetResult.Failed) {
            // The failure's localized message, which may be null, is passed as the string
            // argument.
            helper.listener.onPaymentFailed(((PaymentSheetResult.Failed) result).getError().getLocalizedMessage());
        }
    }
}
