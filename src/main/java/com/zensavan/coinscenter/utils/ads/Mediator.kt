/*
 * Defines the contract that each ad network backend implements for interstitial, banner, native
 * and rewarded video ads. Each format has its own load, is-loaded, show and destroy calls, and
 * interstitial and rewarded video also have overloads that take a placement name. The base destroy
 * method tears down all four formats in one call. RewardAction tells a backend why a rewarded
 * video is being shown, and the companion object holds the placement name strings that callers
 * pass to the overloads.
 */
package com.zensavan.coinscenter.utils.ads

import android.app.Activity
import android.view.View

abstract class Mediator {

    abstract fun onPause();
    abstract fun onResume();
    abstract fun setAdsCallback(adsCallback: AdsCallback?);
    abstract fun init(activity: Activity);
    abstract fun loadInterstitial()
    abstract fun isInterstitialLoaded():Boolean
    abstract fun isBannerLoaded():Boolean
    abstract fun showInterstitial()
    abstract fun destroyInterstitial()
    abstract fun loadNativeAds()
    abstract fun isNativeAdsLoaded():Boolean
    abstract fun showNativeAds()
    abstract fun destroyNativeAds()
    abstract fun showRewardedVideo(rewardedUser: RewardAction)
    abstract fun loadRewardedVideo()
    abstract fun isRewardedVideoLoaded():Boolean
    abstract fun destroyRewardedVideo()

    abstract fun addBanner():View?
    abstract fun showBanner()
    abstract fun hideBanner()
    abstract fun destroyBanner()

    /**
     * These overloads take a placement name, such as one of the companion constants, so a backend
     * can check and show ads per placement instead of globally.
     */
    abstract fun showInterstitial(placment:String)
    abstract fun isInterstitialLoaded(placment:String):Boolean
    abstract fun showRewardedVideo(rewardedUser: RewardAction,playsmentName:String)
    abstract fun isRewardedVideoLoaded(placment:String):Boolean


    /**
     * Destroys interstitial, banner, rewarded video and native ads in that order; a subclass that
     * overrides this without calling super skips all four.
     */
    open fun destroy(){
        destroyInterstitial()
        destroyBanner()
        destroyRewardedVideo()
        destroyNativeAds()
    }

    /**
     * Passed to showRewardedVideo so the backend can record which in-app action the reward is for.
     */
    enum class RewardAction{
        Rewarded,
        RewardedInterstitial,
        IncreaseSpins,
        Scratch
    }

    companion object {
        const val Placement_WatchVideoSection = "WatchVideoSection"
        const val Placement_RewardedActivites = "RewardedActivites"

        const val Appodeal_Placement_StaticIntrestial = "StaticIntrestial"
        const val Appodeal_Placement_VideoInterstial = "VideoInterstial"
    }
}
