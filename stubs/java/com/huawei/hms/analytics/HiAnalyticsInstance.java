// Stand-in for Huawei Analytics (HMS Core HiAnalytics), which no registry serves: events go to
// the log only.
package com.huawei.hms.analytics;

import android.os.Bundle;
import android.util.Log;

public class HiAnalyticsInstance {
    public void setUserProfile(String name, String value) {
        Log.d("HiAnalytics", "user profile " + name + "=" + value);
    }

    public void onEvent(String eventId, Bundle params) {
        Log.d("HiAnalytics", "event " + eventId + " " + params);
    }
}
