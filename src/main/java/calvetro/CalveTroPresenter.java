/*
 * Connects a screen to Stripe's PaymentSheet through PaymentSheetHelper and turns the helper's
 * outcomes into PaymentResultListener calls. All wiring happens in the constructor. start then
 * only hands the helper the secret to present.
 */
package calvetro;

import androidx.activity.ComponentActivity;

import com.stripe.android.paymentsheet.PaymentSheet;

import esim.purchase.PaymentIntent;
import payment.PaymentResultCallback;
import payment.PaymentSheetHelper;
import payment.PaymentSheetListener;
import purchase.PaymentResultListener;

/**
 * Card payment of a number in Stripe's payment sheet: built while the screen is created (the sheet
 * registers for its result then), started with the client secret of the payment intent the server
 * opened. A paid sheet reports onStripeSelected, a failed one onPaymentFailed, a cancelled one
 * nothing.
 */
public final class CalveTroPresenter implements PaymentSheetListener {
    public final PaymentResultListener listener;
    public final PaymentSheetHelper helper = new PaymentSheetHelper();

    public CalveTroPresenter(ComponentActivity activity, PaymentResultListener listener) {
        this.listener = listener;
        // Wired both ways: the helper reports to this object, and the sheet's result callback is
        // given the helper.
        helper.context = activity;
        helper.listener = this;
        // Creating the sheet registers an activity-result launcher, which throws once the activity
        // has started, so this constructor belongs in onCreate.
        helper.paymentSheet = new PaymentSheet(activity, new PaymentResultCallback(helper));
    }

    public void start(String clientSecret) {
        // Only the client secret is filled; the helper presents the sheet from it.
        PaymentIntent intent = new PaymentIntent();
        intent.clientSecret = clientSecret;
        helper.presentPaymentSheet(intent);
    }

    @Override
    public void onPaymentSuccess() {
        // A paid sheet is reported through onStripeSelected.
        listener.onStripeSelected();
    }

    @Override
    public void onPaymentFailed(String message) {
        listener.onPaymentFailed(message);
    }
}
