/*
 * Forwards every change of the reminder box to WheelActivity.updateReminder. The new checked state
 * is not passed along.
 */
package coinslisteners;

import android.widget.CompoundButton;

import numero.coins.WheelActivity;

/** The wheel's reminder box: a change sets or cancels the daily reminder. */
public final class ReminderCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final WheelActivity activity;

    public ReminderCheckListener(WheelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.updateReminder();
    }
}
