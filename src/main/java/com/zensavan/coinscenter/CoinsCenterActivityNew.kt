/*
 * Hosts the coins center Compose screen and wires it to Facebook login results and rewarded ads.
 * The base context is localized and wrapped by ViewPump before creation. In onCreate the callback
 * manager is built, a one-shot navigation destination is read from the launch intent into Compose
 * state, the UI is set, and initMobileAds is run last. It builds AdsUtils and hands it to the view
 * model. A finished rewarded video is published through videoReward, and consumers call
 * clearReward before another reward can be stored.
 */
package com.zensavan.coinscenter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.annotation.Keep
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.compose.rememberNavController
import com.facebook.CallbackManager
import com.facebook.internal.CallbackManagerImpl
import com.zensavan.coinscenter.ui.components.ObtatiaController
import com.zensavan.coinscenter.ui.theme.NumeroeSIMAndroidTheme
import com.zensavan.coinscenter.utils.log
import com.zensavan.coinscenter.utils.ads.AdsCallback
import com.zensavan.coinscenter.utils.ads.AdsUtils
import com.zensavan.common.utils.LanguageUtils
import dagger.hilt.android.AndroidEntryPoint
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.ui.graphics.Color
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@OptIn(ExperimentalMaterial3Api::class)
@AndroidEntryPoint
@Keep
class CoinsCenterActivityNew : Hilt_CoinsCenterActivityNew() {

    lateinit var receiver: BroadcastReceiver
    lateinit var controller: ObtatiaController
    /**
     * Starts at 0 and is written by the callback passed to Content in onCreate.
     */
    private var currenTipstStep:Int = 0

    lateinit var callbackManager: CallbackManager
    private val viewModel: MainViewModel by viewModels()

    lateinit var adsUtils: AdsUtils

    /**
     * Compose snapshot state, so Content recomposes when the value changes, and only this class
     * can write it.
     */
    internal var navigateToDestination: String? by mutableStateOf(null)
        private set
    /**
     * Holds at most one pending reward as (amount, name); null means nothing is waiting.
     */
    private val _videoReward = MutableStateFlow<Pair<Double,String>?>(null)
    val videoReward: StateFlow<Pair<Double,String>?> = _videoReward

    override fun attachBaseContext(newBase: Context) {
        // The locale is applied first, so ViewPump wraps the already localized context.
        var context: Context = LanguageUtils.getInstance().setLocale(newBase)
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context))
    }

    /**
     * Until this resets the flow to null, compareAndSet in onRewardedVideoFinished drops any newer
     * reward.
     */
    fun clearReward(){
        _videoReward.value = null
    }

    fun setCurrenTipstStep(currenTipstStep:Int){
        this.currenTipstStep = currenTipstStep
    }

    fun getCurrenTipstStep():Int{
        return currenTipstStep
    }

    fun startObtatia(){
        controller.startObtatia()

    }

    fun initMobileAds(){

        // A new AdsUtils replaces any earlier one on each call, and onDestroy uses whichever was
        // assigned last.
        adsUtils = AdsUtils(this, object:AdsCallback{
            override fun onInterstitialClosed() {
            }

            override fun onRewardedAdFailedToLoad() {
                log("onRewardedAdFailedToLoad")
            }

            override fun onRewardedAdLoaded(isPrecache:Boolean) {
                log("onRewardedAdLoaded")
            }

            override fun onRewardedInterstitialFinished(amount: Double, name: String, type:String) {
                log("onRewardedInterstitialFinished ".plus(videoReward.value).plus(type))
            }

            override fun onRewardedVideoClosed(finished:Boolean) {
                log("onRewardedVideoClosed")
            }

            override fun onRewardedVideoFinished(amount: Double, name: String, type:String) {
                var mRewardName = name
                // Example: type "Rewarded" with name "" stores (amount, "Rewarded"); type
                // "Interstitial" with name "Coins" takes the else branch and stores (1.0,
                // "Interstitial"), ignoring amount.
                if(type == "Rewarded" || name == "Rewarded" ) {
                    if(name.isEmpty()){
                        mRewardName = type
                    }
                    // compareAndSet against null keeps an unconsumed reward instead of overwriting
                    // it.
                    _videoReward.compareAndSet(null, Pair(amount,mRewardName))
                }else{
                    _videoReward.compareAndSet(null, Pair(1.0,type))
                }

            }

            override fun onRewardedVideoShown() {
                log("onRewardedVideoShown")
            }

        })
        // The view model receives the same AdsUtils instance that this activity later destroys.
        viewModel.initQuatano(adsUtils)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding lets callbacks registered on callbackManager receive results from activities
        // started for login.
        callbackManager.onActivityResult(requestCode, resultCode, data)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created on every onCreate, so a recreated activity gets a fresh manager.
        callbackManager = CallbackManagerImpl()
        intent?.getStringExtra("navigation_destination")?.let { destination ->
            log("navigation_destination ".plus(destination))
            navigateToDestination = destination
            // Removing the extra from this intent object means later reads of it find no
            // destination.
            intent?.removeExtra("navigation_destination")
        }


        setContent {
            NumeroeSIMAndroidTheme {
                // Providing null disables ripple feedback for Material3 components in this tree.
                CompositionLocalProvider(LocalRippleConfiguration provides null) {
                    Surface(modifier = Modifier.fillMaxSize(), color = Color.White) {
                        val navController = rememberNavController()
                        // The lambda lets Content report the current tips step back into this
                        // activity.
                        Content(navController, navigateToDestination, { setCurrenTipstStep(it) })
                    }
                }

            }

        }

        initMobileAds()
    }

    override fun onDestroy() {
        adsUtils.onDestroy()
        // The receiver may never have been assigned, so the check avoids an
        // UninitializedPropertyAccessException.
        if (::receiver.isInitialized) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        }
        super.onDestroy()
    }

}
