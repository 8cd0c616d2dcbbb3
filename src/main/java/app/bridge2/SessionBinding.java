package app.bridge2;

import com.zensavan.common.utils.VerifyReCaptcha;

import numero.assistant.auth.Registration2Activity;
import numero.assistant.callbacks.ConfirmDialogListener;
import numero.assistant.callbacks.MobileConfirmListener;

/**
 * The answer to the confirmation of the number on Registration2Activity: a confirmed number is
 * checked by reCAPTCHA, then logged in; an edit leaves it in its field.
 */
public final class SessionBinding implements ConfirmDialogListener {
    public final Registration2Activity activity;
    public final String phoneNumber;

    public SessionBinding(Registration2Activity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onConfirmClicked() {
        VerifyReCaptcha.verifyRecaptcha(activity, new MobileConfirmListener(activity, phoneNumber));
    }

    @Override
    public void onEditClicked() {
        activity.phoneNumberField.requestFocus();
    }
}
