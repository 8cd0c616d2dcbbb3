// Stand-in for Huawei Safety Detect (HMS Core), which no registry serves. User detection hands
// out a fresh token for the backend to check; tasks are play-services Tasks.
package com.huawei.hms.support.api.entity.safetydetect;

public class UserDetectResponse {
    private final String responseToken;

    public UserDetectResponse(String responseToken) {
        this.responseToken = responseToken;
    }

    public String getResponseToken() {
        return responseToken;
    }
}
