/*
 * Maps the ConfirmListener pair onto the activity: onDismiss calls resetViews and onConfirm calls
 * setupDalreMex, so which tab fires which depends on the tab bar holding this listener; it keeps
 * no state.
 */
package galtenia;

import app.ui3.ConfirmListener;
import numero.velnovan.numbers.details.GalteNiaForSocialMediaActivity;

/**
 * The social media number screen's tab bar: the first tab (number only) resets the plan and price
 * section, the second (number and calls) shows the local plans.
 */
public final class TabSelectionListener implements ConfirmListener {
    public final GalteNiaForSocialMediaActivity activity;

    public TabSelectionListener(GalteNiaForSocialMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.resetViews();
    }

    @Override
    public void onConfirm() {
        activity.setupDalreMex();
    }
}
