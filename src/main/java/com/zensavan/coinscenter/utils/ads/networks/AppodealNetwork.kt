/*
 * Implements Mediator on the Appodeal SDK and registers itself as the SDK's interstitial and
 * rewarded video listener. Building the object runs init right away, which sets the user ID and
 * extra data, starts the SDK for interstitial, banner and rewarded video, and registers the
 * callbacks. Shows go straight to Appodeal. The SDK's events are forwarded to the optional
 * AdsCallback. Each rewarded show stores its RewardAction in canRewardedUser, and
 * onRewardedVideoFinished later passes that action's name on. Native ads are not requested: their
 * methods do nothing, and isNativeAdsLoaded reports false.
 */
package com.zensavan.coinscenter.utils.ads.networks

import android.app.Activity
import android.util.Log
import android.view.View
import com.appodeal.ads.Appodeal
import com.appodeal.ads.InterstitialCallbacks
import com.appodeal.ads.RewardedVideoCallbacks
import com.zensavan.coinscenter.utils.ads.AdsCallback
import com.zensavan.coinscenter.utils.ads.Mediator
import com.zensavan.common.utils.NumeroPrefsManager
import org.json.JSONException
import org.json.JSONObject

class AppodealNetwork: Mediator,InterstitialCallbacks,RewardedVideoCallbacks {
    /**
     * Every forward uses a null-safe call, so SDK events that arrive before a callback is set are
     * dropped.
     */
    private var _adsCallback: AdsCallback? = null;
    private val context:Activity;
    private val TAG:String="AppodealNetwork"
    /**
     * Written by both showRewardedVideo overloads and read in onRewardedVideoFinished; it keeps
     * the last show's action and is null until the first show.
     */
    var canRewardedUser: RewardAction? = null;

    constructor(context: Activity)  {
        this.context = context;
        init(context)
    }



    /**
     * This getter and setter use the same field as setAdsCallback, so either setter replaces the
     * listener.
     */
    fun get_adsCallback(): AdsCallback? {
        return _adsCallback
    }

    fun set_adsCallback(value: AdsCallback?) {
        this._adsCallback = value
    }


    override fun onPause() {

    }

    override fun onResume() {

    }

    override fun setAdsCallback(adsCallback: AdsCallback?) {
        this._adsCallback = adsCallback;
    }

    /**
     * The user ID and extra data are set before Appodeal.initialize, and the listeners are
     * registered after it.
     */
    override fun init(activity: Activity) {


        val clientID = NumeroPrefsManager.getInstance().clientID
        Appodeal.setUserId(clientID ?: "")
        // Starts the extra data with the Rewarded action, so rewarded shows through the overload
        // without a placement send watch_video data until a placement show changes it.
        addRewaredCustomData(RewardAction.Rewarded)

        // The ad types are combined with a bitwise or; native ads are not among them.
        Appodeal.initialize(activity, "YOUR_APPODEAL_APP_KEY", Appodeal.INTERSTITIAL or Appodeal.BANNER or Appodeal.REWARDED_VIDEO
        ) { }
        Appodeal.setLogLevel(com.appodeal.ads.utils.Log.LogLevel.debug)
        Appodeal.muteVideosIfCallsMuted(true)
        Appodeal.setInterstitialCallbacks(this)
        Appodeal.setRewardedVideoCallbacks(this)
    }

    override fun loadInterstitial() {

    }

    /**
     * Checks only that an interstitial is cached; the placement overload below also asks Appodeal
     * whether that placement may show.
     */
    override fun isInterstitialLoaded(): Boolean {
        return Appodeal.isLoaded(Appodeal.INTERSTITIAL)

    }

    override fun isBannerLoaded(): Boolean {
        return Appodeal.isLoaded(Appodeal.BANNER)
    }

    override fun showInterstitial() {

    }

    override fun destroyInterstitial() {

    }

    override fun loadNativeAds() {

    }

