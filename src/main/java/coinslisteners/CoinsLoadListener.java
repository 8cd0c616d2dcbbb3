/*
 * Keeps the wheel's watch-video button in step with the ad load.
 */
package coinslisteners;

import numero.coins.WheelActivity;

/** The wheel's rewarded video has loaded or failed: the watch-video button follows. */
public final class CoinsLoadListener {
    public final WheelActivity activity;

    public CoinsLoadListener(WheelActivity activity) {
        this.activity = activity;
    }

    public void onAdLoadFinished() {
        // A destroyed screen is skipped, since its views are gone.
        if (!activity.isDestroyed()) activity.updateWatchButton();
    }
}
