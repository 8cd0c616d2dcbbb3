/*
 * Listens for global layout passes of an activity's view tree and forwards each one to a task run
 * on the main thread. The activity is held through a WeakReference, so the listener does not keep
 * it alive. Both entry points return early when ExceptionGuard.isTracked is true for this instance
 * and hand any throwable to ExceptionGuard.reportCrash instead of letting it escape.
 */
package app.layout2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewTreeObserver;

import app.crash.ExceptionGuard;

import io.bidmachine.media3.exoplayer.offline.g_2;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ActivityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public static final HashMap cache = new HashMap();
    public final WeakReference<Activity> activityRef;
    public final Handler handler;
    public final AtomicBoolean posted;

    public ActivityLayoutListener(Activity activity) {
        this.activityRef = new WeakReference(activity);
        this.handler = new Handler(Looper.getMainLooper());
        this.posted = new AtomicBoolean(false);
    }

    public final void dispatchLayout() {
        if (ExceptionGuard.isTracked(this)) return;
        try {
            g_2 runnable = new g_2(this, 7);
            // Runs at once when already on the main thread, otherwise posts to the main-looper
            // handler, so the task runs on the main thread either way.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                runnable.run();
            } else {
                this.handler.post(runnable);
            }
        } catch (Throwable t) {
            ExceptionGuard.reportCrash(this, t);
        }
    }

    @Override
    public final void onGlobalLayout() {
        if (ExceptionGuard.isTracked(this)) return;
        try {
            dispatchLayout();
        } catch (Throwable t) {
            ExceptionGuard.reportCrash(this, t);
        }
    }
}
