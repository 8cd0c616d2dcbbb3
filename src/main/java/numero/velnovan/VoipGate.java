/*
 * Keeps the first Linphone account's enabled flag matched to a requested VoIP state and avoids
 * redundant preference writes. It also holds a single delayed main-thread task that can be
 * scheduled or cancelled. setVoipEnabled checks a cached value first, then the account's stored
 * state, and writes only when both differ from the request. scheduleDismiss and cancelPending
 * share dismissTask under the class lock, so at most one task is pending.
 */
package numero.velnovan;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

import org.linphone.LinphonePreferences;

public abstract class VoipGate {
    private static final String TAG = "VoipGate";

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final AtomicBoolean enabledCache = new AtomicBoolean(true);

    /**
     * Stays false until a setVoipEnabled call reaches the account state, so the initial true in
     * enabledCache is never trusted on its own.
     */
    private static volatile boolean cacheSynced = false;

    public static com.amazon.device.ads.AppStateTask dismissTask;

    // Replaces any pending task with a new one that runs after two minutes
    public static synchronized void scheduleDismiss() {
        // Cancelling first means a repeat call restarts the two-minute wait instead of queuing a
        // second task.
        cancelPending();
        dismissTask = new com.amazon.device.ads.AppStateTask(29);
        mainHandler.postDelayed(dismissTask, 120_000L);
    }

    public static synchronized void cancelPending() {
        if (dismissTask != null) {
            mainHandler.removeCallbacks(dismissTask);
            dismissTask = null;
        }
    }

    public static void setVoipEnabled(boolean voipEnabled) {
        try {
            // Example: after a call with true has been applied, a second call with true returns
            // here without touching preferences.
            if (cacheSynced && enabledCache.get() == voipEnabled) {
                Log.d(TAG, "No-op (cached): enabled=" + voipEnabled);
                return;
            }

            Boolean accountEnabled;
            try {
                accountEnabled = LinphonePreferences.instance().isAccountEnabled(0);
            } catch (Throwable t) {
                // An unreadable account state counts as disabled, so a request to disable is then
                // treated as already applied.
                accountEnabled = Boolean.FALSE;
            }

            if (accountEnabled.booleanValue() == voipEnabled) {
                Log.d(TAG, "No-op (proxy state): enabled=" + voipEnabled);
                enabledCache.set(voipEnabled);
                cacheSynced = true;
                return;
            }

            // The cache is updated only after this write returns; if it throws, the cached values
            // stay as they were and the outer catch logs the error.
            LinphonePreferences.instance().setAccountEnabled2(0, voipEnabled);
            enabledCache.set(voipEnabled);
            cacheSynced = true;
            Log.d(TAG, "Applied: enabled=" + voipEnabled);
        } catch (Throwable t) {
            Log.e(TAG, "setEnabledIfNeeded error", t);
        }
    }
}
