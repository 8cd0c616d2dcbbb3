// Stand-in for Huawei HMS Analytics (com.huawei.hms:hianalytics), which no registry serves.
// Hands out one instance per process; it records nothing outside the app.
package com.huawei.hms.analytics;

import android.content.Context;

public final class HiAnalytics {
    private static HiAnalyticsInstance instance;

    private HiAnalytics() {
    }

    public static synchronized HiAnalyticsInstance getInstance(Context context) {
        if (instance == null) {
            instance = new HiAnalyticsInstance();
        }
        return instance;
    }
}
