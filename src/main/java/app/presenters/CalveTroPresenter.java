package app.presenters;

import androidx.activity.ComponentActivity;

import com.stripe.android.paymentsheet.PaymentSheet;

import app.payments.PaymentListener;
import esim.purchase.PaymentIntent;
import payment.PaymentResultCallback;
import payment.PaymentSheetHelper;
import payment.PaymentSheetListener;

/**
 * Card payment of a mobile or toll-free number in Stripe's payment sheet: built while the screen
 * is created (the sheet registers for its result then), started with the client secret of the
 * payment intent the server opened.
 */
public final class CalveTroPresenter implements PaymentSheetListener {
    public final PaymentListener listener;
    public final PaymentSheetHelper helper = new PaymentSheetHelper();

    public CalveTroPresenter(ComponentActivity activity, PaymentListener listener) {
        this.listener = listener;
        helper.context = activity;
        helper.listener = this;
        helper.paymentSheet = new PaymentSheet(activity, new PaymentResultCallback(helper));
    }

    public void startPayment(String clientSecret) {
        PaymentIntent intent = new PaymentIntent();
        intent.clientSecret = clientSecret;
        helper.presentPaymentSheet(intent);
    }

    @Override
    public void onPaymentSuccess() {
        listener.onStripPaymentConfirmed();
    }

    @Override
    public void onPaymentFailed(String message) {
        listener.onPaymentFailed(message);
    }
}
