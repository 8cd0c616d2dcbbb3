/*
 * Runs when the activity is created and makes sure the Linphone service and manager are available.
 * If the service is ready but LinphoneManager is not instantiated, or the service is not ready, it
 * calls reOpenApp. In the second case it also starts LinphoneService: as a foreground service when
 * the app's process is in the foreground, and as a plain service otherwise. A failed foreground
 * start falls back to a plain start.
 */
package org.linphone;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.List;

import compat.ContextColors;
import numero.base.BaseActivity;

public class LinphoneGenericActivity extends BaseActivity {
    /**
     * Walks the running processes and returns true only for an entry whose importance is 100
     * (ActivityManager's foreground level) and whose process name equals this package's name. A
     * null manager or a null list gives false.
     */
    private boolean isAppInForeground() {
        ActivityManager activityManager = (ActivityManager) getSystemService("activity");
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
            if (runningAppProcesses != null) {
                for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
                    if (runningAppProcessInfo.importance == 100 && runningAppProcessInfo.processName.equals(getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void restartApp() {
        reOpenApp();
    }

    @Override // androidx.fragment.app.FragmentActivity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Ready service with an instantiated manager is the only case where onCreate does nothing
        // further.
        if (LinphoneService.isReady()) {
            if (!LinphoneManager.isInstanciated()) {
                restartApp();
                return;
            }
            return;
        }

        // reOpenApp runs before the service start below, so both happen in this branch.
        restartApp();

        Intent intent = new Intent(this, LinphoneService.class);

        try {
            // The foreground start is attempted only while the app is in the foreground; otherwise
            // a plain startService is used directly.
            if (isAppInForeground()) {
                ContextColors.startForegroundService(this, intent);
            } else {
                startService(intent);
            }
        } catch (Exception e) {
            // On any exception from the first attempt, a plain startService is tried once more,
            // and a second failure is only logged.
            Log.e("LinphoneGenericActivity", "Failed to start LinphoneService as foreground service, falling back", e);
            try {
                startService(intent);
            } catch (Exception ex) {
                Log.e("LinphoneGenericActivity", "Fallback startService failed", ex);
            }
        }
    }
}
