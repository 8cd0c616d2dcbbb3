// Stand-in for the Appodeal ads SDK, which no registry serves. No ad ever loads: after
// initialize the interstitial and rewarded-video callbacks hear "failed to load".
package com.appodeal.ads;

public interface InterstitialCallbacks {
    void onInterstitialLoaded(boolean isPrecache);

    void onInterstitialFailedToLoad();

    void onInterstitialShown();

    void onInterstitialShowFailed();

    void onInterstitialClicked();

    void onInterstitialClosed();

    void onInterstitialExpired();
}
