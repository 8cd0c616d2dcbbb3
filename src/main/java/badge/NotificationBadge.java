/*
 * Stores the count under the key notific in the private notific_count preferences; apply writes in
 * the background, so update returns at once.
 */
package badge;

import android.content.Context;

/**
 * The unread-notification count shown on the app icon, kept where the push service keeps it.
 */
public final class NotificationBadge {
    private NotificationBadge() {
    }

    public static void update(Context context, int count) {
        context.getSharedPreferences("notific_count", Context.MODE_PRIVATE).edit().putInt("notific", count).apply();
    }
}
