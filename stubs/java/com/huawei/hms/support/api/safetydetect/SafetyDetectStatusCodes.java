// Stand-in for Huawei Safety Detect (HMS Core), which no registry serves. User detection hands
// out a fresh token for the backend to check; tasks are play-services Tasks.
package com.huawei.hms.support.api.safetydetect;

public final class SafetyDetectStatusCodes {
    private SafetyDetectStatusCodes() {
    }

    /**
     * Names no code here: 5 gives status 5.
     */
    public static String getStatusCodeString(int statusCode) {
        return "status " + statusCode;
    }
}
