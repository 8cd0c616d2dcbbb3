/*
 * OTP field listener for VerificationActivity that hides the earlier wrong-code text whenever the
 * user types.
 */
package otp;

import android.view.View;

import in.aabhasjindal.otptextview.OTPListener;
import numero.assistant.auth.VerificationActivity;

/**
 * Listens to the code field of VerificationActivity: typing hides the message of an earlier
 * wrong code; the code is sent with the confirm button.
 */
public final class BundleDetailsHolder implements OTPListener {
    public final VerificationActivity activity;

    public BundleDetailsHolder(VerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInteractionListener() {
        // INVISIBLE rather than GONE keeps the text's space, so the layout does not jump.
        activity.errorCodeText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onOTPComplete(String otp) {
    }
}