    override fun isNativeAdsLoaded(): Boolean {
        return false
    }

    override fun showNativeAds() {

    }

    override fun destroyNativeAds() {

    }

    /**
     * Records the action but does not refresh the extra data. For example, after a placement show
     * with Scratch, calling this with IncreaseSpins still sends scratch_game data while
     * canRewardedUser becomes IncreaseSpins.
     */
    override fun showRewardedVideo(rewardedUser: RewardAction) {
        this.canRewardedUser = rewardedUser
        Log.d(TAG,"AppodealNetwork ==>showRewardedVideo ->2222")
        Appodeal.show(context, Appodeal.REWARDED_VIDEO);
    }

    override fun loadRewardedVideo() {

    }

    override fun isRewardedVideoLoaded(): Boolean {
        return Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)
    }

    override fun destroyRewardedVideo() {
    }

    /**
     * Returns the SDK's banner view so the caller can add it to a layout; showBanner then shows
     * the banner in that view.
     */
    override fun addBanner(): View? {
        val bannerView = Appodeal.getBannerView(context);
        return bannerView
    }

    override fun showBanner() {
        Appodeal.show(context, Appodeal.BANNER_VIEW)
    }

    override fun hideBanner() {

    }

    override fun destroyBanner() {

    }

    override fun showInterstitial(placement: String) {
    }

    /**
     * True only when an interstitial is cached and Appodeal allows showing it for this placement.
     */
    override fun isInterstitialLoaded(placementName: String): Boolean {
        Log.d("isInterstitialLoaded","isInterstitialLoaded ==> "+placementName)
        val canShow = Appodeal.canShow(Appodeal.INTERSTITIAL, placementName)
        return Appodeal.isLoaded(Appodeal.INTERSTITIAL) && canShow
    }

    /**
     * Stores the action and rebuilds the extra data before showing, so the data sent with this
     * show matches the action.
     */
    override fun showRewardedVideo(rewardedUser: RewardAction, playsmentName: String) {

        this.canRewardedUser = rewardedUser
        addRewaredCustomData(rewardedUser)
        Log.d(TAG,"AppodealNetwork ==>showRewardedVideo ->1111")

        Log.d("loadRewardedVideo","showRewardedVideo Appodeal-----------$rewardedUser");
        Appodeal.show(context, Appodeal.REWARDED_VIDEO, playsmentName);
    }

    /**
     * Needs both a cached rewarded video and permission to show it for the placement; if either is
     * missing, the result is false.
     */
    override fun isRewardedVideoLoaded(placementName: String): Boolean {
        val rewardedVideo = Appodeal.isLoaded(Appodeal.REWARDED_VIDEO);
        return (rewardedVideo && Appodeal.canShow(Appodeal.REWARDED_VIDEO, placementName));
    }


    override fun onInterstitialLoaded(isPrecache: Boolean) {
        Log.d(TAG,"onInterstitialLoaded ==> $isPrecache")
    }

    override fun onInterstitialFailedToLoad() {
        Log.d(TAG,"onInterstitialFailedToLoad ==>onInterstitialFailedToLoad")
    }

    override fun onInterstitialShown() {
        ;
    }

    /**
     * A failed show is reported as a close, so the listener's flow after an interstitial goes on
     * the same way.
     */
    override fun onInterstitialShowFailed() {
        Log.d(TAG,"onInterstitialShowFailed ==>onInterstitialShowFailed")
        this._adsCallback?.onInterstitialClosed()
    }

    override fun onInterstitialClicked() {

    }

    override fun onInterstitialClosed() {
        Log.d(TAG,"AppodealNetwork ==>onInterstitialClosed");
        this._adsCallback?.onInterstitialClosed()
    }

    override fun onInterstitialExpired() {
        Log.d(TAG,"onInterstitialExpired ==>onInterstitialExpired")
    }

    override fun onRewardedVideoLoaded(isPrecache: Boolean) {
        Log.d(TAG,"AppodealNetwork ==>onRewardedVideoLoaded ->"+isPrecache)
        this._adsCallback?.onRewardedAdLoaded(isPrecache)
    }

    /**
     * Forwards the failure to the listener first, then calls loadRewardedVideo.
     */
    override fun onRewardedVideoFailedToLoad() {
        Log.d(TAG,"AppodealNetwork ==>onRewardedVideoFailedToLoad ->")
        this._adsCallback?.onRewardedAdFailedToLoad()
        loadRewardedVideo()
    }

    override fun onRewardedVideoShown() {
        Log.d(TAG,"AppodealNetwork ==>onRewardedVideoShown ->")
        Log.d("loadRewardedVideo","onRewardedVideoShown Appodeal");
        this._adsCallback?.onRewardedVideoShown()
    }

    /**
     * A failed show is reported to the listener as a close with finished false.
     */
    override fun onRewardedVideoShowFailed() {
        Log.d(TAG,"onRewardedVideoShowFailed ==>onRewardedVideoShowFailed")
        this._adsCallback?.onRewardedVideoClosed(false)
    }

    /**
     * The third argument is the recorded action's enum name, for example "IncreaseSpins", or an
     * empty string if no rewarded show has been recorded.
     */
    override fun onRewardedVideoFinished(amount: Double, name: String) {
        Log.d(TAG,"AppodealNetwork ==>onRewardedVideoFinished ->"+amount)
        Log.d("loadRewardedVideo","onRewardedVideoFinished Appodeal");
        this._adsCallback?.onRewardedVideoFinished(amount, name,this.canRewardedUser?.name ?: "")
    }

    override fun onRewardedVideoClosed(finished: Boolean) {
        Log.d(TAG,"AppodealNetwork ==>onRewardedVideoClosed ->"+finished)
        this._adsCallback?.onRewardedVideoClosed(finished)
    }

    override fun onRewardedVideoExpired() {
        Log.d(TAG,"AppodealNetwork ==>onRewardedVideoExpired ->")
    }

    override fun onRewardedVideoClicked() {
        Log.d(TAG,"onRewardedVideoClicked ==>onRewardedVideoClicked")
    }

    /**
     * Called from init with Rewarded, and before each placement rewarded show with that show's
     * action, so the extra data matches the action being shown.
     */
    private fun addRewaredCustomData(rewardedUser: RewardAction?){


        // A null action leaves the user ID and extra data unchanged.
        if (rewardedUser != null){
            val clientID = NumeroPrefsManager.getInstance().clientID
            var customData = ""
            //Create JSON object with custom data
            try {
                // For Scratch the object holds client_id, type "Rewarded" and action
                // "scratch_game"; RewardedInterstitial adds no action key.
                val jsonObject = JSONObject()
                jsonObject.put("client_id", clientID)
                jsonObject.put("type", "Rewarded")

                when(rewardedUser){
                    Mediator.RewardAction.Rewarded->{
                        try {
                            jsonObject.put("action", "watch_video")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    Mediator.RewardAction.RewardedInterstitial->{

                    }
                    Mediator.RewardAction.IncreaseSpins->{
                        try {
                            jsonObject.put("action", "spin_wheel")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    Mediator.RewardAction.Scratch->{
                        try {
                            jsonObject.put("action", "scratch_game")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // If building the JSON throws JSONException, customData keeps its initial value
                // and that value is what is sent.
                customData = jsonObject.toString()

            } catch (e: JSONException) {
                e.printStackTrace()
            }


            Appodeal.setUserId("${NumeroPrefsManager.getInstance().clientID}")

            try {
                Log.d(TAG,"AppodealNetwork ==>addRewaredCustomData ->"+customData)
                // The JSON string is stored under the key "rewardedUser" and replaces any earlier
                // value set by init or by a previous show.
                Appodeal.setExtraData("rewardedUser", customData)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
