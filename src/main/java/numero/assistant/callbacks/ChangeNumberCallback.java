/*
 * Hands the server's answer to a number change back to ChangeNumberActivity, and serves as the OK
 * action of the success message, where it stores the number and closes the screen with RESULT_OK.
 * One instance plays both roles, so the phoneNumber it holds is the number that was checked.
 */
package numero.assistant.callbacks;

import android.app.Activity;
import android.view.View;

import com.zensavan.common.utils.NumeroPrefsManager;

import app.cyvaria.BundleActionCallback;
import app.model.BaseResponse2;
import numero.api.ActivityCallback;
import numero.assistant.auth.ChangeNumberActivity;

/**
 * The change of the login number on ChangeNumberActivity: the server's answer goes to
 * handleNumberCheck; the OK of the success message keeps the new number and closes the screen.
 */
public final class ChangeNumberCallback implements ActivityCallback, BundleActionCallback {
    public final ChangeNumberActivity activity;
    public final String phoneNumber;

    public ChangeNumberCallback(ChangeNumberActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onResponse(BaseResponse2 response) {
        // The request has answered, so the screen drops its hold on it before the answer is
        // handled.
        activity.pendingRequest = null;
        activity.loadingIndicator.setVisibility(View.INVISIBLE);
        activity.handleNumberCheck(response, phoneNumber);
    }

    @Override
    public void onAction() {
        // The number is stored before finish, so it is already saved when the result reaches the
        // caller.
        NumeroPrefsManager.getInstance().setLoginNumber(phoneNumber);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
