/*
 * Routes the top action bar's button callbacks for the referral-and-earn screen: the first button
 * opens the referral history screen, and the language, notification and second-button callbacks do
 * nothing.
 */
package referral.ui;

import android.content.Intent;

import numero.velnovan.refer.ReferralAndEarnActivity;
import numero.velnovan.refer.ReferralHistoryActivity;

import org.linphone.toolbars.TopActionBarFragment;

public final class ReferralAndEarnButtonListener implements TopActionBarFragment.OnBtnsClickListener {

    public ReferralAndEarnButtonListener(ReferralAndEarnActivity activity) {
        this.activity = activity;
    }

    public final ReferralAndEarnActivity activity;

    @Override
    public final void onLanguageClick() {
    }

    @Override
    public final void onNotificationClick() {
    }

    @Override
    public final void onFirstBtnClick() {
        // The held activity is both the Intent's source context and the launcher.
        activity.startActivity(new Intent(activity, ReferralHistoryActivity.class));
    }

    @Override
    public final void onSecondBtnnClick() {
    }
}
