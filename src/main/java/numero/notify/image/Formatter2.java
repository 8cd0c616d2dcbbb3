package numero.notify.image;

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
        return value == null ? null : prefix + value;
    }

    /** Logs the exception after the message. */
    public static void logException(Exception exception, StringBuilder message) {
        message.append(exception.getMessage());
        Log.e("Formatter2", message.toString(), exception);
    }
}
