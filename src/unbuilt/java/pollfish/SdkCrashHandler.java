/*
 * Installed as the thread's uncaught-exception handler, it decides whether a crash came from the
 * SDK, reports such crashes as FATAL, and then always hands the crash to the handler that was
 * there before.
 */
package pollfish;

import platform.StringContainsMatcher;
import util.ArrayUtils;

public final class SdkCrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * May be null, in which case nothing runs after the report.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Must be a DefaultErrorReporter at run time, because uncaughtException casts it to that type.
     */
    public final ErrorReporter reporter;

    public SdkCrashHandler(Thread.UncaughtExceptionHandler uncaughtExceptionHandler, ErrorReporter reporter) {
        this.defaultHandler = uncaughtExceptionHandler;
        this.reporter = reporter;
    }

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        // Crashes originating from the SDK are reported before passing on to the previous handler.
        StackTraceElement first = (StackTraceElement) ArrayUtils.first(e.getStackTrace());
        // Only the top frame of the thrown exception is checked first.
        String className = first != null ? first.getClassName() : null;
        boolean isSdkClass = className != null && StringContainsMatcher.contains(className, "com.pollfish", false);
        // Falls back to two further checks when the top frame is not an SDK class. The first is
        // the top frame of the direct cause. The second is a text form of the exception produced
        // by the helper m.
        if (!isSdkClass) {
            Throwable cause = e.getCause();
            StackTraceElement[] stackTrace = cause != null ? cause.getStackTrace() : null;
            StackTraceElement causeFirst = stackTrace != null ? (StackTraceElement) ArrayUtils.first(stackTrace) : null;
            String causeClassName = causeFirst != null ? causeFirst.getClassName() : null;
            isSdkClass = (causeClassName != null && StringContainsMatcher.contains(causeClassName, "com.pollfish", false))
                    || StringContainsMatcher.contains(androidx.appcompat.app.a_2.m(e), "com.pollfish", false);
        }
        // A crash from outside the SDK is never reported, but it still reaches the previous
        // handler.
        if (isSdkClass) {
            LogLevel2 fatal = LogLevel2.FATAL;
            ErrorWrapper exception = new ErrorWrapper(e);
            ((DefaultErrorReporter) this.reporter).report(fatal, exception);
        }
        // Forwarding keeps the app's existing crash behaviour, so the process still ends or logs
        // as it did before.
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(t, e);
        }
    }
}
