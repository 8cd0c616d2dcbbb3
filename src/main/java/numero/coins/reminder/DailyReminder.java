/*
 * Schedules and cancels device-waking alarms that broadcast to DailyReminderReceiver, with one
 * alarm slot per tag. The tag serves both as the PendingIntent request code and as the
 * notification id extra. A reminder set with a given tag can therefore be found and cancelled by a
 * new instance built with the same tag. Setting any reminder enables ReminderBootReceiver, and
 * cancelling one disables it.
 */
package numero.coins.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Calendar;

public class DailyReminder {
    /**
     * Distinct request codes keep each reminder kind in its own PendingIntent, so scheduling one
     * does not replace another.
     */
    public static final int TAG_CoinsCenter_OneTime = 4232;
    public static final int TAG_CoinsCenter = 2232;
    public static final int TAG_Wheel = 1231;
    public static final int TAG_DailyCheckIn = 3323;
    final Calendar myCalendar = Calendar.getInstance();
    private final AlarmManager alarmManager;
    private final int requestCode;
    private Context context;

    public DailyReminder(Context context, int tag) {
        this.context = context;
        requestCode = tag;
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

    }

    public void setReminder(long delays) {
        myCalendar.setTimeInMillis(System.currentTimeMillis());
        Intent notificationIntent = new Intent(context, DailyReminderReceiver.class);
        notificationIntent.putExtra(DailyReminderReceiver.NOTIFICATION_ID, requestCode);
        PendingIntent pendingIntent;
        // FLAG_IMMUTABLE exists only from API 23, so older versions fall back to the update flag
        // alone. FLAG_UPDATE_CURRENT refreshes the extra on an existing PendingIntent with the
        // same request code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent
                    .getBroadcast(context, requestCode, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent
                    .getBroadcast(context, requestCode, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        try {
            // Sets a one-shot alarm at wall-clock now plus delays milliseconds, waking the device.
            // Setting again with the same tag replaces the earlier alarm because the PendingIntent
            // matches. Failures are only printed, and the boot receiver is enabled regardless.
            alarmManager.set(AlarmManager.RTC_WAKEUP, myCalendar.getTimeInMillis() + delays, pendingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        enableAfterReBoot();
    }

    public void scheduleReminder(long delay) {
        myCalendar.setTimeInMillis(System.currentTimeMillis());
        Intent notificationIntent = new Intent(context, DailyReminderReceiver.class);
        notificationIntent.putExtra(DailyReminderReceiver.NOTIFICATION_ID, requestCode);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent
                    .getBroadcast(context, requestCode, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent
                    .getBroadcast(context, requestCode, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        try {
            // The first firing and the repeat interval are both delay. With a delay of 86,400,000
            // ms, it first fires one day from now and then fires daily.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, myCalendar.getTimeInMillis() + delay, delay, pendingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        enableAfterReBoot();
    }

    public void enableAfterReBoot() {
        ComponentName receiver = new ComponentName(context, ReminderBootReceiver.class);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

    }

    public void cancelReminder() {
        Intent notificationIntent = new Intent(context, DailyReminderReceiver.class);
        notificationIntent.putExtra(DailyReminderReceiver.NOTIFICATION_ID, requestCode);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This PendingIntent is built with the same request code and receiver class as when
            // scheduling, so it matches the pending alarm; extras play no part in that match.
            pendingIntent = PendingIntent
                    .getBroadcast(context, requestCode, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent
                    .getBroadcast(context, requestCode, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        try {
            alarmManager.cancel(pendingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        cancelAfterReBoot();
    }

    public void cancelAfterReBoot() {
        ComponentName receiver = new ComponentName(context, ReminderBootReceiver.class);
        PackageManager pm = context.getPackageManager();
        // The component setting is shared by all tags, so cancelling any one reminder disables the
        // boot receiver for every instance.
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

    }
}
