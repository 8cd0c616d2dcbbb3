/*
 * Counts down the given time, then closes the progress dialog if one is shown and asks the screen
 * to run its action 2.
 */
package rewards;

import android.os.CountDownTimer;

import numero.coins.DailyCheckIn;

/** The short wait before the daily bonus: when it ends, the progress dialog closes and the bonus is claimed. */
public final class CheckInTimer extends CountDownTimer {
    public final DailyCheckIn activity;
    public final int offset;

    public CheckInTimer(DailyCheckIn activity, long millis, long interval, int offset) {
        super(millis, interval);
        this.activity = activity;
        this.offset = offset;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // dismissAllowingStateLoss avoids the exception dismiss would throw if the screen's state
        // was already saved when the timer ends.
        if (activity.progressDialog != null) activity.progressDialog.dismissAllowingStateLoss();
        activity.handleAction(2);
    }
}
