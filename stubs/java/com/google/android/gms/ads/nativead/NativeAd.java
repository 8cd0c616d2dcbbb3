// Stand-in for the Google Mobile Ads SDK API (play-services-ads-api), which no registry serves.
// No ad ever fills: every load reports "No fill" on the main thread.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public abstract void destroy();
}
