/*
 * Wraps the ad and offerwall SDKs for one activity. The constructor picks Appodeal or AdMob as top
 * priority from a stored flag and mediator name, builds only that network, points currentMediator
 * at it and starts TheoremReach. Show methods ask a network whether a video or interstitial is
 * loaded and return true only when they hand off a show call; outcomes then arrive through the
 * AdsCallback that the setter pushes into the built networks. Quatano setup is shared by all
 * instances through a companion flag and mutex, so once it succeeds later callers skip it;
 * onDestroy detaches the callbacks.
 */
package com.zensavan.coinscenter.utils.ads

import android.app.Activity
import android.content.Context
import com.zensavan.coinscenter.CoinsCenterActivityNew
import com.zensavan.coinscenter.utils.ads.networks.AdMob
import com.zensavan.coinscenter.utils.ads.networks.AppodealNetwork
import numero.ads.networks.AyetSdkNetWork
import com.zensavan.common.utils.NumeroPrefsManager
import com.quatano.sdk.Quatano
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import theoremreach.com.theoremreach.TheoremReach

/**
 * context must be a CoinsCenterActivityNew; the cast in init throws ClassCastException for any
 * other Activity.
 */
class AdsUtils(private val context: Activity, adsCallback: AdsCallback) {

    companion object {
        private const val QUATANO_API_KEY = "YOUR_QUATANO_API_KEY"
        private const val QUATANO_API_SECRET = "YOUR_QUATANO_API_SECRET"

        // Время на «осмысление» после init() SDK.
        private const val QUATANO_INIT_SETTLE_DELAY_MS = 2_000L

        /**
         * Shared by every AdsUtils instance, so Quatano setup runs once per process; volatile so
         * the unlocked check in ensureQuatanoReady sees the latest write.
         */
        @Volatile
        private var isQuatanoReady = false

        /** Лочит весь блок "init + pause + login". */
        private val quatanoInitMutex = kotlinx.coroutines.sync.Mutex()
    }

    /**
     * Null until initAppodeal runs, which happens in init only when Appodeal is top priority, or
     * later through tryAnotherRewardedVideo.
     */
    private var appodealNetwork: AppodealNetwork? = null

    var adMob: AdMob? = null

    /**
     * Only initAdMob and initAppodeal assign it, and only when the network they build matches
     * topPriorityAdsMediator at that moment.
     */
    var currentMediator: Mediator? = null
        private set

    /**
     * Overwritten in init; changing it later redirects the one-argument showRewardedVideo and the
     * callback setter but builds no network.
     */
    var topPriorityAdsMediator =
        AdsMediator.AdMobe


    lateinit var activity: CoinsCenterActivityNew

    /**
     * Pushes the callback to the top network, falling back to adMob when Appodeal is on top but
     * appodealNetwork is null; with AdMob on top, an Appodeal network built later keeps the
     * callback it got when built.
     */
    var adsCallback : AdsCallback = adsCallback
        set(value) {
            field = value
            if (topPriorityAdsMediator == AdsMediator.Appodeal) {
                appodealNetwork?.setAdsCallback(value) ?: adMob?.setAdsCallback(value)
            } else {
                adMob?.setAdsCallback(value)
            }
        }

    lateinit var ayetSdkNetwork: AyetSdkNetWork

    /**
     * topPriorityAdsMediator is set before initAppodeal or initAdMob because each compares it to
     * decide whether to fill currentMediator.
     */
    init {
        activity = context as CoinsCenterActivityNew
        ayetSdkNetwork = AyetSdkNetWork(context)

        // Compared case-insensitively with "Appodeal"; any other value selects AdMob unless the
        // Huawei services flag is true.
        val countryCode = NumeroPrefsManager.getInstance().getCurrentMediator()

        if (NumeroPrefsManager.getInstance().getBoolean(
                "isHuaweiMobileServicesAvailable"
            ) || countryCode.equals("Appodeal", true))
        {
            topPriorityAdsMediator =
                AdsMediator.Appodeal
            initAppodeal()
        } else {
            topPriorityAdsMediator =
                AdsMediator.AdMobe
            initAdMob()
        }

        initTheoremReach()

    }

