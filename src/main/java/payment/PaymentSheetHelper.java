/*
 * Holds the sheet, its context and the listener, all of which PaymentClient sets before use.
 */
package payment;

import android.content.Context;

import com.stripe.android.paymentsheet.PaymentSheet;

import esim.purchase.PaymentIntent;

import org.linphone.R;

/** Pays a payment intent the server opened in Stripe's payment sheet; the result goes to listener. */
public final class PaymentSheetHelper {
    public Context context;
    public PaymentSheetListener listener;
    public PaymentSheet paymentSheet;

    public void presentPaymentSheet(PaymentIntent paymentIntent) {
        // paymentSheet and context must be set first; the app name is what the sheet shows as the
        // merchant.
        paymentSheet.presentWithPaymentIntent(paymentIntent.clientSecret,
                new PaymentSheet.Configuration(context.getString(R.string.app_name)));
    }
}
