/*
 * Drops any result other than RESULT_OK; for kind 0 it stores the returned documentId on the
 * activity and shows it, and for any other kind it calls onPaymentSuccess on the payment listener
 * reached through the activity's payment client, just as a finished payment page does.
 */
package dispatch;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import numero.local_esim.LocalESimCountriesActivity;

/**
 * The results of the screens the local eSIM screen opens; kind 0 the document upload (its
 * documentId goes with the purchase), 1 the card payment page.
 */
public final class LauncherResultHandler implements ActivityResultCallback<ActivityResult> {
    public final LocalESimCountriesActivity activity;
    public final int kind;

    public LauncherResultHandler(LocalESimCountriesActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        if (kind == 0) {
            // A successful upload that returns no Intent changes nothing.
            if (result.getData() != null) {
                // If the extra is absent, documentNumber becomes null and the text shows empty.
                activity.documentNumber = result.getData().getStringExtra("documentId");
                activity.documentText.setText(activity.documentNumber);
            }
        } else {
            activity.paymentClient.helper.listener.onPaymentSuccess();
        }
    }
}
