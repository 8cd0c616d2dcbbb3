/*
 * Packs a deferred call into a Runnable by holding its three arguments plus an integer selector,
 * then casting those arguments back when run executes. Values 0 through 28 each pick a fixed
 * target, covering billing, Unity Ads, Vungle downloads, AppMetrica, and BidMachine GAM loading
 * and presenting. Any other value falls through to the last branch. A caller must pair each
 * selector with arguments of the exact types that branch casts to. A mismatch throws
 * ClassCastException inside run, and a null cast to a non-null type also throws.
 */
package com.my.tracker.obfuscated

import android.app.Activity
import android.content.Context
import android.webkit.ValueCallback
import com.android.billingclient.api.BillingResult
import com.my.tracker.MyTrackerConfig
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.unity3d.services.core.properties.SdkProperties
import com.unity3d.services.core.webview.WebView
import com.vungle.ads.internal.load.`d_2$a`
import com.vungle.ads.internal.load.`f_2$a`
import io.appmetrica.analytics.AppMetricaConfig
import io.appmetrica.analytics.impl.E0
import io.appmetrica.analytics.plugins.PluginErrorDetails
import io.bidmachine.AdsFormat
import io.bidmachine.ads.networks.gam.GAMLoader
import io.bidmachine.ads.networks.gam.InternalGAMAd
import io.bidmachine.ads.networks.gam.InternalGAMFullscreenAd
import io.bidmachine.ads.networks.gam.InternalGAMFullscreenAdPresentListener
import io.bidmachine.ads.networks.gam.InternalLoadListener
import io.bidmachine.ads.networks.gam_dynamic.InternalAd
import io.bidmachine.ads.networks.gam_dynamic.InternalFullscreenAd
import io.bidmachine.ads.networks.gam_dynamic.InternalFullscreenAdPresentListener
import io.bidmachine.media3.common.util.Util
import java.io.File
import java.util.concurrent.ExecutionException

