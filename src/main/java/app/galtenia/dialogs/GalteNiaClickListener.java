/*
 * Handles clicks on the social-media number screen, with the action choosing the effect. 1 and 2
 * open the terms and privacy pages from the loaded app constants, and 0 hides the hint container.
 * Any other value starts a purchase when a connection exists, or else shows the no-internet
 * message.
 */
package app.galtenia.dialogs;

import android.view.View;

import numero.velnovan.numbers.details.GalteNiaForSocialMediaActivity;

import org.linphone.R;

public final class GalteNiaClickListener implements View.OnClickListener {
    public final int action;
    public final GalteNiaForSocialMediaActivity activity;
    
    /**
     * The action is fixed per instance, so each clickable view gets its own listener.
     */
    public GalteNiaClickListener(final GalteNiaForSocialMediaActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (GalteNiaClickListener.this.action) {
            case 1: {
                try {
                    // appConstants stays unset if loading the app constants failed. The catch keeps
                    // that from crashing the click.
                    activity.openWebsite(activity.appConstants.getTermsAndConditions(), activity.getString(R.string.terms_of_use));
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
            case 2:
            {
                try {
                    activity.openWebsite(activity.appConstants.getPrivacyPolicy(), activity.getString(R.string.privacy_policy));
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
            default:
            {
                if (activity.hasConnection()) {
                    activity.requestPurchase();
                    return;
                }
                activity.noInternetConnectionMessage();
                break;
            }
            // Although written after default, case 0 still matches 0 in Java; default only takes
            // values other than 0, 1 and 2.
            case 0:
            {
                activity.hintContainer.setVisibility(View.GONE);
                break;
            }
        }
    }
}
