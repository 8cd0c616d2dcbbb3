/*
 * Wires a PaymentSheetHelper to an activity: the constructor fills in the context and listener,
 * then creates the sheet with a PaymentResultCallback on the same helper. pay shows the sheet for
 * an intent the server made.
 */
package payments;

import androidx.activity.ComponentActivity;

import com.stripe.android.paymentsheet.PaymentSheet;

import esim.purchase.PaymentIntent;

import payment.PaymentResultCallback;
import payment.PaymentSheetHelper;
import payment.PaymentSheetListener;

/**
 * Pays the card payments a screen's server opened in Stripe's payment sheet; the outcome goes to
 * the events. Made in onCreate, as the sheet registers for the activity's results.
 */
public final class PaymentClient {
    public final PaymentSheetHelper helper = new PaymentSheetHelper();

    public PaymentClient(ComponentActivity activity, PaymentSheetListener events) {
        helper.context = activity;
        helper.listener = events;
        // PaymentSheet registers for activity results when it is constructed, which Android allows
        // only before the activity is started.
        helper.paymentSheet = new PaymentSheet(activity, new PaymentResultCallback(helper));
    }

    public void pay(PaymentIntent paymentIntent) {
        helper.presentPaymentSheet(paymentIntent);
    }
}
