/*
 * Single-instance enum keeping one error logger in a static atomic reference, so any thread can
 * set or read it. Reads return null until a logger is set.
 */
package app.splitinstall;

import core.ErrorLogger;

import java.util.concurrent.atomic.AtomicReference;

public enum CallbackHolder {
    INSTANCE;

    private static final AtomicReference listener = new AtomicReference(null);

    CallbackHolder() {
    }

    public static void setListener(ErrorLogger errorLogger) {
        listener.set(errorLogger);
    }

    public final ErrorLogger getListener() {
        return (ErrorLogger) listener.get();
    }
}
