/*
 * Static string and notification helpers with no state; each method only joins its arguments or
 * passes them to an Android call.
 */
package numero.notify.image;

import android.app.NotificationChannel;
import android.content.res.Resources;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

/** Text helpers shared by the app's beans and screens. */
public final class Formatter2 {
    private Formatter2() {
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    /** The value with the prefix in front; null stays null. */
    public static String withPrefix(String prefix, String value) {
        // Unlike concat, a null value is not turned into text: concat("ID ", null) gives "ID
        // null", while this method returns null.
        return value == null ? null : prefix + value;
    }

    /** Logs the exception after the message. */
    public static void logException(Exception exception, StringBuilder message) {
        // The caller's builder is changed in place, and an exception without a message adds the
        // text "null".
        message.append(exception.getMessage());
        Log.e("Formatter2", message.toString(), exception);
    }

    public static String concatNumber(String text, int number) {
        return text + number;
    }

    /** Gives the channel's light the colour; returns the default sound of the ringtone type (e.g. RingtoneManager.TYPE_NOTIFICATION). */
    public static Uri applyLightColor(Resources resources, int colorRes, Resources.Theme theme, NotificationChannel channel, int ringtoneType) {
        // Resources.getColor with a theme needs API 23 and NotificationChannel needs API 26, so
        // callers must already be running on API 26 or later.
        channel.setLightColor(resources.getColor(colorRes, theme));
        return RingtoneManager.getDefaultUri(ringtoneType);
    }
}
