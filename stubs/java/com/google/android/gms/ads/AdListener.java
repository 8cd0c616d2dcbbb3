// Stand-in for the Google Mobile Ads SDK API (play-services-ads-api), which no registry serves.
// No ad ever fills: every load reports "No fill" on the main thread.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
