package text;

import android.app.NotificationChannel;
import android.content.res.Resources;
import android.media.RingtoneManager;
import android.net.Uri;

/**
 * Joins a text and a number, e.g. for a page title.
 */
public final class Formatter2 {
    private Formatter2() {
    }

    public static String concatNumber(String text, int number) {
        return text + number;
    }

    /** Gives the channel's light the colour; returns the default sound of the ringtone type (e.g. RingtoneManager.TYPE_NOTIFICATION). */
    public static Uri applyLightColor(Resources resources, int colorRes, Resources.Theme theme, NotificationChannel channel, int ringtoneType) {
        channel.setLightColor(resources.getColor(colorRes, theme));
        return RingtoneManager.getDefaultUri(ringtoneType);
    }
}
