/*
 * Wraps the Google Mobile Ads SDK as a Mediator that loads and shows rewarded videos, rewarded
 * interstitials, app open ads and native ads for one Activity. Construction runs init, which
 * builds a shared AdRequest, starts the SDK and preloads one rewarded interstitial and one
 * rewarded video. Each full-screen ad is held in a nullable field that its load callback fills and
 * its dismissal or failure callback clears, usually followed by a new load. Before a rewarded
 * show, the pending RewardAction is stored and turned into server-side verification data on the
 * matching ad instance. Outcomes go to an AdsCallback set through setAdsCallback, and native ads
 * go to a listener passed to initNativeAds.
 */
package com.zensavan.coinscenter.utils.ads.networks

import android.app.Activity
import android.view.View

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.zensavan.coinscenter.utils.log
import com.zensavan.coinscenter.utils.ads.AdsCallback
import com.zensavan.coinscenter.utils.ads.Mediator
import com.zensavan.coinscenter.utils.ads.MyNativeAd
import com.zensavan.common.utils.NumeroPrefsManager

import java.util.Date

import org.json.JSONException
import org.json.JSONObject

/**
 * The init block below runs init(context) during construction, so every instance has its request,
 * activity and first ad loads started before any show method is called.
 */
class AdMob(private val context: Activity) : Mediator() {

    /**
     * Filled by the load callback in initRewardedInterstitial and cleared on dismissal, failure or
     * destroyInterstitial; isInterstitialLoaded only checks it for null.
     */
    var rewardedInterstitial: RewardedInterstitialAd? = null
    private var isAdLoading = false


    private var activity: Activity? = null
    private var rewardedad: RewardedAd? = null
    /**
     * Set when a rewarded load starts and cleared only when that load fails, so after a successful
     * load it stays true alongside a non-null rewardedad.
     */
    private var isRewardAdLoading = false
    var _adsCallback: AdsCallback? = null
    private var isAppOpenLoadingAd = false
    /**
     * Set just before an app open ad is shown and cleared by its dismissal or failure callback; it
     * keeps showOpenAdIfAvailable from starting a second show.
     */
    var isAppOpenShowingAd = false


    private var appOpenAd: AppOpenAd? = null
    /**
     * Epoch milliseconds of the last successful app open load, compared against the current time
     * to decide whether the ad is still fresh.
     */
    private var loadTime: Long = 0
    /**
     * Shared request built once in init and reused with a non-null assertion by the rewarded,
     * rewarded interstitial and app open loads.
     */
    private var adIRequest: AdRequest? = null
    private var nativeAd: NativeAd? = null
    private var adLoader: AdLoader? = null
    var onUnifiedNativeAdLoadedListener: OnUnifiedNativeAdLoadedListener? = null
    /**
     * The action behind the pending rewarded show; addRewaredCustomData reads it to choose the
     * verification payload and which ad receives it.
     */
    private var rewardedUser: RewardAction? = null

    init {
        init(context)
    }


    override fun isInterstitialLoaded(): Boolean {
        return rewardedInterstitial != null
    }


    override fun isRewardedVideoLoaded(placement: String): Boolean {
        // Both conditions hold only after a load succeeded, because isRewardAdLoading is set when
        // loading begins and is cleared only on failure.
        return rewardedad != null && isRewardAdLoading
    }

    override fun showInterstitial() {
        // The action is recorded before addRewaredCustomData runs, so the verification options go
        // to the rewarded interstitial rather than the rewarded video.
        rewardedUser = RewardAction.RewardedInterstitial
        addRewaredCustomData()
        rewardedInterstitial?.let { result ->

            result.show(
                activity!!
            ) { rewardItem -> // Handle the reward.
                log("The user earned the reward." + rewardItem.type)
                val rewardAmount = rewardItem.amount.toDouble()
                val rewardType = rewardItem.type
                _adsCallback?.onRewardedInterstitialFinished(
                    rewardAmount,
                    rewardType,
                    "RewardedInterstitial"
                )
                // The reward handler clears the rewarded-video reference and loadRewardedVideo
                // then starts a new rewarded load, since that method loads only when rewardedad is
                // null.
                rewardedad = null
                loadRewardedVideo()

            }
        }
    }






