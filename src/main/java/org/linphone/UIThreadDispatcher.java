/*
 * Queues runnables on the main thread through one shared Handler.
 */
package org.linphone;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main (UI) thread, for services whose callbacks come on other threads.
 */
public final class UIThreadDispatcher {
    /**
     * Made once when the class loads; post returns at once and the runnables run later, in the
     * order they were posted.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private UIThreadDispatcher() {
    }

    public static void dispatch(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
