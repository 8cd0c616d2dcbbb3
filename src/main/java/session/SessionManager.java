/*
 * An eager singleton that links the networking layer's session-expired callback to a screen. It
 * also decides whether the daily check-in's bonus goes through a rewarded video first.
 */
package session;

import numero.ads.Mediator;
import numero.base.BaseActivity;
import numero.coins.DailyCheckIn;

import rewards.LoadCallback;

import org.linphone.R;

/**
 * Ties the backend's session-expired answers to the screen the user is on: it shows the
 * session-expired message, and OK starts the app again from its first screen.
 */
public final class SessionManager {
    private static final SessionManager instance = new SessionManager();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return instance;
    }

    public void attach(BaseActivity activity) {
        // The lambda keeps the activity passed here, so the dialog appears over that screen and
        // its OK reopens the app from it.
        com.zensavan.common.utils.networking.SessionManager.INSTANCE.setListener(() ->
                activity.showMessageDialog(activity.getString(R.string.session_expired), null, activity::reOpenApp));
    }

    /**
     * Before the daily check-in's bonus: shows the screen's rewarded video when one has loaded; with
     * none, the callback goes on as after a load that failed.
     */
    public static void refresh(DailyCheckIn activity, LoadCallback callback) {
        if (activity.adLoader != null && activity.adLoader.isRewardedVideoLoaded()) {
            activity.adLoader.showRewardedVideo(Mediator.RewardAction.Rewarded);
        } else {
            // Through the callback, this starts the check-in only when the screen is waiting on
            // action 2.
            callback.onRewardedAdFailedToLoad();
        }
    }
}
