/*
 * Reports the outcome of a card payment confirmation on the eSIM screen. Completion shows a
 * success dialog whose callback object is built from this listener and 6, and failure shows a
 * Payment failed dialog with the given message.
 */
package app.taldavex;

import numero.local_esim.my.MyLocalEsimActivity;

import org.linphone.R;

import payment.ConfirmationListener;

public final class PaymentResultListener implements ConfirmationListener {

    public final MyLocalEsimActivity activity;

    public PaymentResultListener(MyLocalEsimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPaymentCompleted() {
        activity.showMessageDialog(
                activity.getString(R.string.paymnt_completed_3),
                activity.getString(R.string.paymnt_completed_strip_msg),
                new com.vungle.ads.internal.platform.a_2(this, 6));
    }

    @Override
    public void onPaymentFailed(String message) {
        activity.showMessageDialog("Payment failed", message);
    }
}
