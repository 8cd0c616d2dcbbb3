// Stand-in for the Google Mobile Ads SDK API (play-services-ads-api), which no registry serves.
// No ad ever fills: every load reports "No fill" on the main thread.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(RewardedAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