    /**
     * Show the ad if one isn't already showing.
     */
    fun showOpenAdIfAvailable(activity: Activity) {
        // Delegates with a listener that ignores completion, for callers that only want the ad
        // shown.
        showOpenAdIfAvailable(activity, object : OnShowAdCompleteListener {
            override fun onShowAdComplete() {
                // Nothing to do once the ad completes.


            }
        })
    }


    override fun showRewardedVideo(rewardedUser: RewardAction) {
        // Stored before addRewaredCustomData so the verification payload names this action, for
        // example IncreaseSpins adds the spin_wheel extra action.
        this.rewardedUser = rewardedUser;
        addRewaredCustomData()
        rewardedad?.let { result ->
            result.show(
                activity!!
            ) { rewardItem -> // Handle the reward.
                log("The user earned the reward.22")
                val rewardAmount = rewardItem.amount.toDouble()
                val rewardType = rewardItem.type
                // The reward source reported is the enum constant's name, so RewardAction.Scratch
                // arrives as "Scratch".
                _adsCallback?.onRewardedVideoFinished(rewardAmount, rewardType, rewardedUser.name)
                rewardedad = null
                loadRewardedVideo()
            }
        }
    }

    override fun isInterstitialLoaded(placment: String): Boolean {
        return isInterstitialLoaded()
    }


    /**
     * Same check as the placement overload; the placement argument is not used by either.
     */
    override fun isRewardedVideoLoaded(): Boolean {
        return  rewardedad != null && isRewardAdLoading
    }


