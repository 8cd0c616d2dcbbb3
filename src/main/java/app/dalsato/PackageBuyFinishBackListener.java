/*
 * Routes the toolbar's back button to the finish screen's own onBackPressed, so both back paths
 * behave the same.
 */
package app.dalsato;

import numero.velnovan.pakcages.finish.PackageBuyFinishActivity;

import org.linphone.toolbars.TopActionBarFragment;

public final class PackageBuyFinishBackListener implements TopActionBarFragment.OnBackClickListener {

    public final PackageBuyFinishActivity activity;

    public PackageBuyFinishBackListener(PackageBuyFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackClick() {
        activity.onBackPressed();
    }
}
