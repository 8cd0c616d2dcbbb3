// Stand-in for Huawei Analytics (HMS Core HiAnalytics), which no registry serves: events go to
// the log only.
package com.huawei.hms.analytics;

import android.content.Context;

public final class HiAnalytics {
    private static final HiAnalyticsInstance INSTANCE = new HiAnalyticsInstance();

    private HiAnalytics() {
    }

    /**
     * The context goes unused here; nothing is set up or sent.
     */
    public static HiAnalyticsInstance getInstance(Context context) {
        return INSTANCE;
    }
}
