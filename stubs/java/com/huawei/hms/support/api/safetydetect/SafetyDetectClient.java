// Stand-in for Huawei Safety Detect (HMS Core), which no registry serves. User detection hands
// out a fresh token for the backend to check; tasks are play-services Tasks.
package com.huawei.hms.support.api.safetydetect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.huawei.hms.support.api.entity.safetydetect.UserDetectResponse;
import java.util.UUID;

public class SafetyDetectClient {
    public Task<Void> initUserDetect() {
        return Tasks.forResult(null);
    }

    /**
     * Ignores appId and checks no user, unlike HMS; this task never fails.
     */
    public Task<UserDetectResponse> userDetection(String appId) {
        return Tasks.forResult(new UserDetectResponse("hms." + UUID.randomUUID()));
    }
}
