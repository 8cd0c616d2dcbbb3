package app.voicemail;

import android.content.Intent;
import android.view.View;

import app.background.tasks.BackgroundTask;

import numero.velnovan.voicemail.VoiceMail;

import org.linphone.CallActivity;
import org.linphone.LinphoneManager;
import org.linphone.R;

/**
 * Click listener for the VoiceMail screen: the enable switch (action 0),
 * the save button (action 1) and the voicemail call (any other action).
 */
public final class VoiceMailClickListener implements View.OnClickListener {

    public final VoiceMail voiceMail;
    public final int action;

    public VoiceMailClickListener(VoiceMail voiceMail, int action) {
        this.action = action;
        this.voiceMail = voiceMail;
    }

    /**
     * Handles the click according to the action.
     *
     * @param view The view that was clicked.
     */
    @Override
    public final void onClick(View view) {
        // Action 0 sends a request only when the switch is turned off; turning it on just shows
        // the save button.
        VoiceMail voiceMail = this.voiceMail;
        switch (action) {
            case 0:
                // Check if the voice mail switch is not checked.
                if (!voiceMail.enableSwitch.isChecked()) {

                    // Hide the save button and show the loading indicator.
                    voiceMail.saveButton.setVisibility(View.GONE);
                    voiceMail.loadingIndicator.setVisibility(View.VISIBLE);

                    // Send the request that turns voicemail off.
                    VoiceMailStatusRequest request = new VoiceMailStatusRequest(voiceMail);
                    // The callback is set after the task is queued, so a very fast result could
                    // find it still null.
                    request.executor.execute(new BackgroundTask(request, 22));
                    request.callback = new VoiceMailResultCallback(voiceMail, 0);
                } else {
                    // If the switch is checked, show the save button.
                    voiceMail.saveButton.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                // Get the user's email address from the email input field.
                voiceMail.email = voiceMail.emailField.getText().toString();

                // If the email address is empty, show an error message.
                if (voiceMail.email.equals("")) {
                    String title = voiceMail.getString(R.string.alert);
                    String message = voiceMail.getString(R.string.please_enter_email);
                    voiceMail.showMessageDialog(title, message, R.drawable.alert_img_3);
                } else {
                    voiceMail.loadingIndicator.setVisibility(View.VISIBLE);
                    EmailValidationRequest request = new EmailValidationRequest(voiceMail, voiceMail.email);
                    // Mode 2 falls into the default branch of VoiceMailResultCallback, which
                    // stores the email as enabled.
                    request.callback = new VoiceMailResultCallback(voiceMail, 2);
                }
                break;
            default:
                // Check if there is an active Internet connection
                if (voiceMail.checkConnectionWithShowMessage()) {
                    // If the LinphoneManager instance is instantiated and the LinphoneCore instance is in a call, start the CallActivity.
                    if (LinphoneManager.isInstanciated()) {
                        LinphoneManager.getInstance();
                        // An ongoing call reopens the call screen instead of placing a second
                        // call.
                        if (LinphoneManager.getLc().isIncall()) {
                            voiceMail.startActivity(new Intent(voiceMail, CallActivity.class));
                            break;
                        }
                    }
                    // If the LinphoneManager instance is instantiated, start a new outgoing call to the voicemail number.
                    if (LinphoneManager.isInstanciated()) {
                        // The call is placed only when the manager exists; otherwise the click
                        // does nothing.
                        LinphoneManager.getInstance().newOutgoingCall("1234", "Voicemail");
                        voiceMail.startActivity(new Intent(voiceMail, CallActivity.class));
                    }
                }
                break;
        }
    }
}
