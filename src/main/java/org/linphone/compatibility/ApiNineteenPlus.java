/*
 * Schedules the PendingIntent through AlarmManager.setExact, asking for delivery at exactly the
 * given trigger time.
 */
package org.linphone.compatibility;

import android.app.AlarmManager;
import android.app.PendingIntent;

public class ApiNineteenPlus {

    public static void scheduleAlarm(AlarmManager manager, int type, long triggerAtMillis, PendingIntent operation) {
        manager.setExact(type, triggerAtMillis, operation);
    }
}
