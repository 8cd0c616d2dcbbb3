package verification;

import androidx.activity.ComponentActivity;

import com.stripe.android.paymentsheet.PaymentSheet;

import app.payment.PaymentStatusListener;
import esim.purchase.PaymentIntent;
import payment.PaymentResultCallback;
import payment.PaymentSheetHelper;
import payment.PaymentSheetListener;

/**
 * Card payment of a social media number in Stripe's payment sheet: built while the screen is
 * created (the sheet registers for its result then), shown with the client secret of the payment
 * intent the server opened. A paid sheet reports onStripPaymentSelected, a failed one
 * onPaymentFailed, a cancelled one nothing.
 */
public final class Verifier implements PaymentSheetListener {
    public final PaymentStatusListener listener;
    public final PaymentSheetHelper helper = new PaymentSheetHelper();

    public Verifier(ComponentActivity activity, PaymentStatusListener listener) {
        this.listener = listener;
        helper.context = activity;
        helper.listener = this;
        helper.paymentSheet = new PaymentSheet(activity, new PaymentResultCallback(helper));
    }

    public void present(String clientSecret) {
        PaymentIntent intent = new PaymentIntent();
        intent.clientSecret = clientSecret;
        helper.presentPaymentSheet(intent);
    }

    @Override
    public void onPaymentSuccess() {
        listener.onStripPaymentSelected();
    }

    @Override
    public void onPaymentFailed(String message) {
        listener.onPaymentFailed(message);
    }
}
