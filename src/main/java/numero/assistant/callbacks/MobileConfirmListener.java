/*
 * Handles the reCAPTCHA result for a phone number entered in Registration2Activity. On failure it
 * only logs the error. On success it shows the activity's loading indicator and builds a
 * LoginRequest from the number, the SIM country code, the reCAPTCHA token and an emulator flag.
 * That request is given a mode-1 MultiCallback for the same activity and number.
 */
package numero.assistant.callbacks;

import android.view.View;

import com.zensavan.common.utils.VerifyReCaptcha;

import app.country.CountryHelper;
import numero.api.LoginRequest;
import numero.assistant.auth.Registration2Activity;
import numero.base.BaseActivity;

import org.linphone.mediastream.Log;

import strings.StringConcat;

public final class MobileConfirmListener implements VerifyReCaptcha.VerifyReCaptchaListener {
    public final Registration2Activity activity;
    public final String phoneNumber;

    @Override
    public final void onFailed(String error) {
        String log = StringConcat.concat("confirmMobileNumber error =>", error);
        Log.d(log);
    }

    @Override
    public final void onSuccess(String s) {
        Registration2Activity activity = this.activity;
        activity.loadingIndicator.setVisibility(View.VISIBLE);
        String simCountryCode = CountryHelper.getSimCountryCode(activity);
        boolean emulated = BaseActivity.isEmulator();
        LoginRequest loginRequest = new LoginRequest(activity, this.phoneNumber, simCountryCode, s, emulated);
        loginRequest.callback = new MultiCallback(1, activity, phoneNumber);
    }

    public MobileConfirmListener(Registration2Activity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }
}
