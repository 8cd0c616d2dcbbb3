/*
 * Handles the reCAPTCHA result before VerificationActivity asks for a code by the chosen
 * VerificationMethod. On success it shows the loading indicator and builds a
 * VerificationRequestApi from the activity's phone number and country ISO, the method and the
 * reCAPTCHA token. On failure it logs the reason and leaves the resend buttons usable.
 */
package numero.assistant.callbacks;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.zensavan.common.utils.VerifyReCaptcha;

import numero.api.VerificationRequestApi;
import numero.assistant.auth.VerificationActivity;

import org.linphone.mediastream.Log;

import strings.StringConcat;

public final class VerificationRecaptchaListener implements VerifyReCaptcha.VerifyReCaptchaListener {
    public final VerificationActivity activity;
    public final VerificationMethod verificationType;

    @Override
    public final void onFailed(String reason) {
        String log = StringConcat.concat("confirmMobileNumber error =>", reason);
        Log.d(log);
        VerificationActivity activity = this.activity;

        // On failure both resend buttons are re-enabled and underlined so the user can
        // retry. The loading indicator is not touched.
        activity.resendButton.setEnabled(true);
        activity.whatsappButton.setEnabled(true);
        TextView whatsappButton = activity.whatsappButton;
        int paintFlags = whatsappButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG;
        whatsappButton.setPaintFlags(paintFlags);
        TextView resendButton = activity.resendButton;
        paintFlags = resendButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG;
        resendButton.setPaintFlags(paintFlags);
    }

    @Override
    public final void onSuccess(String recaptchaToken) {
        VerificationActivity activity = this.activity;
        activity.loadingIndicator.setVisibility(View.VISIBLE);

        String phoneNumber = activity.phoneNumber;
        String countryIso = activity.countryIso;
        VerificationMethod verificationType = this.verificationType;

        VerificationRequestApi verificationRequest = new VerificationRequestApi(activity, phoneNumber, verificationType, countryIso, recaptchaToken);
        // Mode 0 is not 3, so the reply reaches onResponse's code-request branch, which hides the
        // loader shown above.
        verificationRequest.listener = new VerificationCallback(activity, 0);
    }

    public VerificationRecaptchaListener(VerificationActivity activity, VerificationMethod verificationType) {
        this.activity = activity;
        this.verificationType = verificationType;
    }
}
