package unnamed;

import android.util.Log;

/**
 * Small string and logging helpers shared by the app's classes.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** Logs label and value under tag at debug level. */
    public static void logDebug(String label, String value, String tag) {
        Log.d(tag, label + value);
    }
}
