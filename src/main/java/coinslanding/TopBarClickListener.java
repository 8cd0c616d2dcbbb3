/*
 * Answers the top bar's button callbacks for any activity it is given. Only the notification
 * button acts: it starts CoinsNotificationCenter from that activity.
 */
package coinslanding;

import android.app.Activity;
import android.content.Intent;

import numero.coins.notification.CoinsNotificationCenter;

import org.linphone.toolbars.TopActionBarFragment;

/** The top bar of the older coins screens: its notification button opens the coin notifications. */
public final class TopBarClickListener implements TopActionBarFragment.OnBtnsClickListener {
    public final Activity activity;

    public TopBarClickListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * The other buttons have no action on these screens, so each callback is left empty.
     */
    @Override
    public void onFirstBtnClick() {
    }

    @Override
    public void onSecondBtnnClick() {
    }

    @Override
    public void onNotificationClick() {
        activity.startActivity(new Intent(activity, CoinsNotificationCenter.class));
    }

    @Override
    public void onLanguageClick() {
    }
}
