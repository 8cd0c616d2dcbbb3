/*
 * Opens the privacy policy through Registration2Activity.openTermsPage, passing the page address
 * from the privacy_url string and the privacy_policy title resource; the clicked view is not used.
 */
package numero.assistant.callbacks;

import android.view.View;

import numero.assistant.auth.Registration2Activity;

import org.linphone.R;

/**
 * Opens the privacy policy page from the link in the rules text of Registration2Activity.
 */
public final class RegistrationPrivacyClickListener implements View.OnClickListener {
    public final Registration2Activity activity;

    public RegistrationPrivacyClickListener(Registration2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Registration2Activity.openTermsPage(activity, activity.getString(R.string.privacy_url), R.string.privacy_policy);
    }
}
