/*
 * Runs one of many unrelated actions on a target object, chosen by the kind value fixed at
 * construction. run casts target to the type its branch expects, so a mismatched pair throws
 * ClassCastException when the task runs. Some branches update state on the target directly, such
 * as lifecycle flags, pending counters or view trees. Most forward to one method of the target or
 * to a static helper. Several branches rename the current thread before their work, and kind 24
 * schedules further work through a TaskCallback with kind 13.
 */
package app.task

import android.os.Handler
import android.view.View

import androidx.appcompat.app.TaskStepRunnable
import androidx.lifecycle.d1
import androidx.lifecycle.x_2

import app.velvovio.BalanceCallbacks
import app.dorrarix.FilterConfig
import app.dorrarix.VisibilityTracker

import callbacks.TaskCallback

import com.airbnb.lottie.f0_2
import com.airbnb.lottie.y_2
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.communicator.AppLovinCommunicatorMessage
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.appodeal.ads.b3_2
import com.appodeal.ads.b5_2
import com.appodeal.ads.context.h_2
import com.appodeal.ads.d7_2
import com.appodeal.ads.d8_2
import com.appodeal.ads.e7
import com.appodeal.ads.f6_2
import com.appodeal.ads.h4_2
import com.appodeal.ads.l3_2
import com.appodeal.ads.modules.common.internal.LogConstants
import com.appodeal.ads.modules.common.internal.adtype.AdType
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.p6_2
import com.appodeal.ads.unified.UnifiedAdCallbackClickTrackListener
import com.appodeal.ads.utils.Log
import com.appodeal.ads.v2_2

import coroutines.Cancellable
import coroutines.Launcher

import dispatch.CallbackDispatcher

import state.PendingFlag

import streams.StreamHandler

import sync.CountdownGate

import tasks.DeferredTask

import tracking.ClickTrackRequest

import viewrelease.ReleaseViews

import views.ViewGroups

import java.io.ByteArrayInputStream
import java.lang.ref.WeakReference

import org.json.JSONException