    /**
     * Detaches only the callback; adMob stays referenced, so later show calls can still reach it.
     */
    private fun destroyAdMob() {

        adMob?.setAdsCallback(null)

    }

    private fun destroyAppodeal() {

        appodealNetwork?.setAdsCallback(null)

    }

    /** Идемпотентный init+login. Guarded by `quatanoInitMutex`. */
    private suspend fun ensureQuatanoReady() {
        // Lock-free fast path; the second check inside the lock covers a coroutine that finished
        // setup while this one waited on the mutex.
        if (isQuatanoReady) return
        quatanoInitMutex.withLock {
            if (isQuatanoReady) return
            try {
                Quatano.a().init(
                    context.applicationContext,
                    QUATANO_API_KEY,
                    QUATANO_API_SECRET
                )
                // The delay runs while the mutex is held, so every concurrent caller waits too: at
                // least 2 s, or 2.5 s when login runs.
                delay(QUATANO_INIT_SETTLE_DELAY_MS)

                // A null client ID throws here; the catch below leaves the flag false, so the next
                // call repeats init.
                val userId = NumeroPrefsManager.getInstance().getClientID()!!
                // A blank ID skips login but still marks Quatano ready.
                if (userId.isNotBlank()) {
                    Quatano.a().loginUser(userId)
                    // Короткая post-login пауза.
                    delay(500L)
                }

                isQuatanoReady = true
            } catch (e: Exception) {
                // Any failure from init or login leaves isQuatanoReady false, so a later call
                // retries the whole sequence.
                e.printStackTrace()
                isQuatanoReady = false
            }
        }
    }


    /**
     * Always creates a new AdMob and replaces any earlier instance; tryAnotherRewardedVideo calls
     * it only when adMob is null.
     */
    private fun initAdMob() {
        adMob = AdMob(context)
        adMob?.setAdsCallback(adsCallback)
        // initialize ads mediator
        if (topPriorityAdsMediator == AdsMediator.AdMobe) currentMediator = adMob

    }

    /**
     * Creates a fresh AppodealNetwork on every call, replacing any earlier instance.
     */
    private fun initAppodeal() {

            appodealNetwork = AppodealNetwork(context)
        appodealNetwork?.setAdsCallback(adsCallback)

        // initialize ads mediator
        if (topPriorityAdsMediator == AdsMediator.Appodeal) currentMediator = appodealNetwork

    }

    private fun initTheoremReach() {
        val activityContext: Context = context

        TheoremReach.initWithApiKeyAndUserIdAndActivityContext(
            "YOUR_THEOREMREACH_API_KEY",
            NumeroPrefsManager.getInstance().getClientID(),
            activityContext
        )

    }

    /**
     * Launches setup in a new Main-dispatcher scope and returns at once; the scope is not tied to
     * the activity.
     */
    private fun initQuatano() {
        CoroutineScope(Dispatchers.Main).launch {
            ensureQuatanoReady()
        }
    }

    /** Публичный wrapper над ensureQuatanoReady(). Идемпотентно. */
    suspend fun initQuatano2() {
        ensureQuatanoReady()
    }


    /**
     * Reports AdMob only, whatever the top priority; false when adMob was never built.
     */
    fun isLoadedRewardedVideo(): Boolean{
        return adMob?.isRewardedVideoLoaded() ?: false
    }

    fun onDestroy() {
        destroyAdMob()
        destroyAppodeal()
    }

    fun showAyetOfferWall() {
        ayetSdkNetwork.showOfferwall()
    }

    fun showRewardedVideo(
        rewardedUser: Mediator.RewardAction,
        playsmentName: String
    ) : Boolean{
        return showRewardedVideo(topPriorityAdsMediator,
            rewardedUser,
            playsmentName)
    }

