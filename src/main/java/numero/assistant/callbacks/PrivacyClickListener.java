/*
 * Opens the privacy policy through ChangeNumberActivity.openTermsPage, passing the page address
 * from the privacy_url string and the privacy_policy title resource; the clicked view is not used.
 */
package numero.assistant.callbacks;

import android.view.View;

import numero.assistant.auth.ChangeNumberActivity;

import org.linphone.R;

/**
 * Opens the privacy policy page from the link in the rules text of ChangeNumberActivity.
 */
public final class PrivacyClickListener implements View.OnClickListener {
    public final ChangeNumberActivity activity;

    public PrivacyClickListener(ChangeNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ChangeNumberActivity.openTermsPage(activity, activity.getString(R.string.privacy_url), R.string.privacy_policy);
    }
}
