/*
 * Runs when the wheel's rewarded ad pays out. It drops the used ad from the SpinManager and
 * replays action 2 through the wheel screen's own handler.
 */
package adcallbacks;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import numero.coins.WheelActivity;

import rewardedads.SpinManager;

/** A watched video of the wheel: the spin buttons come back (pendingAction 2). */
public final class AdRewardCallback implements OnUserEarnedRewardListener {
    public final SpinManager manager;
    public final int kind;

    public AdRewardCallback(SpinManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // The ad that has just paid out is let go, so the manager's field is left null.
        manager.rewardedAd = null;
        // The cast needs the manager's activity to be a WheelActivity; any other host throws
        // ClassCastException here.
        WheelActivity activity = (WheelActivity) manager.activity;
        // handleAction is called right after, so it sees the value set here.
        activity.pendingAction = 2;
        activity.handleAction();
    }
}
