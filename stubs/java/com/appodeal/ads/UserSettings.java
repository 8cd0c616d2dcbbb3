// Stand-in for the Appodeal ads SDK, which no registry serves. No ad ever loads: after
// initialize the interstitial and rewarded-video callbacks hear "failed to load".
package com.appodeal.ads;

public class UserSettings {
    /**
     * Keeps no id in this stub, unlike Appodeal.
     */
    public UserSettings setUserId(String userId) {
        return this;
    }
}
