package app.voicemail;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.zensavan.common.utils.tracking.EventLogHelper;

import app.model.BaseResponse2;

import numero.api.ActivityCallback;
import numero.velnovan.voicemail.VoiceMail;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

/**
 * This class is the response listener of the voicemail module.
 * It implements the ActivityCallback and OnBackClickListener interfaces.
 */
public final class VoiceMailResultCallback implements ActivityCallback, TopActionBarFragment.OnBackClickListener {

    public final VoiceMail voiceMail;
    public final int mode;

    public VoiceMailResultCallback(VoiceMail voiceMail, int mode) {
        this.mode = mode;
        this.voiceMail = voiceMail;
    }

    /**
     * This method is called when the voice mail request has finished.
     * It checks to see if the request was successful and updates the user interface accordingly.
     *
     * @param result The response object from the voice mail request.
     */
    @Override
    public final void onResponse(BaseResponse2 result) {
        // Every mode hides the loading indicator first, so it never stays visible after a result.
        VoiceMail voiceMail = this.voiceMail;
        switch (mode) {
            case 0:
                // Hide the loading indicator.
                voiceMail.loadingIndicator.setVisibility(View.INVISIBLE);

                // If the result is not null, check if it was successful.
                if (result != null) {
                    if (result.isSuccess()) {
                        //Disable the voice mail.
                        SharedPreferences.Editor editor = voiceMail.getSharedPreferences("voicemail", Context.MODE_PRIVATE).edit();
                        // Disabling clears the stored email and sets the flag to "0"; the key
                        // spelling must match what readers use.
                        editor.putString("voicemail_email", "");
                        editor.putString("is_enabeled", "0").apply();

                        // Show  message.
                        String title = voiceMail.getString(R.string.success);
                        String message = voiceMail.getString(R.string.voicemail_attachment_disabled);
                        voiceMail.showMessageDialog(title, message, R.drawable.success);
                    } else {
                        // Failure shows an alert without the server message, unlike the enable
                        // branch.
                        voiceMail.showMessageDialog(voiceMail.getString(R.string.alert), null, R.drawable.alert_img_3);
                    }
                }
                break;
            case 1:
                // Hide the loading indicator.
                voiceMail.loadingIndicator.setVisibility(View.INVISIBLE);
                // Success here means response code "1", and result.data must be a String or the
                // cast throws.
                if (result != null && result.getResponseCode().equals("1")) {
                    // Get the new voice mail status from the result.
                    String newStatus = (String) result.data;

                    // Update the text view.
                    voiceMail.statusText.setText(newStatus);

                    // If the new status is not "0", show the screen image and the content layout.
                    if (!newStatus.equals("0")) {
                        voiceMail.screenImage.setVisibility(View.VISIBLE);
                        voiceMail.contentLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                // Hide the loading indicator.
                voiceMail.loadingIndicator.setVisibility(View.INVISIBLE);

                // If the result is not null, check if it was successful.
                if (result != null) {
                    if (result.isSuccess()) {
                        //Set the enable Voicemail.
                        SharedPreferences.Editor editor = voiceMail.getSharedPreferences("voicemail", Context.MODE_PRIVATE).edit();
                        // Saves the email captured at click time, so editing the field afterward
                        // does not change what is stored.
                        editor.putString("voicemail_email", voiceMail.email);
                        editor.putString("is_enabeled", "1").apply();
                        EventLogHelper.getInstance().SetVoiceMail();
                        // Show a success message to the user.
                        String title = voiceMail.getString(R.string.success);
                        String message = voiceMail.getString(R.string.voicemail_attachment_enabled);
                        voiceMail.showMessageDialog(title, message, R.drawable.success);
                    } else {
                        voiceMail.showMessageDialog(voiceMail.getString(R.string.alert), result.getMessage(), R.drawable.alert_img_3);
                    }
                }
                break;
        }
    }

    @Override
    public void onBackClick() {
        voiceMail.onBackPressed();
    }
}
