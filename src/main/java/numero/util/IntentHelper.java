/*
 * Strips the "notific_id" extra from an intent and makes the stripped intent the activity's
 * current one.
 */
package numero.util;

import android.app.Activity;
import android.content.Intent;

/** Screens opened from a push: once read, the push's notification id leaves the intent, so a recreated screen does not mark it again. */
public final class IntentHelper {
    private IntentHelper() {
    }

    public static void handle(Activity activity, Intent intent) {
        if (intent.hasExtra("notific_id")) {
            intent.removeExtra("notific_id");
            // setIntent makes later getIntent calls return the intent without the extra.
            activity.setIntent(intent);
        }
    }
}
