package numero.assistant.callbacks;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.country.CountryHelper;
import app.model.BaseResponse2;
import numero.api.ActivityCallback;
import numero.api.DeviceRegistrationTask;
import numero.assistant.auth.VerificationActivity;
import numero.base.BaseActivity;

import org.linphone.R;
import org.linphone.mediastream.Log;

import phoneauth.TokenResult;

/**
 * mode decides onComplete. With 1 the task goes to onFirebaseSignIn. Any other value reads a
 * TokenResult and registers the device. onResponse ignores mode.
 */
public final class VerificationCallback implements ActivityCallback, OnCompleteListener {
    public final int mode;
    public final VerificationActivity activity;

    @Override
    public void onResponse(BaseResponse2 response) {
        VerificationActivity activity = this.activity;
        // Hidden first so the indicator clears on both success and failure.
        activity.loadingIndicator.setVisibility(View.INVISIBLE);
        try {
            boolean success = response.isSuccess();
            if (!success) {
                String title = activity.getString(R.string.alert);
                String message = response.getMessage();
                activity.showMessageDialog(title, message);

                // On failure both resend options come back so the user can retry.
                activity.resendButton.setEnabled(true);
                activity.whatsappButton.setEnabled(true);
                TextView whatsappButton = activity.whatsappButton;
                // 8 is Paint.UNDERLINE_TEXT_FLAG. ORing adds the underline and keeps the other
                // flags.
                int paintFlags = whatsappButton.getPaintFlags() | 8;
                whatsappButton.setPaintFlags(paintFlags);
                TextView resendButton = activity.resendButton;
                paintFlags = resendButton.getPaintFlags() | 8;
                resendButton.setPaintFlags(paintFlags);
            } else {
                String success2 = activity.getString(R.string.success);
                String smsSentTo = activity.getString(R.string.WhatsApp_SMS_sent_to_mobile);
                activity.showMessageDialog(success2, smsSentTo, R.drawable.success);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onComplete(Task task) {
        VerificationActivity activity = this.activity;
        switch (mode) {
            case 1:
                try {
                    activity.loadingIndicator.setVisibility(View.INVISIBLE);
                    // The indicator is hidden before the hand-off, so it clears even if
                    // onFirebaseSignIn throws.
                    activity.onFirebaseSignIn(task);
                } catch (Exception e) {
                }
                break;
            default:
                try {
                    // getResult throws if the task failed. The catch then only prints the trace,
                    // and no registration is made.
                    TokenResult result = (TokenResult) task.getResult();
                    String token = result.token;
                    Log.d("signI Firebase ", "signInWithFirebaseResponse smsToken received");
                    activity.loadingIndicator.setVisibility(View.VISIBLE);
                    // The emulator flag is sent as the string "1" or "0".
                    String emulated = BaseActivity.isEmulator() ? "1" : "0";
                    String simCountryCode = CountryHelper.getSimCountryCode(activity);
                    DeviceRegistrationTask deviceRegistrationTask = new DeviceRegistrationTask(activity, emulated, token, simCountryCode);
                    // Mode 3 is not 1, so that callback's onResponse behaves as in any other mode.
                    deviceRegistrationTask.registrar = new VerificationCallback(activity, 3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    public VerificationCallback(VerificationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
