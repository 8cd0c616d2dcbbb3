/*
 * Static debug and warn calls forward to the shared instance's logger and are dropped silently
 * while that public field is still null.
 */
package app.logging;

import com.fyber.inneractive.sdk.ignite.k_2;

public final class AppLogger {

    public static final AppLogger instance = new AppLogger();

    public k_2 logger;

    public static void debug(String message, Object... args) {
        k_2 logger = instance.logger;
        if (logger != null) {
            logger.d(message, args);
        }
    }

    public static void warn(String message, Object... args) {
        k_2 logger = instance.logger;
        if (logger != null) {
            logger.w(message, args);
        }
    }
}
