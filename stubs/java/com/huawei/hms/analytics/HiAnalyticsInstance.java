// Stand-in for Huawei HMS Analytics' HiAnalyticsInstance: keeps the user profile in memory and
// drops events, as no analytics service is reachable here.
package com.huawei.hms.analytics;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class HiAnalyticsInstance {
    private final Map<String, String> userProfile = new HashMap<>();

    public void setUserProfile(String name, String value) {
        userProfile.put(name, value);
    }

    public void onEvent(String eventId, Bundle params) {
    }
}
