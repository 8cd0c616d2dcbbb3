/*
 * Default slice handler usable only from WheelActivity: it casts itself, so any other implementer
 * throws ClassCastException, and keeps the index's WheelApiTask in loadTask.
 */
package wheelevents;

import numero.coins.WheelActivity;

import rubikstudio.library.LuckyWheelView;

import tasks.WheelApiTask;

/** The wheel has stopped on a slice: the spin goes to the server with that slice's prize. */
public interface LuckyWheelListener extends LuckyWheelView.LuckyRoundItemSelectedListener {
    @Override
    default void LuckyRoundItemSelected(int index) {
        WheelActivity activity = (WheelActivity) this;
        activity.loadTask = new WheelApiTask(activity, index);
    }
}
