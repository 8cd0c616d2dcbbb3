/*
 * One object serves as both the top bar's back listener and the verification request's callback;
 * back only finishes the activity.
 */
package verification;

import app.model.BaseResponse2;
import numero.api.ActivityCallback;
import numero.verifying.PurchaseVerificationActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

/**
 * The purchase verification screen's listeners: its top bar's back closes it; the server's answer to the code is shown,
 * and a verified purchase closes the screen once its message is confirmed.
 */
public final class VerificationCallbacks implements ActivityCallback, TopActionBarFragment.OnBackClickListener {
    public final PurchaseVerificationActivity activity;

    public VerificationCallbacks(PurchaseVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.finish();
    }

    @Override
    public void onResponse(BaseResponse2 response) {
        if (response != null && response.isSuccess()) {
            // finish is passed as the dialog's action, so the screen closes only after the user
            // confirms the success message.
            activity.showMessageDialog(activity.getString(R.string.purchase_verification), response.getMessage(), activity::finish);
        } else {
            // Falls back to the generic error text for a null response or an empty message, for
            // example a failed reply whose message is "".
            activity.alertDialog(response != null && !response.getMessage().isEmpty()
                    ? response.getMessage() : activity.getString(R.string.something_went_wrong));
        }
    }
}
