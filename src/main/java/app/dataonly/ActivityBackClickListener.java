/*
 * Connects the toolbar's back callback to the activity, so a toolbar back tap does the same thing
 * as the system back button.
 */
package app.dataonly;

import numero.velnovan.pakcages.details.details2.DataPackageDetailsActivity;

import org.linphone.toolbars.TopActionBarFragment;

/**
 Listener that forwards toolbar "Back" clicks to the activity's back-pressed dispatcher.
 */
public final class ActivityBackClickListener implements TopActionBarFragment.OnBackClickListener {
    public final DataPackageDetailsActivity activity;

    public ActivityBackClickListener(DataPackageDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        // Going through the dispatcher lets any registered back callbacks handle the event first.
        this.activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
