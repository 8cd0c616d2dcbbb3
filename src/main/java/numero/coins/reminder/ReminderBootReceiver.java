/*
 * Re-arms each enabled coins reminder when a broadcast arrives. For every preference flag that
 * reads true, a DailyReminder is built with that reminder's id and given a fixed delay.
 */
package numero.coins.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import numero.util.AppPreferences;

public class ReminderBootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if(AppPreferences.getInstance().getBoolean("WheelReminder")) {
            AppPreferences.getInstance().putBoolean("WheelReminder", true);
            // 1000*60*60*25 = 90,000,000 ms, or 25 hours. It is computed as an int, which stays
            // below Integer.MAX_VALUE, and then widened to long.
            long delay = 1000*60*60*25;
            DailyReminder scheduler = new DailyReminder(context,1231);
            scheduler.setReminder(delay);
        }
        if(AppPreferences.getInstance().getBoolean("activeDailyCheckinReminder")) {
            AppPreferences.getInstance().putBoolean("activeDailyCheckinReminder", true);
            // 26 hours is 93,600,000 ms, so this reminder is set an hour later than the wheel
            // reminder when both are set at the same moment.
            long delay = 1000*60*60*26;
            DailyReminder scheduler = new DailyReminder(context,3323);
            scheduler.setReminder(delay);
        }
        if(AppPreferences.getInstance().getBoolean("CoinsReminder")) {
            AppPreferences.getInstance().putBoolean("CoinsReminder", true);
            // 24 hours is 86,400,000 ms.
            long delay= 1000*60*60*24;
            // 2232 is not one of the ids that DailyReminderReceiver.buildNotification tests
            // explicitly, so there it takes the general coins reminder branch.
            DailyReminder scheduler = new DailyReminder(context,2232);
            scheduler.setReminder(delay);
        }
    }

}
