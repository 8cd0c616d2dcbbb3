/*
 * Opens the terms page through Registration2Activity.openTermsPage, passing the address from the
 * terms_url string and the terms title resource; the clicked view is not used.
 */
package numero.assistant.callbacks;

import android.view.View;

import numero.assistant.auth.Registration2Activity;

import org.linphone.R;

/**
 * Opens the terms page from the link in the rules text of Registration2Activity.
 */
public final class RegistrationTermsClickListener implements View.OnClickListener {
    public final Registration2Activity activity;

    public RegistrationTermsClickListener(Registration2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Registration2Activity.openTermsPage(activity, activity.getString(R.string.terms_url), R.string.terms);
    }
}
