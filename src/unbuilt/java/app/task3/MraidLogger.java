/*
 * Static debug and error logging for VAST code through one shared logger tagged VastLog. Each call
 * supplies its own tag, message and format arguments.
 */
package app.task3;

import vastcommon.LogLevel;
import vastcommon.TaggedLogger;

public abstract class MraidLogger {
    public static final TaggedLogger logger = new TaggedLogger("VastLog");

    public static void logDebug(String tag, String msg, Object... args) {
        logger.log(LogLevel.debug, tag, msg, args);
    }

    public static void logError(String tag, String msg, Object... args) {
        logger.log(LogLevel.error, tag, msg, args);
    }
}
