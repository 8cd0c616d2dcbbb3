/*
 * Adapts the payment sheet presenter's result callbacks to a PaymentListener. The wrapped
 * presenter reports to this object, which forwards success and failure unchanged, and startPayment
 * hands the client secret straight to the presenter.
 */
package app.presenters;

import androidx.activity.ComponentActivity;

import app.payments.PaymentListener;
import purchase.PaymentResultListener;

/**
 * Card payment of a mobile or toll-free number in Stripe's payment sheet, through the number
 * screens' payment sheet presenter (calvetro.CalveTroPresenter): built while the screen is created,
 * started with the client secret of the payment intent the server opened.
 */
public final class CalveTroPresenter implements PaymentResultListener {
    public final PaymentListener listener;
    public final calvetro.CalveTroPresenter presenter;

    public CalveTroPresenter(ComponentActivity activity, PaymentListener listener) {
        this.listener = listener;
        // listener is assigned before this line, so it is in place for any result the presenter
        // reports.
        presenter = new calvetro.CalveTroPresenter(activity, this);
    }

    public void startPayment(String clientSecret) {
        presenter.start(clientSecret);
    }

    @Override
    public void onStripeSelected() {
        listener.onStripPaymentConfirmed();
    }

    @Override
    public void onPaymentFailed(String message) {
        listener.onPaymentFailed(message);
    }
}
