/*
 * Closes the target whenever the broadcast it is registered for arrives, whatever the intent
 * carries. The target must be an Activity, because onReceive casts it without a check.
 */
package numero.assistant.callbacks;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the "missed_call" broadcast: the caller hung up, so the screen that shows the ringing
 * call (kind 9: IncomingCallPushNotification) closes.
 */
public final class MissedCallReceiver extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public MissedCallReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ((Activity) target).finish();
    }
}
