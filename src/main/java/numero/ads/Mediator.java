/*
 * Abstract base that the ad network wrappers extend, grouping load, show, readiness and destroy
 * hooks for rewarded video, interstitial, banner and native ads, plus activity lifecycle hooks.
 */
package numero.ads;

import android.app.Activity;
import android.view.View;

public abstract class Mediator {

    /**
     * Placement names passed as the placement argument of the show and readiness methods.
     */
    public static final String Placement_WatchVideoSection = "WatchVideoSection";
    public static final String Placement_RewardedActivites = "RewardedActivites";


    public static final String Appodeal_Placement_StaticIntrestial = "StaticIntrestial";
    public static final String Appodeal_Placement_VideoInterstial= "VideoInterstial";



    /**
     * Kind of reward a rewarded-video show is for; GeneralAdsUtils always passes Free.
     */
    public enum RewardAction{
        Rewarded,
        Free,
        IncreaseSpins
    }

    public abstract void init(Activity context);
    public abstract void setAdsCallback(AdsCallback mediatorCallback);

    public abstract void loadRewardedVideo();
    public abstract void showRewardedVideo(RewardAction rewardAction);
    public abstract void showRewardedVideo(RewardAction rewardAction, String placement);
    public abstract boolean isRewardedVideoLoaded();
    public abstract boolean isRewardedVideoLoaded(String placement);
    public abstract void destroyRewardedVideo();

    //Interstitial
    public abstract void loadInterstitial();
    public abstract void showInterstitial();
    public abstract void showInterstitial(String placement);
    public abstract boolean isInterstitialLoaded();
    public abstract boolean isInterstitialLoaded(String placement);
    public abstract void destroyInterstitial();

    //Banner
    public abstract boolean isBannerLoaded();
    public abstract View addBanner();
    public abstract void showBanner();
    /**
     * The default does nothing, so subclasses override it only if they can hide a banner.
     */
    public void hideBanner() {
    }
    public abstract void destroyBanner();

    public abstract void loadNativeAds();
    public abstract void showNativeAds();
    public abstract boolean isNativeAdsLoaded();
    public abstract void destroyNativeAds();

    /**
     * Tears down all four ad formats in one call by running each destroy hook in turn,
     * interstitial first and native last.
     */
    public void destroy(){
        destroyInterstitial();
        destroyBanner();
        destroyRewardedVideo();
        destroyNativeAds();
    }

    public abstract void onResume();

    public abstract void onPause();
}
