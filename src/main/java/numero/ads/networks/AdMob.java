/*
 * Each full-screen ad is kept in one field, which is null until loaded and set to null again when
 * the ad is shown, dismissed or failed. Every dismissal starts the next load, so at most one ad of
 * each kind is held. init builds one AdRequest that is reused for the rewarded and interstitial
 * loads, and it starts both loads. adsCallback hears events only if it is set by the time they
 * fire. Banners and the generic native-ad hooks are empty here, and native ads go through
 * initNativeAds instead.
 */
package numero.ads.networks;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.zensavan.common.utils.NumeroPrefsManager;

import org.json.JSONException;
import org.json.JSONObject;

import numero.ads.AdsCallback;
import numero.ads.Mediator;
import numero.ads.MyNativeAd;

/**
 * Bridges the Google Mobile Ads SDK to the Mediator contract: rewarded video, a rewarded
 * interstitial as the interstitial, and native ads for the dialogs that show one.
 */
public class AdMob extends Mediator {
    private static final String TAG = "AdMob";

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(MyNativeAd nativeAd);
    }

    /**
     * The same activity is used for loading and for showing ads, and it is held for the whole life
     * of this object.
     */
    private final Activity context;
    private AdsCallback adsCallback;
    private AdRequest adRequest;
    private RewardedAd rewardedAd;
    private RewardedInterstitialAd rewardedInterstitial;
    /**
     * This flag blocks a second rewarded load while one is in flight, and rewardedAd being set
     * blocks a load while an ad is ready.
     */
    private boolean isRewardAdLoading;
    private NativeAd nativeAd;
    private AdLoader adLoader;

    public AdMob(Activity activity) {
        this.context = activity;
        init(activity);
    }

    @Override
    public void init(Activity activity) {
        adRequest = new AdRequest.Builder().build();
        // The loads below start straight after this call, without waiting for the initialization
        // callback.
        MobileAds.initialize(activity, status -> { });
        loadInterstitial();
        loadRewardedVideo();
    }

    @Override
    public void setAdsCallback(AdsCallback mediatorCallback) {
        this.adsCallback = mediatorCallback;
    }

    @Override
    public void loadRewardedVideo() {
        // This is the guard that keeps the repeated reload calls from starting a second load.
        if (rewardedAd != null || isRewardAdLoading) return;
        isRewardAdLoading = true;
        RewardedAd.load(context, AdMobeAdUnitIds.getRewardedVideoAdUnitId(), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                isRewardAdLoading = false;
                rewardedAd = ad;
                // The show handlers are attached before onRewardedAdLoaded is sent, so an ad shown
                // from that callback already reports its events.
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        if (adsCallback != null) adsCallback.onRewardedVideoShown();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The field is cleared before reloading, because otherwise
                        // loadRewardedVideo's guard would return without loading.
                        rewardedAd = null;
                        if (adsCallback != null) adsCallback.onRewardedVideoClosed(true);
                        loadRewardedVideo();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        rewardedAd = null;
                        if (adsCallback != null) adsCallback.onRewardedVideoClosed(false);
                        loadRewardedVideo();
                    }
                });
                if (adsCallback != null) adsCallback.onRewardedAdLoaded(false);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.d(TAG, "rewarded video failed to load: " + error.getMessage());
                isRewardAdLoading = false;
                // The flag is cleared on failure, so the next loadRewardedVideo call can try
                // again.
                rewardedAd = null;
                if (adsCallback != null) adsCallback.onRewardedAdFailedToLoad();
            }
        });
    }

    @Override
    public void showRewardedVideo(RewardAction rewardAction) {
        // Placement_RewardedActivites is the placement used when the caller gives none.
        showRewardedVideo(rewardAction, Placement_RewardedActivites);
    }

    @Override
    public void showRewardedVideo(RewardAction rewardAction, String placement) {
        // With no ad loaded the call returns and no callback fires.
        if (rewardedAd == null) return;
        // The verification options are set on every show, so each view carries this user's client
        // id and the reward's custom data; a null client id is sent as an empty user id.
        rewardedAd.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder()
                .setCustomData(rewardCustomData(rewardAction))
                .setUserId(NumeroPrefsManager.getInstance().getClientID() == null ? "" : NumeroPrefsManager.getInstance().getClientID())
                .build());
        // The reward listener clears the ad and starts a reload. The dismissal handler then calls
        // reload again, which the in-flight flag turns away while that first load is running.
        rewardedAd.show(context, rewardItem -> {
            if (adsCallback != null) adsCallback.onRewardedVideoFinished(rewardItem.getAmount(), rewardItem.getType());
            rewardedAd = null;
            loadRewardedVideo();
        });
    }

    /** Tells the backend which reward the watched video earns. */
    private String rewardCustomData(RewardAction rewardAction) {
        try {
            // For example, IncreaseSpins gives {"type":"rewarded","extra_action":"spin_wheel"},
            // while any other action sends only the type.
            JSONObject data = new JSONObject().put("type", "rewarded");
            if (rewardAction == RewardAction.IncreaseSpins) data.put("extra_action", "spin_wheel");
            return data.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    @Override
    public boolean isRewardedVideoLoaded() {
        return rewardedAd != null;
    }

    @Override
    public boolean isRewardedVideoLoaded(String placement) {
        // The placement is ignored, because one rewarded ad serves every placement.
        return isRewardedVideoLoaded();
    }

    @Override
    public void destroyRewardedVideo() {
    }

    @Override
    public void loadInterstitial() {
        // Only a loaded ad stops this load, since the interstitial has no in-flight flag.
        if (rewardedInterstitial != null) return;
        RewardedInterstitialAd.load(context, AdMobeAdUnitIds.getInterstitialAdUnitId(), adRequest, new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedInterstitialAd ad) {
                rewardedInterstitial = ad;
                // Only dismissal is handled here, where the ad is cleared, the callback told and
                // the next one loaded.
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        rewardedInterstitial = null;
                        if (adsCallback != null) adsCallback.onInterstitialClosed();
                        loadInterstitial();
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.d(TAG, "interstitial failed to load: " + error.getMessage());
                rewardedInterstitial = null;
            }
        });
    }

    @Override
    public void showInterstitial() {
        // The reward of the rewarded interstitial is dropped, so it behaves as a plain
        // interstitial; with nothing loaded nothing is shown.
        if (rewardedInterstitial != null) rewardedInterstitial.show(context, rewardItem -> { });
    }

    @Override
    public void showInterstitial(String placement) {
        showInterstitial();
    }

    @Override
    public boolean isInterstitialLoaded() {
        return rewardedInterstitial != null;
    }

    @Override
    public boolean isInterstitialLoaded(String placement) {
        return isInterstitialLoaded();
    }

    @Override
    public void destroyInterstitial() {
        // Only the reference is dropped, without a reload, so the next loadInterstitial call
        // fetches a new ad.
        rewardedInterstitial = null;
    }

    @Override
    public boolean isBannerLoaded() {
        // Banners are not served here, so this is always false and addBanner gives null.
        return false;
    }

    @Override
    public View addBanner() {
        return null;
    }

    @Override
    public void showBanner() {
    }

    @Override
    public void hideBanner() {
    }

    @Override
    public void destroyBanner() {
    }

    /** Loads one native ad; the listener hears only of an ad that fills while the activity lives. */
    public void initNativeAds(OnUnifiedNativeAdLoadedListener listener) {
        adLoader = new AdLoader.Builder(context, AdMobeAdUnitIds.getNativeAdsAdUnitId())
                .forNativeAd(ad -> {
                    // An ad arriving while the activity is finishing or destroyed is destroyed at
                    // once, and the listener is not called.
                    if (context.isDestroyed() || context.isFinishing()) {
                        ad.destroy();
                        return;
                    }
                    // The previous native ad is destroyed before it is replaced, so any older
                    // MyNativeAd a screen still holds wraps a destroyed ad.
                    if (nativeAd != null) nativeAd.destroy();
                    nativeAd = ad;
                    listener.onUnifiedNativeAdLoaded(new MyNativeAd(ad));
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // A failure is only logged, and the listener is never called for it.
                        Log.d(TAG, "native ad failed to load: " + error.getMessage());
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void loadNativeAds() {
    }

    @Override
    public void showNativeAds() {
    }

    @Override
    public boolean isNativeAdsLoaded() {
        // This is false before initNativeAds, and true once a load has finished whether it filled
        // or failed, because isLoading only reports progress.
        return adLoader != null && !adLoader.isLoading();
    }

    @Override
    public void destroyNativeAds() {
        // The ad is destroyed but the field keeps it, and adLoader stays as it is.
        if (nativeAd != null) nativeAd.destroy();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }
}
