/*
 * Static helpers: the six log methods all delegate to logDebug, which writes label followed by
 * value at debug level under tag; the other three build strings.
 */
package unnamed;

import android.util.Log;

/**
 * Small string and logging helpers shared by the app's classes.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** Logs label and value under tag at debug level. */
    public static void logDebug(String label, Object value, String tag) {
        // value becomes text through concatenation, so a null value logs as "null" and any other
        // value through its toString.
        Log.d(tag, label + value);
    }

    public static void log(String label, Object value, String tag) {
        logDebug(label, value, tag);
    }

    public static void debug(String label, Object value, String tag) {
        logDebug(label, value, tag);
    }

    public static void logMessage(String label, Object value, String tag) {
        logDebug(label, value, tag);
    }

    public static void logValue(String label, Object value, String tag) {
        logDebug(label, value, tag);
    }

    public static void logParameter(String label, Object value, String tag) {
        logDebug(label, value, tag);
    }

    public static void logConcat(String label, Object value, String tag) {
        logDebug(label, value, tag);
    }

    /** Appends the three parts to builder and returns the text. */
    public static String concat(StringBuilder builder, Object first, String separator, Object second) {
        // builder is changed in place and keeps the appended text after the call.
        return builder.append(first).append(separator).append(second).toString();
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** first, separator, second: ("a", "b", '.') gives "a.b". */
    public static String joinWith(String first, String second, char separator) {
        // The left side is already a String, so + adds separator as a character rather than as its
        // numeric code.
        return first + separator + second;
    }
}
