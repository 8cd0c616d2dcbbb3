/*
 * Declares the events an ad network reports back: rewarded ad loading or failing, showing,
 * finishing with a reward and closing, plus interstitial outcomes.
 */
package com.zensavan.coinscenter.utils.ads

interface AdsCallback {

    fun onRewardedAdLoaded(isPrecache: Boolean)

    fun onRewardedVideoShown()

    fun onRewardedVideoFinished(amount: Double, name: String, action: String)

    fun onRewardedVideoClosed(finished: Boolean)

    fun onRewardedAdFailedToLoad()


    fun onInterstitialClosed()

    fun onRewardedInterstitialFinished(amount: Double, name: String, action: String)
}
