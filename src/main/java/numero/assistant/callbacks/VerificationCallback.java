/*
 * Links VerificationActivity's code requests, Firebase sign-in and device registration. As a Task
 * listener, it either passes sign-in to the activity or takes the Firebase ID token and starts a
 * DeviceRegistrationTask whose answer comes back to a new instance. As an ActivityCallback, it
 * hides the loader and shows either a success dialog or, on failure, the server's message along
 * with re-enabled, underlined resend buttons.
 */
package numero.assistant.callbacks;

import android.graphics.Paint;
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

import com.google.firebase.auth.GetTokenResult;

/**
 * mode decides onComplete. With 1 the task goes to onSignInComplete. Any other value reads the
 * Firebase token and registers the device. onResponse with mode 3 takes that registration's answer
 * to onFirebaseVerifyResponse; any other mode answers a request for a code.
 */
public final class VerificationCallback implements ActivityCallback, OnCompleteListener {
    /**
     * Fixed per instance: VerificationRecaptchaListener creates mode 0 and onComplete creates mode
     * 3, so each step of the flow has its own instance.
     */
    public final int mode;
    public final VerificationActivity activity;

    @Override
    public void onResponse(BaseResponse2 response) {
        VerificationActivity activity = this.activity;
        // Mode 3 returns early, so the loading indicator is not hidden here.
        if (mode == 3) {
            activity.onFirebaseVerifyResponse(response);
            return;
        }
        activity.loadingIndicator.setVisibility(View.INVISIBLE);
        // Any exception from the response or the views is caught and dropped.
        try {
            boolean success = response.isSuccess();
            if (!success) {
                String title = activity.getString(R.string.alert);
                String message = response.getMessage();
                activity.showMessageDialog(title, message);

                // Re-enabling both resend buttons lets the user ask again after a refused request.
                activity.resendButton.setEnabled(true);
                activity.whatsappButton.setEnabled(true);
                TextView whatsappButton = activity.whatsappButton;
                // ORing adds the underline and keeps the other flags.
                int paintFlags = whatsappButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG;
                whatsappButton.setPaintFlags(paintFlags);
                TextView resendButton = activity.resendButton;
                paintFlags = resendButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG;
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
                    // onSignInComplete throws.
                    activity.onSignInComplete(task);
                } catch (Exception e) {
                }
                break;
            default:
                try {
                    // getResult throws if the task failed; the catch below then prints the error,
                    // and no registration starts.
                    GetTokenResult result = (GetTokenResult) task.getResult();
                    String token = result.getToken();
                    Log.d("signI Firebase ", "signInWithFirebaseResponse smsToken received");
                    activity.loadingIndicator.setVisibility(View.VISIBLE);
                    // The emulator flag travels as the string "1" or "0".
                    String emulated = BaseActivity.isEmulator() ? "1" : "0";
                    String simCountryCode = CountryHelper.getSimCountryCode(activity);
                    DeviceRegistrationTask deviceRegistrationTask = new DeviceRegistrationTask(activity, emulated, token, simCountryCode);
                    // Mode 3 takes the registration's answer to onFirebaseVerifyResponse.
                    deviceRegistrationTask.registrar = new VerificationCallback(activity, 3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Arguments come as activity then mode, the reverse of the field order.
     */
    public VerificationCallback(VerificationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
