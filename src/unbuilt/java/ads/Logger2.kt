/*
 * Sends SDK messages to Android's Log under one fixed tag, but only when the global logLevel
 * allows it. Each message gets a prefix with the simple class and method name taken from a fixed
 * stack depth, and the helper methods fix the level.
 */
package ads

import android.util.Log
import logging.SdkMode

object Logger2 {
    /**
     * Only ALL and INTEGRATION let log write anything; any other value silences every level.
     */
    var logLevel = SdkMode.INTEGRATION

    fun log(
        level: CallManager,
        msg: String,
        e: Throwable? = null,
    ) {
        if (logLevel == SdkMode.ALL || logLevel == SdkMode.INTEGRATION) {
            // Take the caller's stack trace element and
            // prefix the message with its class and method
            val element = Thread.currentThread().stackTrace.getOrNull(8)
            // Example: a frame in com.x.Foo, method bar, gives "Foo.bar(): msg"; a stack shorter
            // than nine frames gives an empty prefix, so the message starts with a space.
            val prefix = element?.let { "${it.className.substringAfterLast('.')}.${it.methodName}():" } ?: ""
            val message = "$prefix $msg"

            when (level) {
                CallManager.VERBOSE -> Log.v("[ChartboostMonetization]", message, e)
                CallManager.WARNING -> Log.w("[ChartboostMonetization]", message, e)
                CallManager.DEBUG -> Log.d("[ChartboostMonetization]", message, e)
                CallManager.INFO -> Log.i("[ChartboostMonetization]", message, e)
                CallManager.ERROR -> Log.e("[ChartboostMonetization]", message, e)
                CallManager.WTF -> Log.wtf("[ChartboostMonetization]", message, e)
            }
        }
    }

    fun logVerbose(msg: String) {
        log(CallManager.VERBOSE, msg)
    }

    @JvmStatic
    fun logDebug(
        msg: String,
        e: Throwable? = null,
    ) {
        log(CallManager.DEBUG, msg, e)
    }

    @JvmStatic
    fun logError(
        msg: String,
        e: Throwable? = null,
    ) {
        log(CallManager.ERROR, msg, e)
    }
}