class TaskRunnable(val target : Any?, val kind : Int) : Runnable
{
    override fun run()
    {
        when(kind){
            0 -> (target as TaskCallback).handle()

            1->{
                // There are two steps in this order. When c is 0, d is set and ON_PAUSE is
                // dispatched. Then, when b is 0 and d is set, ON_STOP is dispatched and f is set.
                // Because d is set first, one run can send both events.
                val target = target as d1
                val registry = target.h

                if (target.c == 0) {
                    target.d = true
                    registry.f(x_2.ON_PAUSE)
                }

                if (target.b==0&&target.d) {
                    registry.f(x_2.ON_STOP)
                    target.f = true
                }
            }

            2->{
                val target = target as PendingFlag

                // pending stays true only if it was already true and the target is not cancelled.
                // It is never set to true here.
                target.pending = target.pending && target.cancelled.not()
            }

            3->{
                val target = target as TaskStepRunnable
                val data = target.c as CallbackDispatcher

                // While the executor is running, the result goes to the callbacks when there are
                // any. Once the executor is shut down, this runnable is removed from the handler
                // instead of delivering.
                if (!data.executor.isShutdown){
                    val result = data.result
                    val callbacks : BalanceCallbacks? = data.callbacks
                    callbacks?.onResult(result)
                }else{
                    data.handler.removeCallbacks(target)
                }
            }
            4 -> DeferredTask.execute(target as DeferredTask)


            5->{
                target as FilterConfig
                // Each child is visited with the release visitor while still attached, before
                // removeAllViews detaches them all.
                ViewGroups.children(target).forEach { view ->
                    ReleaseViews.visit(target.releaseViewVisitor, view as View)
                }
                target.removeAllViews()
            }


            6->{
                target as VisibilityTracker
                target.scheduled = false
            }
            7->{
                target as CountdownGate
                // Under the lock, and only while not closed, the count drops by one. Reaching
                // exactly 0 calls complete(), and going below 0 records an IllegalStateException
                // as failure. E.g. pendingCount 1 becomes 0 and completes, while 0 becomes -1 and
                // fails. The inner synchronized on the same lock re-enters it.
                synchronized(target.lock) {
                    if (target.closed.not()) {
                        target.pendingCount--
                        if (target.pendingCount <= 0) {
                            if (target.pendingCount < 0) {
                                val e = IllegalStateException()
                                synchronized(target.lock) {
                                    target.failure = e
                                }

                            } else {
                                target.complete()
                            }
                        }
                    }
                }
            }
            // A null target is skipped, and cancel is called with null.
            8 -> (target as Cancellable?)?.cancel(null)

            9->StreamHandler.handle(target as ByteArrayInputStream)

            10 -> {
                target as y_2
                val mutex = target.N

                val call = target.r
                // The update runs while holding the mutex, and only when r is non-null.
                if (call != null) {
                    try {
                        mutex.acquire()
                        call.update(target.c.a())
                    } catch (ex : InterruptedException) {
                        return
                    } finally {
                        mutex.release()
                    }
                }
            }

            11->(target as f0_2).c()
            12 -> ApsInterstitialActivity.b(target as ApsInterstitialActivity)
            13->AppLovinFullscreenActivity.a(target as AppLovinFullscreenActivity)
            14->com.applovin.exoplayer2.ui.b_2.b(target as com.applovin.exoplayer2.ui.b_2)
            15->MessagingServiceImpl.c(target as AppLovinCommunicatorMessage)
            16->com.applovin.impl.sdk.b_2.a(target as com.applovin.impl.sdk.b_2)
            17->com.applovin.impl.sdk.f_2.a(target as com.applovin.impl.sdk.f_2)
            18 -> com.applovin.impl.sdk.k_2.b(target as com.applovin.impl.sdk.k_2)

            19 -> MaxNativeAdView.c(target as MaxNativeAdView)
            20 -> MaxAdPlacer.c(target as MaxAdPlacer)

            21->{
                target as ClickTrackRequest
                val handler : Handler = h4_2.a
                // From here on, several branches rename the current thread before running, and the
                // new name stays set after run returns.
                Thread.currentThread().name = "ApdClickRequestFail"
                (target.listener as UnifiedAdCallbackClickTrackListener?)?.onTrackError()
            }
            22->{
                target as b3_2
                val handler : Handler = h4_2.a
                Thread.currentThread().name = "ApdAdObjectDestroy"
                target.i()
            }

            23->{
                target as v2_2
                val handler : Handler = h4_2.a
                Thread.currentThread().name = "ApdNotifyNativeAdLoaded"
                Log.log("Native", LogConstants.EVENT_NOTIFY_LOADED, Log.LogLevel.verbose)
                target.e?.onNativeLoaded()
            }
            24->{
                target as p6_2
                // Any Throwable from loading is logged and passed to target.a. JSONException maps
                // to IncorrectAdunit, and everything else maps to InternalError.
                try {
                    val handler : Handler = h4_2.a
                    Thread.currentThread().name = "ApdAdObjectLoader"
                    (target.f as b3_2).b(h_2.b, target.c as b5_2, TaskCallback(target, 13))
                } catch (th: Throwable) {
                    Log.log(th)
                    target.a(
                        if (th is JSONException) LoadingError.IncorrectAdunit else LoadingError.InternalError
                    )
                }
            }

            25->{
                target as com.facebook.applinks.a_2
                val handler : Handler = h4_2.a
                Thread.currentThread().name = "ApdDebugNetwork"
                val activityRule = l3_2.f()
                val adType : AdType = (target.d as f6_2).f
                Launcher.launch(activityRule.a(), null, null, e7(activityRule, adType, null), 3)
            }

            26 -> (target as com.appodeal.ads.utils.k_2).d()
            27->{
                target as d7_2
                try {
                    val handler : Handler = h4_2.a
                    Thread.currentThread().name = "ApdReloadAdAfterFailed"
                    val requestInfo = target.a().r()
                    // o is called when r() returns null or its e() is true, before the factor is
                    // applied.
                    if (requestInfo == null || requestInfo.e()) {
                        target.a().o(h_2.b.a.applicationContext)
                    }
                    val controller = target.a()
                    // y is scaled by w when t() is positive and by x otherwise, then truncated to
                    // Int and capped at 100000. E.g. y 60000 scaled by 2.0 gives 120000, which is
                    // stored as 100000. Exceptions are logged and not rethrown.
                    controller.y = if (controller.t() > 0.0) {
                        controller.y * controller.w
                    } else {
                        controller.y * controller.x
                    }.toInt()
                    if (controller.y >= 100000) {
                        controller.y = 100000
                    }
                } catch (e2: Exception) {
                    Log.log(e2)
                }
            }
            28->{
                target as d8_2
                val handler : Handler = h4_2.a
                Thread.currentThread().name = "ApdViewRendererDestroy"
                // Replaces the weak reference with an empty one and clears k.
                target.b = WeakReference(null)
                target.k.clear()
            }
            else -> (target as com.facebook.g_2).a()
        }
    }
}
