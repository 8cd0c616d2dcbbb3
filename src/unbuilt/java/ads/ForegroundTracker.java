/*
 * Tracks app foreground state from activity lifecycle events and mirrors changes into an optional
 * DefaultSettings session. Only start and stop events do work: a start marks the app foreground if
 * it was not already, while a stop asks the system for this process's importance to decide whether
 * the app is still foreground. When tracking is enabled, a move to foreground calls the
 * onForeground hook, stamps session.lastUpdated and, if the session is enabled, checks
 * ListenerRegistry.listeners. The session's inForeground flag is then kept equal to this tracker's
 * flag.
 */
package ads;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import ads.ListenerRegistry;
import unnamed.CollectionUtils;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Starts false, so the first started activity always counts as a move to foreground.
     */
    public boolean inForeground = false;
    public DefaultSettings session;
    /**
     * Gates the hook calls and session updates only; inForeground itself changes whether or not
     * this is set.
     */
    public boolean trackingEnabled;

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        // A start while already foreground, such as moving between two activities, changes
        // nothing.
        if (!this.inForeground) {
            this.inForeground = true;
            if (this.trackingEnabled) {
                onForeground();
                DefaultSettings session = this.session;
                if (session != null) {
                    if (!session.inForeground) {
                        Date date = new Date();
                        Date lastUpdated = session.lastUpdated;
                        // The stamp and listener check happen only when the current time is later
                        // than the stored one, so an equal or earlier clock reading leaves
                        // lastUpdated untouched.
                        if (lastUpdated == null || date.after(lastUpdated)) {
                            session.lastUpdated = date;
                            if (session.enabled) {
                                // Any registered listener is treated as an error here.
                                Iterator iterator = Collections.unmodifiableCollection(ListenerRegistry.listeners).iterator();
                                if (iterator.hasNext()) {
                                    throw CollectionUtils.unexpectedElement(iterator);
                                }
                            }
                        }
                    }
                    // This is set even when the session was already foreground or the time check
                    // failed.
                    session.inForeground = true;
                }
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        // getMyMemoryState fills processInfo with this process's state; only IMPORTANCE_FOREGROUND
        // counts as foreground, and any other importance counts as background.
        ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(processInfo);
        boolean foreground;
        if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            foreground = true;
        } else {
            // onBackground runs on every stop that finds the process not foreground, even when
            // inForeground is already false or tracking is disabled.
            onBackground();
            foreground = false;
        }
        // Example: inForeground true and a stop that still finds IMPORTANCE_FOREGROUND gives no
        // change, so nothing below runs.
        if (this.inForeground != foreground) {
            this.inForeground = foreground;
            if (this.trackingEnabled) {
                // onForeground runs only when this change is a move to foreground.
                if (foreground) {
                    onForeground();
                }
                DefaultSettings session = this.session;
                if (session != null) {
                    // A move to background skips the timestamp and listener check but still clears
                    // session.inForeground below.
                    if (!session.inForeground && foreground) {
                        Date date = new Date();
                        Date lastUpdated = session.lastUpdated;
                        if (lastUpdated == null || date.after(lastUpdated)) {
                            session.lastUpdated = date;
                            if (session.enabled) {
                                // Any registered listener is treated as an error here.
                                Iterator iterator = Collections.unmodifiableCollection(ListenerRegistry.listeners).iterator();
                                if (iterator.hasNext()) {
                                    throw CollectionUtils.unexpectedElement(iterator);
                                }
                            }
                        }
                    }
                    session.inForeground = foreground;
                }
            }
        }
    }

    /**
     * Override hooks; both do nothing here.
     */
    public void onForeground() {
    }

    public void onBackground() {
    }
}
