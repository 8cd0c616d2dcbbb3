/*
 * Each load call requests one native ad with a fresh loader and passes it on unless cancel was
 * called first.
 */
package spin;

import android.content.Context;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

import numero.ads.networks.AdMobeAdUnitIds;

/** Loads a native ad for a list screen; the listener gets it unless the load was cancelled. */
public final class SpinManager {
    public final Context context;
    public boolean cancelled;

    public SpinManager(Context context) {
        this.context = context;
    }

    public void load(NativeAd.OnNativeAdLoadedListener listener) {
        new AdLoader.Builder(context, AdMobeAdUnitIds.getNativeAdsAdUnitId()).forNativeAd(ad -> {
            // A cancelled load still completes; the ad that arrives is just not handed to the
            // listener.
            if (!cancelled) listener.onNativeAdLoaded(ad);
        }).build().loadAd(new AdRequest.Builder().build());
    }

    public void cancel() {
        cancelled = true;
    }
}
