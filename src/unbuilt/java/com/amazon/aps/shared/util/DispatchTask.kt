/*
 * Bundles one deferred call into a Runnable: a constructor records an integer kind plus up to four
 * untyped values, and run() uses the kind to pick a target routine, casting each stored value back
 * to the type that routine expects. Most kinds simply forward the four values to one static
 * helper, while kinds 8, 9, 10, 23, 26, 27 and 28 carry their own logic inline. The mapping from
 * kind to slot meaning lives only in run(), so a constructor call and the matching branch must
 * agree on which slot holds which value. Instances share no state with each other; each object
 * holds one call and is executed by whatever runs it.
 */
package com.amazon.aps.shared.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Handler
import android.util.TypedValue
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView

import androidx.compose.foundation.lazy.layout.n0_2
import androidx.work.impl.WorkDatabase

import ap.e0_2

import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.c5_2
import com.applovin.impl.fc_2
import com.applovin.impl.ka_2
import com.applovin.impl.la_2
import com.applovin.impl.sb_2
import com.applovin.impl.sdk.j_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.v_2
import com.applovin.sdk.AppLovinAd
import com.appodeal.ads.AdNetworkInitializationListener
import com.appodeal.ads.AdUnitParams
import com.appodeal.ads.b3_2
import com.appodeal.ads.b5_2
import com.appodeal.ads.context.h_2
import com.appodeal.ads.d7_2
import com.appodeal.ads.f6_2
import com.appodeal.ads.h4_2
import com.appodeal.ads.modules.common.internal.context.ContextProvider
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.p6_2
import com.appodeal.ads.utils.Log
import com.appodeal.ads.utils.debug.d_2
import com.appodeal.ads.utils.debug.g_2
import com.ironsource.hq_2
import com.ironsource.iq_2
import com.ironsource.oq_2
import com.my.tracker.obfuscated.f0_2
import com.my.tracker.obfuscated.x0_2
import com.my.tracker.obfuscated.x1_2
import com.my.tracker.obfuscated.z2
import com.my.tracker.personalize.PersonalizeApiClient
import com.my.tracker.personalize.PersonalizeRequest
import com.my.tracker.personalize.PersonalizeResponse
import com.vungle.ads.internal.downloader.k_2
import com.vungle.ads.internal.executor.e_2
import com.vungle.ads.internal.l_2
import com.vungle.ads.internal.load.`c_2$c`
import com.vungle.ads.internal.util.m
import com.yandex.mobile.ads.impl.ly0
import com.yandex.mobile.ads.impl.n01
import com.yandex.mobile.ads.impl.pq0
import com.yandex.mobile.ads.impl.qf0_2
import com.yandex.mobile.ads.impl.sz_2

import dh.t_2

import ads.a0_2
import ads.f4_2
import ads.j3_2
import ads.s3_2
import ads.s4_2
import ads.v5_2
import ads.y_2

import g7.g0_2
import g7.w_2

import io.appmetrica.analytics.impl.E0
import io.appmetrica.analytics.plugins.PluginErrorDetails

import java.io.File
import java.util.concurrent.atomic.AtomicReference
import java.util.logging.Logger

import kotlin.jvm.internal.d0_2

import app.bridge2.f_2

import org.json.JSONException

import x60.i_2

/**
 * Runnable that runs one of several tasks, chosen by [kind], using up to four captured values.
 */
class DispatchTask : Runnable {
    /**
     * Selects the branch in run(); values 0 to 28 have dedicated branches, and every other value,
     * negative ones included, falls to the final else branch.
     */
    @JvmField
    val kind: Int

    /**
     * The four slots are untyped and their meaning depends entirely on kind; run() casts them
     * back, so a value of the wrong type surfaces as a ClassCastException only when the task runs.
     */
    @JvmField
    val target: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val first: Any?

    constructor(kind: Int, first: String?, target: Any?, second: Any?, third: Any?) {
        // Takes kind first and restricts the first slot to a String; the constructor taking kind
        // last stores the same slots without that restriction.
        this.kind = kind
        this.target = target
        this.second = second
        this.third = third
        this.first = first
    }

    constructor(target: v_2?, third: v_2.b_2?, first: String?, second: String?) {
        // Always produces kind 7, whose branch passes target, third, first and second, in that
        // order, to v_2.a.
        this.kind = 7
        this.target = target
        this.third = third
        this.first = first
        this.second = second
    }

