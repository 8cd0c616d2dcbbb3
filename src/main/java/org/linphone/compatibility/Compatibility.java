/*
 * Creates the notification channel and builds the missed-call notification used by the calls part.
 */
package org.linphone.compatibility;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import org.linphone.R;

/** Builds the notifications of the calls part the same way on every supported Android version. */
public final class Compatibility {

    private Compatibility() {
    }

    /** The missed-call notification: title, the caller's name or number, tapping opens intent. */
    public static Notification createMissedCallNotification(Context context, String title, String text, PendingIntent intent) {
        String channelId = context.getString(R.string.default_notification_channel_id);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating the channel on every call is harmless: the system keeps an existing channel
        // with the same id and does not change its importance. NotificationChannel needs API 26 or
        // later.
        manager.createNotificationChannel(new NotificationChannel(channelId,
                context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        // Auto-cancel removes the notification once it is tapped; the missed-call category lets
        // the system rank it with other call notifications.
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_numero_notification)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(intent)
                .setAutoCancel(true)
                .setCategory(NotificationCompat.CATEGORY_MISSED_CALL)
                .build();
    }
}