    /**
     * No fallback: returns false when the chosen network is null or has nothing loaded; Appodeal
     * checks the given placement, while AdMob ignores it for the check. The parameter shadows the
     * property of the same name.
     */
    fun showRewardedVideo(
        topPriorityAdsMediator: AdsMediator,
        rewardedUser: Mediator.RewardAction,
        playsmentName: String
    ): Boolean {
        var isShown = false
        when (topPriorityAdsMediator) {
            AdsMediator.Appodeal -> {
                if (appodealNetwork?.isRewardedVideoLoaded(playsmentName) == true) {
                    appodealNetwork?.showRewardedVideo(rewardedUser, playsmentName)
                    isShown = true
                }
            }
            AdsMediator.AdMobe -> {
                if (adMob?.isRewardedVideoLoaded() == true) {
                    adMob?.showRewardedVideo(rewardedUser, playsmentName)
                    isShown = true
                }
            }
        }
        return isShown
    }


    /**
     * Interstitials come only from AdMob; true means showInterstitial was called.
     */
    fun showRewardedInterstitialAdMob(): Boolean {
        var isShown = false
        if (adMob?.isInterstitialLoaded() == true) {
            adMob?.showInterstitial()
            isShown = true
        }
        return isShown
    }


    /**
     * Checks AdMob only and never falls back to Appodeal.
     */
    fun showRewardedVideoStartWithAdMobe(
        rewardedUser: Mediator.RewardAction,
        playsmentName: String
    ): Boolean {
        var isShown = false
        if (adMob?.isRewardedVideoLoaded() == true) {
            adMob?.showRewardedVideo(rewardedUser, playsmentName)
            isShown = true

        }
        return isShown
    }

    /**
     * Tries Appodeal for the placement first, then AdMob; for example, with appodealNetwork null
     * and an AdMob video loaded, AdMob shows it and the result is true.
     */
    fun showRewardedVideoStartWithAppodeal(
        rewardedUser: Mediator.RewardAction,
        playsmentName: String
    ): Boolean {
        var isShown = false
        if (appodealNetwork?.isRewardedVideoLoaded(playsmentName) == true) {
            appodealNetwork?.showRewardedVideo(rewardedUser, playsmentName)
            isShown = true
        } else if (adMob?.isRewardedVideoLoaded() == true){
            adMob?.showRewardedVideo(rewardedUser, playsmentName)
            isShown = true
        }
        return isShown
    }

    /**
     * Builds the other network before asking it (AdMob only when none exists yet), so a video that
     * has not loaded yet returns false. topPriorityAdsMediator and currentMediator do not change.
     */
    fun tryAnotherRewardedVideo(
        rewardedUser: Mediator.RewardAction,
        playsmentName: String
    ): Boolean {
        var isShown = false
        when (topPriorityAdsMediator) {
            AdsMediator.Appodeal -> {
                val anotherMediator = AdsMediator.AdMobe
                if (adMob == null) initAdMob()
                isShown = showRewardedVideo(anotherMediator, rewardedUser, playsmentName)

            }
            AdsMediator.AdMobe -> {
                val anotherMediator = AdsMediator.Appodeal
                // Runs on every call with AdMob on top, so the check below always sees a newly
                // built instance.
                initAppodeal()
                isShown = showRewardedVideo(anotherMediator, rewardedUser, playsmentName)
            }
        }
        return isShown
    }


    /** Показать SDK offerwall. Сам гарантирует login — если SDK уже готов, возвращается
     * мгновенно.
     */
    suspend fun showQuatanoOffers() {
        try {
            ensureQuatanoReady()
            // ensureQuatanoReady swallows its own errors, so the flag is the only sign that setup
            // worked.
            if (isQuatanoReady) {
                Quatano.a().showOffers()
            }
        } catch (e: Exception) {
            // Errors are logged and swallowed, so the caller gets no signal that the offerwall did
            // not open.
            android.util.Log.e("AdsUtils", "Quatano showOffers failed: ${e.message}")
        }
    }

}