    constructor(target: b3_2?, first: h_2?, second: AdUnitParams?, third: op.c_2?, request: b5_2?) {
        // Always produces kind 9; run() reads the slots back as the context, the unit parameters
        // and the holder of the failure listener.
        this.kind = 9
        this.target = target
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(target: Any?, first: Any?, second: Any?, third: Any?, kind: Int) {
        // Same slot assignment as the first constructor, with kind as the last argument.
        this.kind = kind
        this.target = target
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(target: d0_2?, second: sz_2?, first: String?, third: Any?, kind: Int) {
        // Parameter types match what kinds 21 and 22 cast to; the String goes into first and the
        // sz_2 into second.
        this.kind = kind
        this.target = target
        this.second = second
        this.first = first
        this.third = third
    }

    override fun run() {
        when (kind) {
            // The slot order handed to each helper varies by kind; kind 1, for example, passes
            // second, then third, then first, so constructor arguments must follow the branch, not
            // the field names.
            0 -> APSNetworkManager.a(target as APSNetworkManager?, first as String?, second as String?, third as String?)
            1 -> c5_2.b(target as c5_2?, second as com.applovin.impl.adview.a_2?, third as Activity?, first as String?)
            2 -> fc_2.H(
                target as AppLovinAdViewEventListener?,
                first as AppLovinAd?,
                second as AppLovinAdView?,
                third as AppLovinAdViewDisplayErrorCode?
            )
            // The second slot is passed through without a cast, so any value is accepted for it.
            3 -> la_2.b(target as la_2?, first as ka_2?, second, third as List<*>?)
            4 -> sb_2.a(target as sb_2?, second as Context?, third as AppLovinFullscreenAdViewObserver?, first as ViewGroup?)
            5 -> com.applovin.impl.sdk.c_2.b(
                target as com.applovin.impl.sdk.c_2?,
                first as File?,
                second as com.applovin.impl.sdk.c_2.c_3?,
                third as com.applovin.impl.sdk.c_2.a_2?
            )
            6 -> ImageViewUtils.d(target as j_2?, first as String?, second as ImageView?, third as Uri?)
            7 -> v_2.a(target as v_2?, third as v_2.b_2?, first as String?, second as String?)
            8 -> {
                val handler: Handler = h4_2.a
                // Renames the thread this task runs on; the new name stays on that thread after
                // run() returns.
                Thread.currentThread().name = "ApdDebugAdapter"
                // Non-null cast, so a null target throws before the resumed-activity check is
                // reached.
                val resumedActivity = (target as ContextProvider).resumedActivity
                if (resumedActivity != null) {
                    val selectAction = second as f6_2?
                    val adRequest = first as b5_2
                    // The click action bundles the selection callback with the request and is
                    // handed to the list's item-click listener together with the overlay layout.
                    val clickAction = n0_2(7, selectAction, adRequest)
                    val list = f_2.d(adRequest.b, true)
                    // Entries built from the request's b field (flag true) and a field (flag
                    // false) are combined into the one list the adapter shows.
                    val list1 = y60.n.J0(f_2.d(adRequest.a, false), list)
                    val adapter = d_2(resumedActivity, list1)
                    val layout = LinearLayout(resumedActivity)
                    // Orientation 1 is vertical, so the search field sits above the list.
                    layout.setOrientation(1)
                    layout.setBackgroundColor(Color.parseColor("#404040"))
                    layout.setTag("appodeal")
                    // Being clickable, the overlay consumes taps instead of letting them reach
                    // views underneath.
                    layout.setClickable(true)
                    val text = EditText(resumedActivity)
                    // Width -1 is MATCH_PARENT; the height is 56 dp converted to pixels (unit 1 is
                    // COMPLEX_UNIT_DIP), for example 112 px at density 2.0.
                    text.setLayoutParams(
                        LinearLayout.LayoutParams(
                            -1,
                            TypedValue.applyDimension(1, 56.0f, resumedActivity.resources.displayMetrics).toInt()
                        )
                    )
                    text.setTextSize(20.0f)
                    // -1 is the ARGB int for opaque white.
                    text.setTextColor(-1)
                    text.setHint("What adunit you search for?")
                    text.setHintTextColor(Color.parseColor("#80ffffff"))
                    // Text changes are forwarded to the same adapter the list uses, so typing
                    // updates the shown entries.
                    text.addTextChangedListener(ag0.c_2(adapter, 3))
                    val view = ListView(resumedActivity)
                    view.setAdapter(adapter)
                    view.setOnItemClickListener(g_2(layout, clickAction))
                    view.setOnItemLongClickListener(com.appodeal.ads.utils.debug.h_2())
                    // Height -1 with weight 1.0 lets the list take all height left after the
                    // fixed-height search field.
                    view.setLayoutParams(LinearLayout.LayoutParams(-1, -1, 1.0f))
                    view.setCacheColorHint(Color.parseColor("#404040"))
                    view.setDivider(ColorDrawable(Color.parseColor("#b3b3b3")))
                    view.setDividerHeight(1)
                    layout.addView(text)
                    layout.addView(view)
                    // Added on top of the activity's existing content at full size rather than
                    // replacing it.
                    resumedActivity.addContentView(layout, ViewGroup.LayoutParams(-1, -1))
                } else {
                    // Without a resumed activity nothing is shown, and the listener in the third
                    // slot receives an internal error instead.
                    val error = LoadingError.InternalError
                    (third as AdNetworkInitializationListener).onInitializationFailed(error)
                }
            }
            9 -> {
                val context = first as h_2?
                val params = second as AdUnitParams?
                val adObject = target as b3_2
                try {
                    val handler: Handler = h4_2.a
                    Thread.currentThread().name = "ApdAdObjectLoad"
                    // Delegates the load to the object's f member, passing the object's g and h
                    // members alongside the context and parameters stored in this task.
                    adObject.f.load(context, adObject.g, params, adObject.h)
                } catch (e: Throwable) {
                    val listener = (third as op.c_2).c as p6_2
                    Log.log(e)
                    // A JSONException maps to IncorrectAdunit; any other failure maps to
                    // InternalError.
                    listener.a(if (e is JSONException) LoadingError.IncorrectAdunit else LoadingError.InternalError)
                }
            }
            10 -> {
                val owner = target as d7_2
                val handler: Handler = h4_2.a
                Thread.currentThread().name = "ApdNotifyAdLoadFailed"
                // Request and ad object are forwarded to l on the owner's a member and may both be
                // null.
                val adRequest = first as b5_2?
                val adObject = second as b3_2?
                owner.a.l(adRequest, adObject)
            }
            11 -> oq_2.i(target as Context?, first as hq_2?, second as iq_2?, third as Context?)
            12 -> com.my.tracker.obfuscated.n0_2.h(
                target as ArrayList<*>?,
                first as String?,
                second as com.my.tracker.obfuscated.n0_2.b_2?,
                third as Context?
            )
            13 -> x0_2.b(target as Context?, first as z2?, second as f0_2?, third as x1_2?)
            14 -> PersonalizeApiClient.a(
                target as PersonalizeApiClient?,
                second as PersonalizeApiClient.OnCompleteListener?,
                third as PersonalizeRequest?,
                first as String?
            )
            15 -> PersonalizeApiClient.c(
                target as PersonalizeApiClient?,
                first as PersonalizeApiClient.OnCompleteListener?,
                second as PersonalizeRequest?,
                third as PersonalizeResponse?
            )
            16 -> l_2.c(target as Context?, first as String?, second as l_2?, third as i_2?)
            17 -> `c_2$c`.a(
                target as File?,
                first as `c_2$c`?,
                second as com.vungle.ads.internal.downloader.i_2?,
                third as com.vungle.ads.internal.load.c_2?
            )
            18 -> com.vungle.ads.internal.load.f_2.a(
                target as com.vungle.ads.internal.load.e_2?,
                first as m?,
                second as k_2?,
                third as e_2?
            )
            19 -> ly0.b(target as Context?, first as pq0?, second as ly0.a_2?, third as ly0?)
            20 -> n01.a_2.a_3.b(target as n01?, first as n01.a_2.a_3?, second as qf0_2?, third as n01.a_2?)
            21 -> sz_2.e(target as d0_2?, second as sz_2?, first as String?, third as s10.c_2?)
            22 -> sz_2.g(target as d0_2?, second as sz_2?, first as String?, third as ImageView?)
            23 -> {
                @Suppress("UNCHECKED_CAST")
                val schedulers = target as List<da.g_2>
                // Each scheduler receives the id from the first slot before the call below gets
                // the whole list.
                for (scheduler in schedulers) {
                    scheduler.c((first as la.j_2).a)
                }
                da.i_2.b(second as ca.b_2?, third as WorkDatabase?, schedulers)
            }
            24 -> dh.k_2.c(target as dh.k_2?, first as Runnable?, second as t_2?, third as ArrayList<*>?)
            25 -> dh.l_2.b(target as dh.l_2?, first as Runnable?, second as t_2?, third as ArrayList<*>?)
            26 -> {
                val sdk = target as s4_2
                val appId = first as String?
                val appSignature = second as String?
                val callback = third as org.zaldetra.chartboost.a_2?
                try {
                    // Waits 100 ms before touching identity state; an exception here or in the
                    // identity steps is only logged, and initialization below still runs.
                    Thread.sleep(100L)
                    val identity: v5_2 = sdk.d
                    // c runs only while i is still null, and a only when the atomic reference
                    // inside h is empty, so a repeated run skips steps already done.
                    if (identity.i == null) {
                        identity.c()
                    }
                    if ((identity.h.value as AtomicReference<*>).get() as f4_2? == null) {
                        identity.a(identity.a)
                    }
                } catch (e: Exception) {
                    a0_2.b("startIdentity error $e", null)
                }
                val userAgentStore = fd.d0_2.c
                val context = sdk.a
                var property: String?
                try {
                    // The system property is the fallback; on an exception the error is recorded
                    // and an empty string is used.
                    property = System.getProperty("http.agent")
                } catch (e: Exception) {
                    userAgentStore.c(e.toString())
                    property = ""
                }
                // The WebView user agent replaces the system one when it can be read
                try {
                    property = WebSettings.getDefaultUserAgent(context)
                } catch (e: Exception) {
                    userAgentStore.c(e.toString())
                }
                // If both lookups yield null, the stored user agent is left unchanged; when the
                // WebView read fails, whatever the fallback produced, including an empty string,
                // is stored.
                if (property != null) {
                    fd.d0_2.d = property
                }
                val initializer: s3_2 = sdk.c
                // Holding the initializer's lock makes the check of s and its update atomic with
                // respect to other runs locking the same object.
                synchronized(initializer) {
                    try {
                        val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
                        // Each run wraps whatever handler is installed at that moment, so the new
                        // j3_2 receives the previous handler.
                        Thread.setDefaultUncaughtExceptionHandler(j3_2(defaultUncaughtExceptionHandler))
                        // The callback is queued before the in-progress check, so a second caller
                        // is still added to r even though the start steps are skipped for it.
                        initializer.r.add(AtomicReference(callback))
                        if (initializer.s) {
                            a0_2.c("Initialization already in progress", null)
                        } else {
                            // When h.d exceeds 1, q is cleared before starting.
                            if (initializer.h.d > 1) {
                                initializer.q = false
                            }
                            initializer.s = true
                            initializer.e()
                            // If p is already set, b(null) and d() run instead of a(appId,
                            // appSignature), and p stays true.
                            if (initializer.p) {
                                initializer.b(null)
                                initializer.p = true
                                initializer.d()
                            } else {
                                initializer.a(appId, appSignature)
                            }
                            // Because the p branch leaves p true, this notice can only follow the
                            // a(appId, appSignature) path, and then only when d has no coppa
                            // entry.
                            if (initializer.d.a("coppa") == null && !initializer.p) {
                                val logger: cd.b_2 = a0_2.a
                                a0_2.a(
                                    y_2.WARNING,
                                    "COPPA is not set. If this app is child directed, please use \u00b4addDataUseConsent(android.content.Context, com.chartboost.sdk.Privacy.model.COPPA)\u00b4 to set the correct value.",
                                    null
                                )
                            }
                        }
                    } catch (e: Exception) {
                        a0_2.c("Cannot initialize Chartboost sdk due to internal error", e)
                        // Failures reach b wrapped with the INTERNAL code, the same method the p
                        // branch calls with null.
                        initializer.b(la.l_2(ed.a_2.INTERNAL, e))
                    }
                }
            }
            27 -> {
                val transportContext = first as aj.j_2
                val backendName = transportContext.a
                val callback = second as xi.h_2
                val event = third as aj.i_2?
                val scheduler = target as fj.a_2
                val logger: Logger = fj.a_2.f
                try {
                    // The backend is looked up by the name taken from the transport context in the
                    // first slot.
                    val backend: bj.i_2? = scheduler.c.a(backendName)
                    // An unregistered name is reported to the callback as an
                    // IllegalArgumentException, and nothing is scheduled.
                    if (backend == null) {
                        val message = "Transport backend '$backendName' is not registered"
                        logger.warning(message)
                        callback.a(IllegalArgumentException(message))
                    } else {
                        val decoratedEvent = (backend as yi.b_2).a(event)
                        val store: ij.c_2 = scheduler.e
                        // The work is wrapped as an e0_2 task with code 8 and handed to the
                        // store's s method; the callback gets null once s returns.
                        val task = e0_2(scheduler, transportContext, decoratedEvent, 8)
                        (store as hj.h_2).s(task)
                        callback.a(null)
                    }
                } catch (e: Exception) {
                    // Any exception from lookup, decoration or submission is passed to the
                    // callback as-is.
                    logger.warning("Error scheduling event " + e.message)
                    callback.a(e)
                }
            }
            28 -> {
                // The id comes from the target's a member; g receives it together with the second
                // slot and the listener from the third.
                val id = (target as g7.f0_2).a
                val listener = third as w_2?
                (first as g0_2).g(id, second as g7.a0_2?, listener)
            }
            else -> E0.a(target as E0?, first as String?, second as String?, third as PluginErrorDetails?)
        }
    }
}