// Runs one of several deferred calls, selected by b, with c, f and d as its arguments.
public class k3_2(@JvmField public val c: Any?, @JvmField public val f: Any?, @JvmField public val d: Any?, @JvmField public val b: Int) :
    Runnable {
    /**
     * Needed because the List<Nothing> and ValueCallback<*> casts cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (b) {
            // The list cast is unchecked, so its element types are not verified here.
            0 ->
                f0_2.F(
                    c as f0_2,
                    f as f0_2.c_2,
                    d as List<Nothing>
                )
            1 ->
                f0_2.E(
                    c as f0_2,
                    f as f0_2.a_2,
                    d as List<Nothing>
                )
            2 ->
                m2_2.a(
                    c as m2_2,
                    f as r2_2,
                    d as b3_2
                )

            3 -> n0_2.f(
                c as n0_2,
                f as BillingResult,
                d as List<Nothing>
            )

            4 -> o0_2.a(
                c as o0_2,
                f as String,
                d as String
            )

            5 -> z0_2.a(
                c as z0_2,
                f as String,
                d as MyTrackerConfig.OkHttpClientProvider
            )

            // Forwards a Unity Ads load error and its message string to the given load state.
            6 -> LoadOperationState.b(
                c as LoadOperationState,
                f as UnityAds.UnityAdsLoadError,
                d as String
            )

            // Here c is the initialization listener, not a SdkProperties instance.
            7 -> SdkProperties.a(
                c as IUnityAdsInitializationListener,
                f as UnityAds.UnityAdsInitializationError,
                d as String
            )

            // Passes a string and a callback to a static helper on Unity's WebView wrapper, not
            // the platform WebView.
            8 -> WebView.a(
                c as WebView,
                f as String,
                d as ValueCallback<*>
            )

            9 -> com.vungle.ads.internal.downloader.h_2.a(
                c as com.vungle.ads.internal.downloader.h_2,
                f as com.vungle.ads.internal.downloader.i_2,
                d as com.vungle.ads.internal.downloader.g_2
            )

            10 -> `d_2$a`.a(
                c as com.vungle.ads.internal.load.d_2,
                f as Throwable,
                d as x00.j_2
            )

            11 -> `d_2$a`.b(
                c as com.vungle.ads.internal.load.d_2,
                f as x00.j_2,
                d as com.vungle.ads.internal.network.d_2
            )

            // All three arguments are files, so swapping their order would not fail any cast.
            12 -> `f_2$a`.b(
                c as File,
                f as File,
                d as File
            )

            13 -> `f_2$a`.a(
                c as com.vungle.ads.internal.downloader.a_2,
                f as com.vungle.ads.internal.downloader.i_2,
                d as File
            )

            14 -> com.vungle.ads.internal.network.e_2.b(
                c as com.vungle.ads.internal.network.e_2,
                f as String,
                d as String
            )

            // Waits for the task's result, clears its registration if still current, logs, then
            // notifies every listener.
            15 -> {
                val backgroundWorker = c as da.e_2
                val task = f as b4.l_2
                val currentTaskInfo = d as da.g0_2
                // Defaults to true, so if the wait is interrupted or the result fails, listeners
                // are still told reschedule = true.
                var canexecute = true
                try {
                    canexecute = task.c.get() as Boolean
                } catch (e: InterruptedException) {
                } catch (e: ExecutionException) {
                }
                // Lookup, removal and notification run under backgroundWorker.k, so other code
                // locking the same object sees them as one step.
                synchronized(backgroundWorker.k) {
                    val taskInfo =
                        dw.d_2.l(currentTaskInfo.a)
                    val tag = taskInfo.a
                    // Identity comparison removes the entry only when it still maps to this exact
                    // info object; a newer entry under the same tag is left in place.
                    if (backgroundWorker.c(tag) === currentTaskInfo) {
                        backgroundWorker.b(tag)
                    }
                    // Example message: "e_2 <tag> executed; reschedule = false" when the result
                    // was false.
                    ca.y_2.d().a(
                        da.e_2.l,
                        da.e_2::class.java.simpleName + " " + tag + " executed; reschedule = " + canexecute
                    )
                    // The loop variable b shadows the selector field b inside the loop.
                    for (b in backgroundWorker.j) {
                        b.e(taskInfo, canexecute)
                    }
                }
            }
            // The receiver is taken from the c field of the os.n argument, not from c directly.
            16 ->
                ((c as os.n).c as da.e_2).h(
                    f as da.j_2,
                    d as com.facebook.applinks.a_2
                )
            // The body runs only when rh.a_2.b returns false for dh.f_2's class.
            17 -> {
                val holder = c as kotlin.jvm.internal.d0_2
                val purchases = f as dh.s_2
                val context = d as Context
                if (!rh.a_2.b(dh.f_2::class.java)) {
                    try {
                        (holder.b as dh.g_2).a(
                            dh.t_2.SUBS,
                            dh.e_2(
                                purchases,
                                context,
                                1
                            )
                        )
                    } catch (e: Throwable) {
                        // Any Throwable is caught and passed to rh.a_2.a with dh.f_2's class, so
                        // it never escapes run.
                        rh.a_2.a(dh.f_2::class.java, e)
                    }
                }
            }
            // Both this branch and the next take a dh.t_2 value plus a Runnable as their final
            // arguments.
            18 -> dh.k_2.b(
                c as dh.k_2,
                f as dh.t_2,
                d as Runnable
            )
            19 -> dh.l_2.c(
                c as dh.l_2,
                f as dh.t_2,
                d as Runnable
            )
            20 ->
            {
                // c supplies the first two arguments through its a and b fields, and f is the
                // receiver of the call.
                val listener3 = c as g7.f0_2
                (f as g7.g0_2).t(
                    listener3.a,
                    listener3.b,
                    d as g7.w_2
                )
            }

            21 ->
                E0.a(
                    c as E0,
                    f as PluginErrorDetails,
                    d as String
                )
            22 ->
                (c as io.appmetrica.analytics.impl.m1_2).b(
                    f as Context,
                    d as AppMetricaConfig
                )
            // Argument order differs from the other branches: d is passed before f.
            23 -> GAMLoader.a_2.a(
                c as GAMLoader.a_2,
                d as AdsFormat,
                f as GAMLoader.b_2
            )
            24 -> InternalGAMAd.b(
                c as InternalGAMAd,
                f as Context,
                d as InternalLoadListener
            )
            25 -> InternalGAMFullscreenAd.h(
                c as InternalGAMFullscreenAd,
                f as Activity,
                d as InternalGAMFullscreenAdPresentListener
            )
            26 -> InternalAd.e(
                c as InternalAd,
                f as Context,
                d as io.bidmachine.ads.networks.gam_dynamic.InternalLoadListener
            )
            27 -> InternalFullscreenAd.i(
                c as InternalFullscreenAd,
                f as Activity,
                d as InternalFullscreenAdPresentListener
            )
            // d is passed on uncast, so any value, including null, reaches this call.
            28 -> Util.e(
                c as zm.z_2,
                f as Runnable,
                d
            )
            else ->
                Util.d(
                    c as zm.t_2,
                    f as zm.z_2,
                    d as zm.p_2
                )
        }
    }
}
