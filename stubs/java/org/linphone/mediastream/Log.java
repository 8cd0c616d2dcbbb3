// Stand-in for org.linphone.mediastream.Log of the Linphone SDK (3.x), which no registry serves.
// Joins its arguments into one message and writes it to android.util.Log; a Throwable argument
// is logged with its stack trace.
package org.linphone.mediastream;

public final class Log {
    private static final String TAG = "Linphone";

    private Log() {
    }

    public static void d(Object... objects) {
        android.util.Log.d(TAG, message(objects), throwable(objects));
    }

    public static void i(Object... objects) {
        android.util.Log.i(TAG, message(objects), throwable(objects));
    }

    public static void w(Object... objects) {
        android.util.Log.w(TAG, message(objects), throwable(objects));
    }

    public static void e(Object... objects) {
        android.util.Log.e(TAG, message(objects), throwable(objects));
    }

    private static String message(Object[] objects) {
        StringBuilder sb = new StringBuilder();
        if (objects != null) for (Object o : objects) if (!(o instanceof Throwable)) sb.append(o);
        return sb.toString();
    }

    private static Throwable throwable(Object[] objects) {
        if (objects != null) for (Object o : objects) if (o instanceof Throwable) return (Throwable) o;
        return null;
    }
}
