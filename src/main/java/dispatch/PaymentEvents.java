/*
 * Both outcomes are reported through dialogs on the activity: success shows the bought message
 * with a callback that opens MyLocalEsimActivity and finishes the purchase screen, failure shows
 * the given text as an alert.
 */
package dispatch;

import android.content.Intent;

import numero.local_esim.LocalESimCountriesActivity;
import numero.local_esim.my.MyLocalEsimActivity;

import org.linphone.R;

import payment.PaymentSheetListener;

/** The outcome of paying for a local eSIM: a paid one opens the user's local eSIMs. */
public final class PaymentEvents implements PaymentSheetListener {
    public final LocalESimCountriesActivity activity;

    public PaymentEvents(LocalESimCountriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPaymentSuccess() {
        activity.showMessageDialog(activity.getString(R.string.local_esim_title),
                activity.getString(R.string.local_esim_bought), () -> {
                    // Finishing after starting the list screen keeps the purchase screen off the
                    // back stack.
                    activity.startActivity(new Intent(activity, MyLocalEsimActivity.class));
                    activity.finish();
                });
    }

    @Override
    public void onPaymentFailed(String receipt) {
        activity.alertDialog(receipt);
    }
}
