// Stand-in for Huawei Safety Detect (HMS Core), which no registry serves. User detection hands
// out a fresh token for the backend to check; tasks are play-services Tasks.
package com.huawei.hms.support.api.safetydetect;

import android.app.Activity;

public final class SafetyDetect {
    private SafetyDetect() {
    }

    public static SafetyDetectClient getClient(Activity activity) {
        return new SafetyDetectClient();
    }
}
