/*
 * Opens the terms page through ChangeNumberActivity.openTermsPage, passing the address from the
 * terms_url string and the terms title resource; the clicked view is not used.
 */
package numero.assistant.callbacks;

import android.view.View;

import numero.assistant.auth.ChangeNumberActivity;

import org.linphone.R;

/**
 * Opens the terms page from the link in the rules text of ChangeNumberActivity.
 */
public final class TermsClickListener implements View.OnClickListener {
    public final ChangeNumberActivity activity;

    public TermsClickListener(ChangeNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ChangeNumberActivity.openTermsPage(activity, activity.getString(R.string.terms_url), R.string.terms);
    }
}
