// Stand-in for the Appodeal ads SDK, which no registry serves. No ad ever loads: after
// initialize the interstitial and rewarded-video callbacks hear "failed to load".
package com.appodeal.ads.initializing;

import java.util.List;

public interface ApdInitializationCallback {
    void onInitializationFinished(List errors);
}
