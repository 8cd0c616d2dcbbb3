/*
 * Routes a tap on the details screen by the action id fixed at construction. Id 0 hides the hint
 * container, and ids 1 and 2 open the terms-of-use and privacy-policy pages with their titles. Any
 * other id starts a purchase if the activity reports a connection, and otherwise shows the
 * no-connection message. All state is read from and written to the given activity.
 */
package app.galtenia.dialogs;

import android.view.View;

import numero.velnovan.numbers.details.GalteNiaForMobileAndTollFreeNumbersActivity;

import org.linphone.R;

/**
 * Click handlers for the details screen, selected by action id.
 */
public final class DetailsClickHandler implements View.OnClickListener {
    public final GalteNiaForMobileAndTollFreeNumbersActivity activity;
    public final int actionId;

    public DetailsClickHandler(GalteNiaForMobileAndTollFreeNumbersActivity activity, int actionId) {
        this.activity = activity;
        this.actionId = actionId;
    }

    @Override
    public void onClick(View v) {
        switch (actionId) {
            case 0:
                activity.hintContainer.setVisibility(View.GONE);
                break;
            case 1:
                // Any exception while opening the page is printed and not rethrown, so it never
                // leaves onClick.
                try {
                    activity.openWebsite(activity.appConstants.getTermsAndConditions(), activity.getString(R.string.terms_of_use));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    activity.openWebsite(activity.appConstants.getPrivacyPolicy(), activity.getString(R.string.privacy_policy));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                if (activity.hasConnection()) {
                    activity.onBuyClicked();
                } else {
                    activity.noInternetConnectionMessage();
                }
                break;
        }
    }
}
