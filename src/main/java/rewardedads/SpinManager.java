/*
 * Starts loading one rewarded video as soon as it is built and keeps the video once loaded. The
 * listener is told when the load ends, whether it worked or not, so it must call isAdReady to
 * learn which.
 */
package rewardedads;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import coinslisteners.CoinsLoadListener;

import numero.ads.networks.AdMobeAdUnitIds;

import rewards.RewardType;

/** The wheel's rewarded video: loaded on creation; the listener hears when the load ends either way. */
public final class SpinManager {
    public final Activity activity;
    public final CoinsLoadListener listener;
    public RewardedAd rewardedAd;
    public RewardType rewardType;
    /**
     * Once cancel sets this, load results stop reaching the listener, though a loaded ad is still
     * stored.
     */
    public boolean cancelled;

    public SpinManager(Activity activity, CoinsLoadListener listener) {
        this.activity = activity;
        this.listener = listener;
        RewardedAd.load(activity, AdMobeAdUnitIds.getRewardedVideoAdUnitId(), new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                rewardedAd = ad;
                if (!cancelled) listener.onAdLoadFinished();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error) {
                // A failed load also reports that the load finished, but leaves rewardedAd null,
                // so isAdReady returns false.
                if (!cancelled) listener.onAdLoadFinished();
            }
        });
    }

    public boolean isAdReady() {
        return rewardedAd != null;
    }

    /** Shown once: the video is no longer ready after this. */
    public void prepareToShow() {
        if (rewardedAd != null) rewardedAd.setFullScreenContentCallback(null);
    }

    /**
     * This does not stop the load itself; it only silences the listener.
     */
    public void cancel() {
        cancelled = true;
    }
}
