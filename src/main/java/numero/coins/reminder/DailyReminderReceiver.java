/*
 * Turns a scheduled broadcast into a system notification for one of the coins reminders. onReceive
 * reads the reminder id from the "notification-id" extra. For positive ids, buildNotification
 * picks the title, body and target activity by id, and the result is posted under that same id. On
 * Android O and later, buildNotification also registers the channel named by
 * default_notification_channel_id, with high importance, lights, vibration and the default
 * notification sound.
 */
package numero.coins.reminder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zensavan.coinscenter.CoinsCenterActivityNew;
import numero.coins.DailyCheckIn;
import numero.coins.WheelActivity;
import numero.util.AppPreferences;

import org.linphone.R;

public class DailyReminderReceiver extends BroadcastReceiver {
    public static final String NOTIFICATION_ID = "notification-id";
    public static final int defaultId = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        int notificationId = intent.getIntExtra(NOTIFICATION_ID,defaultId);
        // A missing extra gives defaultId 0, so a broadcast without a positive id posts nothing.
        if(notificationId>0) {
            try {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                Notification notification = buildNotification(notificationId, context);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // On O and later a separate "default" channel is also registered here;
                    // registering an existing channel id again leaves its importance and sound as
                    // they were first set.
                    NotificationChannel channel = new NotificationChannel(
                            "default", "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
                    notificationManager.createNotificationChannel(channel);
                }
                // Posting under the reminder id means a newer notification for the same reminder
                // replaces the older one, while different reminders show side by side.
                notificationManager.notify(notificationId, notification);
            } catch (Exception e) {
                // Any failure while building or posting is only logged, and the receiver returns
                // normally.
                e.printStackTrace();
            }
        }
    }

    /**
     * Ids 1231, 3323 and 4232 select the spin wheel, daily check-in and free service texts,
     * opening WheelActivity, DailyCheckIn and CoinsCenterActivityNew. Any other id, for example
     * 2232, falls through to the general coins reminder, which also opens CoinsCenterActivityNew.
     */
    public static Notification buildNotification(int notificationId, Context context) {
        Intent intent_ ;
        String title = "";
        String body = "";
        if(notificationId==1231)
        {
            title = context.getString(R.string.spin_wheel_reminder_title);
            body = context.getString(R.string.spin_wheel_reminder_msg);
            intent_ = new Intent(context,WheelActivity.class);
        }
        else if(notificationId==3323)
        {
            title = context.getString(R.string.check_in_remnder_title);
            body = context.getString(R.string.check_in_remnder_msg);
            intent_ = new Intent(context, DailyCheckIn.class);
        }
        else if(notificationId==4232)
        {
            title = context.getString(R.string.get_free_service);
            body = context.getString(R.string.get_free_service_msg);
            AppPreferences.getInstance().getBoolean("AccessBeforeToCoinsCenterBefore");
            intent_ = new Intent(context, CoinsCenterActivityNew.class);
        }

        else
        {
            title = context.getString(R.string.coins_reminders_title);
            body =context.getString(R.string.coins_reminders_msg);
            AppPreferences.getInstance().getBoolean("AccessBeforeToCoinsCenterBefore");
            intent_ = new Intent(context, CoinsCenterActivityNew.class);
        }



        // Every target activity receives the extra "from" with the value "push".
        intent_.putExtra("from","push");
        // Each reminder takes its own id as request code. FLAG_ONE_SHOT lets the intent fire only
        // once, and FLAG_IMMUTABLE is required for apps targeting Android 12 or later.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context, notificationId,intent_ , PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        String channelId = context.getString(R.string.default_notification_channel_id);


        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_add_coins);
        int color = Color.argb(1, 14, 138, 204);

        // The builder uses the channel id from resources, which is the same channel created
        // further down on O and later.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId);
        notificationBuilder.setLargeIcon(largeIcon);
        notificationBuilder.setSmallIcon(R.drawable.ic_numero_notification);
        notificationBuilder.setColor(color);
        notificationBuilder.setContentTitle(title);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        notificationBuilder.setStyle(style);
        // Auto-cancel removes the notification from the shade once it is tapped.
        notificationBuilder.setAutoCancel(true);

        notificationBuilder.setContentText(body);

        // The builder's sound applies before Android O; from O on, the sound set on the channel
        // below is used instead.
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        notificationBuilder.setContentIntent(pendingIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes att = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();

            String channelName = context.getString(com.wang.avi.R.string.app_name);
            NotificationChannel notificationChannel = new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_HIGH);

            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);

            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            notificationChannel.setSound(soundUri,att);

            // This runs on every build, and onReceive builds before it posts, so the channel
            // already exists when notify is called.
            notificationManager.createNotificationChannel(notificationChannel);
        }

        return notificationBuilder.build();
    }
}