    /**
     * Shows the ad if one isn't already showing.
     */
    fun showOpenAdIfAvailable(activity: Activity, onShowAdCompleteListener: OnShowAdCompleteListener) {

        // If the app open ad is already showing, do not show the ad again.
        if (isAppOpenShowingAd) {
            log("The app open ad is already showing.")
            return
        }

        // If the app open ad is not available yet, invoke the callback.
        if (!isOpenAdAvailable) {
            log("The app open ad is not ready yet.")
            onShowAdCompleteListener.onShowAdComplete()
            return
        }
        // The content callback is attached before show so dismissal and failure are observed; the
        // dismissal path also starts loadOpenAd, the failure path does not.
        appOpenAd?.let {
            result->

            result.fullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Set the reference to null so isOpenAdAvailable returns false.

                        log("Ad dismissed fullscreen content.")
                        appOpenAd = null
                        isAppOpenShowingAd = false

                        onShowAdCompleteListener.onShowAdComplete()
                        loadOpenAd()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // Called when fullscreen content failed to show.
                        // Set the reference to null so isOpenAdAvailable returns false.

                        log(adError.message)
                        appOpenAd = null
                        isAppOpenShowingAd = false

                        // Both the failure and dismissal paths notify the listener.
                        onShowAdCompleteListener.onShowAdComplete()
                    }

                    override fun onAdShowedFullScreenContent() {
                        log("Ad showed fullscreen content.")
                    }
                }
        }
        // Marked as showing before show is called, so any call made while the ad is on screen
        // returns at the first guard.
        isAppOpenShowingAd = true
        appOpenAd?.show(activity)
    }










    /**
     * Unlike the no-argument version, this overload does not set rewardedUser or attach
     * verification data, and it reports the source as "Rewarded".
     */
    override fun showInterstitial(placement: String) {
        rewardedInterstitial?.let { result ->

            result.show(
                activity!!
            ) { rewardItem -> // Handle the reward.
                log("The user earned the reward.")
                val rewardAmount = rewardItem.amount.toDouble()
                val rewardType = rewardItem.type
                _adsCallback?.onRewardedInterstitialFinished(rewardAmount, rewardType, "Rewarded")
                rewardedad = null
                loadRewardedVideo()

            }
        }

    }
    interface OnShowAdCompleteListener{
        fun onShowAdComplete()
    }

    interface OnUnifiedNativeAdLoadedListener {
        /**
         * This method is called when a unified native ad has loaded and is ready for display.
         */
        fun onUnifiedNativeAdLoaded(unifiedNativeAd: MyNativeAd)
    }

     /**
      * Follows the same steps as the single-argument overload; the placement name is not used.
      */
     override fun showRewardedVideo(rewardedUser: RewardAction, playsmentName: String) {
         this.rewardedUser = rewardedUser;



         addRewaredCustomData()
        rewardedad?.let { result ->

            result.show(
                activity!!
            ) { rewardItem -> // Handle the reward.
                log("The user earned the reward.")
                val rewardAmount = rewardItem.amount.toDouble()
                val rewardType = rewardItem.type
                _adsCallback?.onRewardedVideoFinished(rewardAmount, rewardType, rewardedUser.name)
                rewardedad = null
                loadRewardedVideo()

            }
        }
    }





    // Attaches server-side verification data describing the pending reward.
    private fun addRewaredCustomData() {


            // Does nothing when no action has been recorded; otherwise builds JSON such as
            // {"type":"rewarded","extra_action":"scratch_game"} for RewardAction.Scratch.
            rewardedUser?.let { result ->
                let {
                    var customData = ""
                    var userId = ""

                    // A missing client ID becomes an empty user ID rather than skipping the
                    // options.
                    userId = NumeroPrefsManager.getInstance().getClientID() ?: ""
                    // If building the JSON throws, the custom data falls back to an empty string
                    // and the options are still built and applied.
                    customData = try {

                        JSONObject().apply {

                            // Only RewardedInterstitial is typed rewarded_interstitial; every
                            // other action, including IncreaseSpins and Scratch, is typed
                            // rewarded.
                            if (rewardedUser == RewardAction.RewardedInterstitial)
                                put("type", "rewarded_interstitial")
                            else
                                put("type", "rewarded")

                            // Only IncreaseSpins and Scratch add an extra_action key; other
                            // actions leave it out.
                            when (rewardedUser) {
                                RewardAction.IncreaseSpins -> {
                                    put("extra_action", "spin_wheel")
                                }
                                RewardAction.Scratch -> {
                                    put("extra_action", "scratch_game")
                                }
                                else -> {

                                }
                            }

                        }.toString()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        ""
                    }


                    var options = ServerSideVerificationOptions.Builder()
                        .setCustomData(customData)
                        .setUserId(userId)
                        .build()


                    log(customData)
                    // The options are applied to the instance that matches the type written above.
                    if (rewardedUser == RewardAction.RewardedInterstitial)
                        // If the matching ad is not loaded yet, the safe call skips it and the
                        // options are not applied anywhere.
                        rewardedInterstitial?.setServerSideVerificationOptions(options)
                    else
                        rewardedad?.setServerSideVerificationOptions(options)
                }

            }

    }


    /**
     * Called from the rewarded load success callback, so the guard only matters when it is called
     * with no ad held.
     */
    private fun initRewardedCallbacks() {
        if (rewardedad == null) {
            log("The rewarded ad wasn't ready yet.")
            return
        }

        rewardedad?.let { result ->

            result.fullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // The reference is cleared before loadRewardedVideo so that method's null
                        // check lets the next load begin.
                        rewardedad = null
                        log("onAdDismissedFullScreenContent")
                        _adsCallback?.onRewardedVideoClosed(true)
                        loadRewardedVideo()

                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // Called when ad fails to show.
                        log("onAdFailedToShowFullScreenContent")
                        rewardedad = null
                        _adsCallback?.onRewardedVideoClosed(false)
                        loadRewardedVideo()

                        super.onAdFailedToShowFullScreenContent(adError)
                    }

                    override fun onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        log("onAdShowedFullScreenContent")
                        _adsCallback?.onRewardedVideoShown()
                    }
                }
        }

    }



    /**
     * Loads only when no rewarded interstitial is held; it needs adIRequest to be built first,
     * which init does before calling it.
     */
    private fun initRewardedInterstitial(activity: Activity) {

        if (rewardedInterstitial == null) {

            val adRequest1 = adIRequest!!

            RewardedInterstitialAd.load(
                activity,
                AdMobAdUnitIds.getRewardedInterstitialAdUnitId(),
                adRequest1,
                object : RewardedInterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: RewardedInterstitialAd) {
                        rewardedInterstitial = interstitialAd

                        // This callback is replaced a few lines later by
                        // initRewardedInterstitialCallbacks, which assigns a new
                        // fullScreenContentCallback to the same ad.
                        rewardedInterstitial?.fullScreenContentCallback =
                            object: FullScreenContentCallback() {
                                /** Called when the ad is dismissed.  */
                                override fun onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent()
                                    rewardedInterstitial = null

                                    _adsCallback?.onInterstitialClosed()

                                }

                                /** Called when ad fails to show.  */
                                override fun onAdFailedToShowFullScreenContent(adError: AdError
                                ) {
                                    super.onAdFailedToShowFullScreenContent(adError)
                                }
                            }

                        // The callback set here is the one that stays on the ad, so dismissal
                        // reports onRewardedVideoClosed and preloads another rewarded
                        // interstitial.
                        initRewardedInterstitialCallbacks()
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        rewardedInterstitial = null
                        // Handle the error

                        super.onAdFailedToLoad(adError)
                    }
                }
            )
        }

    }

    private fun initRewardedInterstitialCallbacks() {
        if (rewardedInterstitial == null) {
            log("The rewarded ad wasn't ready yet.")
            return
        }

        rewardedInterstitial?.let { result ->

            result.fullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Cleared first so the initRewardedInterstitial call below passes its null
                        // check and starts a new load with the constructor's activity.
                        rewardedInterstitial = null
                        log("onRewardedInterstitialDismissedFullScreenContent")
                        _adsCallback?.onRewardedVideoClosed(true)
                        // Preload the next rewarded ad.
                        initRewardedInterstitial(context)

                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // Called when ad fails to show.
                        log("onRewardedInterstitialFailedToShowFullScreenContent")
                        rewardedInterstitial = null
                        _adsCallback?.onRewardedVideoClosed(false)
                        initRewardedInterstitial(context)

                        super.onAdFailedToShowFullScreenContent(adError)
                    }

                    override fun onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        log("onRewardedInterstitialShowedFullScreenContent")
                        _adsCallback?.onRewardedVideoShown()
                    }
                }
        }

    }




    override fun addBanner(): View? {
        return null
    }

    override fun hideBanner() {
    }

    override fun showBanner() {
    }



    override fun isBannerLoaded(): Boolean {
        return false
    }




    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun setAdsCallback(adsCallback: AdsCallback?) {
        this._adsCallback = adsCallback
    }

    override fun destroyInterstitial() {
        rewardedInterstitial = null
    }

    /**
     * Destroys the held native ad but keeps the reference, so a later native load destroys it
     * again before replacing it.
     */
    override fun destroyNativeAds() {
        nativeAd?.destroy()
    }


    override fun destroyRewardedVideo() {
    }

    override fun destroyBanner() {

    }

    /**
     * Order matters: the request and activity must be set before the two loads below, which
     * dereference both with non-null assertions.
     */
    override fun init(activity: Activity) {
        adIRequest = (AdRequest.Builder().build())

        this.activity = activity
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(activity) {}

        initRewardedInterstitial(activity)
        loadRewardedVideo()
    }

    /**
     * Registers the listener, then builds and starts one native load; each loaded ad replaces the
     * previous one after destroying it.
     */
    fun initNativeAds(listener: OnUnifiedNativeAdLoadedListener) {
        onUnifiedNativeAdLoadedListener = listener
        val builder: AdLoader.Builder =
            AdLoader.Builder(context, AdMobAdUnitIds.getNativeAdsAdUnitId())
                .forNativeAd { unifiedNativeAd ->
                    if (!(context.isDestroyed || context.isFinishing || context.isChangingConfigurations)) {
                        nativeAd?.destroy()
                        nativeAd = unifiedNativeAd
                        onUnifiedNativeAdLoadedListener?.onUnifiedNativeAdLoaded(MyNativeAd(unifiedNativeAd))
                        return@forNativeAd
                    }
                    // If this callback occurs after the activity is destroyed, destroy the ad
                    // so it is not leaked.
                    unifiedNativeAd.destroy()
                }


        adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Produces a line such as "domain: X, code: 3, message: Y" for the log; nothing
                // else reacts to a failed native load.
                val error = String.format(
                    "domain: %s, code: %s, message: %s",
                    loadAdError.domain,
                    loadAdError.code,
                    loadAdError.message
                )
                log("Failed to load native ad with error $error")

            }
        }).build()
        adLoader?.loadAd(AdRequest.Builder().build())

    }



    override fun isNativeAdsLoaded(): Boolean {
        // False when initNativeAds has never run, because adLoader is then null; true once a
        // loader exists and is no longer loading.
        return adLoader?.isLoading()?.not() ?: false
    }

    override fun loadInterstitial() {
    }

    override fun loadNativeAds() {
    }

    /**
     * Guarded so only one app open load runs at a time and a fresh unused ad is not replaced.
     */
    fun loadOpenAd() {
        // Do not load ad if there is an unused ad or one is already loading.
        if (isAppOpenLoadingAd || isOpenAdAvailable) {
            return
        }
        isAppOpenLoadingAd = true
         AppOpenAd.load(
            context,
             AdMobAdUnitIds.getOpenAdUnitId(),
            adIRequest!!,
             object : AppOpenAd.AppOpenAdLoadCallback() {


                 override fun onAdLoaded(ad: AppOpenAd) {
                     log("Ad was loaded.")
                     appOpenAd = ad
                     isAppOpenLoadingAd = false
                     // Stamped on success so isOpenAdAvailable can expire the ad after four hours.
                     loadTime = Date().time
                 }

                 /**
                  * Called when an app open ad has failed to load.
                  *
                  * @param loadAdError The error.
                  */
                 override fun onAdFailedToLoad(loadAdError: LoadAdError) {

                     log(loadAdError.message)
                     // Clearing the flag allows a later loadOpenAd call to retry; no retry is
                     // scheduled here.
                     isAppOpenLoadingAd = false


                 }
             }
        )
    }

    /** Check if ad exists and can be shown.  */
    private val isOpenAdAvailable: Boolean
        get() {
            // Requires both a held ad and a load less than four hours old; an expired ad counts as
            // unavailable and can be replaced by loadOpenAd.
            return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)
        }

    /** Utility method to check if ad was loaded less than n hours ago.  */
    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        // With loadTime still zero, the difference is the full current time and the check fails;
        // for a load 3.5 hours ago, 12,600,000 ms is under 4 × 3,600,000 = 14,400,000 ms and it
        // passes.
        val dateDifference: Long = Date().time - loadTime
        val numMilliSecondsPerHour = 3600000
        // The Int hour constant is multiplied by the Long argument, so the product is computed as
        // a Long.
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    override fun loadRewardedVideo() {
        // Loads only when no rewarded ad is held, so calls after a successful load do nothing
        // until the ad is cleared by a show, dismissal or failure.
        if (rewardedad == null) {
            log("loadRewardedVideo:start loading ")
            isRewardAdLoading = true
            val adRequest1 = adIRequest!!
            RewardedAd.load(
                activity!!,
                AdMobAdUnitIds.getRewardedVideoAdUnitId(),
                adRequest1,
                object : RewardedAdLoadCallback() {
                    override fun onAdLoaded(rewardedAd: RewardedAd) {
                        log("onAdLoaded")
                        rewardedad = rewardedAd
                        _adsCallback?.onRewardedAdLoaded(true)
                        // Content callbacks are attached as soon as the ad arrives, so dismissal
                        // and failure always clear it and trigger the next load.
                        initRewardedCallbacks()
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        log("onAdFailedToLoad" + adError.message)

                        super.onAdFailedToLoad(adError)
                        // After a failure both fields are reset, so isRewardedVideoLoaded reports
                        // false and the next loadRewardedVideo call retries.
                        rewardedad = null
                        isRewardAdLoading = false
                        _adsCallback?.onRewardedAdFailedToLoad()

                    }
                }
            )
        }

    }

    override fun showNativeAds() {
    }


    override fun toString(): String {
        return ("AdMob{"

                + " }")
    }


    companion object {
        private const val OPENADS_TAG = "openAds"
        private const val TAG = "RewardedAd"
    }


}
