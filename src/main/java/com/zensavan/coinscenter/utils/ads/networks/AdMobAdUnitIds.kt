/*
 * Keeps a test and a production AdMob ad unit ID for each format: interstitial, native, app open,
 * rewarded interstitial and rewarded video. Every public getter picks one of its pair through the
 * single isForTesting switch. Because of this, all formats change between test and production
 * together, and callers never see the private fields directly.
 */
package com.zensavan.coinscenter.utils.ads.networks

object AdMobAdUnitIds {
    /**
     * Each format has a private pair of fields, the test ID first and then the production ID, and
     * only the getters below read them.
     */
    private val interstitialAdUnitIdTest: String = "ca-app-pub-3940256099942544/1033173712"
    private val interstitialAdUnitId: String = "YOUR_INTERSTITIAL_AD_UNIT_ID"

    private val nativeAdsAdUnitIdTest: String = "ca-app-pub-3940256099942544/2247696110"
    private val nativeAdsAdUnitId: String = "YOUR_NATIVE_AD_UNIT_ID"

    private val openAdsAdUnitIdTest: String = "ca-app-pub-3940256099942544/3419835294"
    private val openAdsAdUnitId: String = "YOUR_OPEN_AD_UNIT_ID"

    private val rewardedInterstitialAdUnitIdTest: String = "ca-app-pub-3940256099942544/5354046379"
    private val rewardedInterstitialAdUnitId: String = "YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID"

    private val rewardedVideoAdUnitIdTest: String = "ca-app-pub-3940256099942544/5224354917"
    private val rewardedVideoAdUnitId: String = "YOUR_REWARDED_VIDEO_AD_UNIT_ID"

    /**
     * Fixed at false, so every getter returns the production unit IDs.
     */
    private fun isForTesting():Boolean {
        return false
    }

    /**
     * Returns the test interstitial ID only when isForTesting is true and the production one
     * otherwise; the other getters follow the same rule for their own format.
     */
    fun getInterstitialAdUnitId():String{
        return if(isForTesting()) interstitialAdUnitIdTest else interstitialAdUnitId
    }

    fun getNativeAdsAdUnitId():String{
        return if(isForTesting()) nativeAdsAdUnitIdTest else nativeAdsAdUnitId
    }

    fun getOpenAdUnitId():String{
        // The result selects the open ad unit, so flipping isForTesting switches it.
        // The open ad uses the test unit only when testing
        return if(isForTesting()) openAdsAdUnitIdTest else openAdsAdUnitId
    }

    fun getRewardedInterstitialAdUnitId():String{
        return if(isForTesting()) rewardedInterstitialAdUnitIdTest else rewardedInterstitialAdUnitId
    }

    fun getRewardedVideoAdUnitId():String{
        return if(isForTesting()) rewardedVideoAdUnitIdTest else rewardedVideoAdUnitId
    }
}
