/*
 * Adapter from the presenter's PaymentResultListener callbacks to PaymentStatusListener: each
 * result is passed on unchanged, and a failure message is forwarded exactly as given.
 */
package verification;

import androidx.activity.ComponentActivity;

import app.payment.PaymentStatusListener;
import calvetro.CalveTroPresenter;
import purchase.PaymentResultListener;

/**
 * Card payment of a social media number in Stripe's payment sheet, through the number screens'
 * payment sheet presenter (calvetro.CalveTroPresenter): built while the screen is created, shown
 * with the client secret of the payment intent the server opened. A paid sheet reports
 * onStripPaymentSelected, a failed one onPaymentFailed, a cancelled one nothing.
 */
public final class Verifier implements PaymentResultListener {
    public final PaymentStatusListener listener;
    public final CalveTroPresenter presenter;

    public Verifier(ComponentActivity activity, PaymentStatusListener listener) {
        this.listener = listener;
        presenter = new CalveTroPresenter(activity, this);
    }

    public void present(String clientSecret) {
        // clientSecret goes to the presenter as is. present does nothing else, so results arrive
        // only through the two overrides below.
        presenter.start(clientSecret);
    }

    @Override
    public void onStripeSelected() {
        listener.onStripPaymentSelected();
    }

    @Override
    public void onPaymentFailed(String message) {
        listener.onPaymentFailed(message);
    }
}
