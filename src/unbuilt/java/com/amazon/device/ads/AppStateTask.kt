/*
 * Packs many unrelated background jobs into one Runnable, with `kind` picking the job, so a single
 * class can be posted to any executor or handler. Most branches forward to one call elsewhere. The
 * longer ones restore a saved session from default SharedPreferences, reuse or fetch a cached
 * model set, query and store in-app and subscription purchases, toggle network reachability while
 * no call is active, and disable VoIP when no call is current. Branches that touch guarded
 * components first ask ExceptionGuard whether the component is disabled, then hand any throwable
 * to it rather than letting it leave run().
 */
package com.amazon.device.ads

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.util.Log
import ads.AdsManager
import androidx.media3.common.AdPlaybackState
import billing.BillingClientHelper
import billing.PurchaseReporter
import billing.PurchaseStore
import com.applovin.impl.yp_2
import com.appodeal.ads.h4_2
import com.appodeal.ads.l3_2
import com.appodeal.ads.l4_2
import com.bumptech.glide.h_2
import com.facebook.appevents.b_2
import com.facebook.appevents.c_2
import com.facebook.appevents.i_2
import com.facebook.appevents.j_2
import com.facebook.appevents.k_2
import com.facebook.appevents.o_2
import com.facebook.internal.b0_2
import com.facebook.internal.d0_2
import com.facebook.internal.i0_2
import com.facebook.internal.o0_2
import com.facebook.internal.p0_2
import com.facebook.internal.y_2
import com.facebook.r_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver
import com.ironsource.oq_2
import com.zensavan.coinscenter.data.local.PrefsManager
import events.EventProcessor
import guard.ExceptionGuard
import integrity.IntegrityFeatureFlag
import io.appmetrica.analytics.impl.k0_2
import io.bidmachine.x_2
import models.ModelStore
import numero.velnovan.MyApplication
import numero.velnovan.VoipGate
import org.json.JSONObject
import org.linphone.LinphoneManager
import org.linphone.core.LinphoneCore
import playback.PlaybackStateHolder
import session.SessionTracker
import session.SourceAppInfo
import settings.SettingsProvider
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A single Runnable whose behavior is picked by kind; each value from 0 to 28 is a separate task, and
 * any other value disables VoIP unless a call is in progress.
 */
class AppStateTask(@JvmField val kind: Int) : Runnable {

    /**
     * Selects task 28, which reloads the app preference store and refreshes ads; the application
     * argument is ignored.
     */
    constructor(application: MyApplication?) : this(28)

    /**
     * Selects task 22, which throws NullPointerException when run; both arguments are ignored.
     */
    constructor(holder: PlaybackStateHolder?, state: AdPlaybackState?) : this(22)

    /**
     * Runs on whichever thread it was posted to. Branches 2 and 3 rename that thread before their
     * work, and the new name stays after the branch ends.
     */
    override fun run() {
        when (kind) {
            0 -> DtbDeviceRegistration.a()
            1 -> yp_2.c()

            // Inside run, `this` is h4_2.a, so calls in the block resolve against it first.
            2 -> h4_2.a.run {
                Thread.currentThread().name = "ApdFullscreenRenderReset"
                l4_2.a.set(false)
            }

            3 -> h4_2.a.run {
                Thread.currentThread().name = "ApdTestActivity"
                l3_2.c.run {
                    e()
                    c()
                }
            }

            4 -> c_2.a()
            5 -> {
                if (!ExceptionGuard.isDisabled(i_2::class.java)) {
                    try {
                        // The pending timer reference is cleared before flushing so a new timer
                        // can be scheduled afterwards.
                        i_2.c = null
                        // With EXPLICIT_ONLY, events are kept until flushed on request, so the
                        // timer does not flush them.
                        if (SettingsProvider.getFlushBehavior() !== k_2.EXPLICIT_ONLY) {
                            i_2.d(o_2.TIMER)
                        }
                    } catch (
                        e: Throwable,
                    ) {
                        ExceptionGuard.handle(i_2::class.java, e)
                    }
                }
            }

            6 -> {
                if (!ExceptionGuard.isDisabled(i_2::class.java)) {
                    try {
                        // The current queue is handed to j_2.m before a fresh h_2(2) replaces it,
                        // so events added after the swap go to the new queue.
                        j_2.m(i_2.a)
                        i_2.a = h_2(2)
                    } catch (
                        t: Throwable,
                    ) {
                        ExceptionGuard.handle(i_2::class.java, t)
                    }
                }
            }

            7 -> {
                val tokensToUpdate: MutableSet<String> = HashSet()
                val events: Set<b_2>? =
                    if (ExceptionGuard.isDisabled(i_2::class.java)) {
                        null
                    } else {
                        try {
                            i_2.a.e()
                        } catch (t: Throwable) {
                            ExceptionGuard.handle(i_2::class.java, t)
                            null
                        }
                    }
                // events is null when the guard disables i_2 or when reading them throws, so this
                // line then returns and nothing is refreshed.
                for (event in events ?: return) {
                    tokensToUpdate.add(event.b)
                }
                // Tokens are collected into a set first so each user id is refreshed once, even
                // when several events share it.
                for (userId in tokensToUpdate) {
                    i0_2.k(userId, true)
                }
            }

            8 -> {
                // The flag is read before the guard check; when the guard has disabled p0_2, the
                // flag is left as it is.
                val notifying: AtomicBoolean = p0_2.d
                if (!ExceptionGuard.isDisabled(p0_2::class.java)) {
                    try {
                        try {
                            for (listener: o0_2 in p0_2.b) {
                                // Every listener in p0_2.b is called with true, in that
                                // collection's iteration order; one that throws stops the rest.
                                listener.a(true)
                            }
                        } finally {
                            // The notifying flag is reset in finally so that a listener throwing
                            // does not leave it set, which would block later notifications.
                            notifying.set(false)
                        }
                    } catch (t: Throwable) {
                        ExceptionGuard.handle(
                            p0_2::class.java,
                            t,
                        )
                    }
                }
            }

            9 -> oq_2.g()
            10 -> com.vungle.ads.k_2.d()
            11 -> com.vungle.ads.internal.executor.e_2.c()
            12 -> com.vungle.ads.internal.executor.e_2.b()
            13 -> com.vungle.ads.internal.executor.e_2.a()

            14 -> {
                val context: Context = r_2.a()
                var purchases: List<String>? =
                    BillingClientHelper.queryPurchases(context, PurchaseStore.billingObject)
                // queryPurchases must return non-null here or this throws; only an empty list
                // leads to the purchase-history fallback.
                if (purchases!!.isEmpty()) {
                    // The billing object is read once, before the guard check, so the whole
                    // fallback works with that one value.
                    val billingObject: Any? = PurchaseStore.billingObject
                    // purchases stays null if the guard disables BillingClientHelper or the
                    // fallback throws, and that null is passed to store.
                    purchases = null
                    if (!ExceptionGuard.isDisabled(BillingClientHelper::class.java)) {
                        try {
                            // Without a billing object there is nothing to bind, so an empty list
                            // is stored instead of null.
                            if (billingObject == null) {
                                purchases = ArrayList()
                            } else {
                                val instance: BillingClientHelper = BillingClientHelper
                                val serviceClass: Class<*>? =
                                    instance.findServiceClass(
                                        context,
                                        "com.android.vending.billing.IInAppBillingService",
                                    )
                                // The history call is attempted only if both the billing service
                                // class and its getPurchaseHistory method can be found by
                                // reflection.
                                if (serviceClass == null ||
                                    instance.findMethod(
                                        serviceClass,
                                        "getPurchaseHistory",
                                    ) == null
                                ) {
                                    // A missing class or method gives an empty list, the same
                                    // result as a missing billing object.
                                    purchases = ArrayList()
                                } else {
                                    // bind receives the context and the billing object, and
                                    // toPurchaseList turns its result into the list that is
                                    // stored.
                                    val serviceResult: Any? = instance.bind(context, billingObject)
                                    purchases = instance.toPurchaseList(serviceResult)
                                }
                            }
                        } catch (t: Throwable) {
                            ExceptionGuard.handle(BillingClientHelper::class.java, t)
                        }
                    }
                }
                // Runs whether or not the fallback happened and stores whichever list is left,
                // with false, the same flag task 15 uses for in-app purchases.
                PurchaseStore.store(context, purchases, false)
            }

            15 -> {
                val context: Context = r_2.a()
                // In-app purchases are stored before the subscription lookup begins, so a failure
                // there does not undo them.
                val manualPurchases: List<String> =
                    BillingClientHelper.queryPurchases(context, PurchaseStore.billingObject)
                // In-app purchases are stored with false and subscriptions with true, so the two
                // lists are kept apart.
                PurchaseStore.store(context, manualPurchases, false)

                val billingObject: Any? = PurchaseStore.billingObject
                val customSubPurchases: List<String>? =
                    if (ExceptionGuard.isDisabled(BillingClientHelper::class.java)) {
                        null
                    } else {
                        try {
                            val helperx: BillingClientHelper = BillingClientHelper
                            // "subs" is the billing library's product type for subscriptions, so
                            // this list holds subscription purchases only.
                            val purchasesByType: Any? =
                                helperx.getPurchasesByType(
                                    context,
                                    "subs",
                                    billingObject,
                                )
                            helperx.toPurchaseList(purchasesByType)
                        } catch (t: Throwable) {
                            ExceptionGuard.handle(BillingClientHelper::class.java, t)
                            null
                        }
                    }
                // customSubPurchases is null when the guard is disabled or the lookup throws, and
                // that null is still passed to store.
                PurchaseStore.store(context, customSubPurchases, true)
            }

            16 -> PurchaseReporter.report()

            // A session is restored from disk only once; an existing in-memory session is left
            // untouched.
            17 -> if (SessionTracker.currentSession == null) {
                // The block's last value, sessionInfo, becomes the current session. When the saved
                // data is incomplete it is null, and a later run of task 17 tries the restore
                // again.
                SessionTracker.currentSession = run {
                    val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(
                        r_2.a(),
                    )
                    // A missing start or end time reads as 0, which fails the presence check
                    // below.
                    val sessionStartTime: Long =
                        prefs.getLong("com.facebook.appevents.SessionInfo.sessionStartTime", 0L)
                    val sessionEndTime: Long =
                        prefs.getLong("com.facebook.appevents.SessionInfo.sessionEndTime", 0L)
                    val diskSessionIdStr: String? =
                        prefs.getString("com.facebook.appevents.SessionInfo.sessionId", null)
                    var sessionInfo: androidx.navigation.internal.m? = null
                    // All three of start time, end time and id must be present; a zero time or a
                    // missing id leaves the session null.
                    if (sessionStartTime != 0L && sessionEndTime != 0L && diskSessionIdStr != null) {
                        val restored = androidx.navigation.internal.m(
                            sessionStartTime,
                            sessionEndTime,
                        )
                        // A missing interruption count reads as 0.
                        restored.a =
                            prefs.getInt("com.facebook.appevents.SessionInfo.interruptionCount", 0)
                        var sourceApplicationInfo: SourceAppInfo? = null
                        // The same default preferences file is fetched again; it holds the
                        // source-app keys next to the session keys.
                        val ctx: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(
                            r_2.a(),
                        )
                        // Source app info is set only when the calling package key exists, so an
                        // earlier value is not replaced by a default.
                        if (ctx.contains("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage")) {
                            val callingApplicationPackage: String? =
                                ctx.getString(
                                    "com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage",
                                    null,
                                )
                            val openedByApplink: Boolean =
                                ctx.getBoolean(
                                    "com.facebook.appevents.SourceApplicationInfo.openedByApplink",
                                    false,
                                )
                            sourceApplicationInfo = SourceAppInfo(
                                callingApplicationPackage,
                                openedByApplink,
                            )
                        }
                        restored.f = sourceApplicationInfo
                        // The restore time is stamped now, not read from disk.
                        restored.e = System.currentTimeMillis()
                        // UUID.fromString throws IllegalArgumentException on a malformed stored
                        // id, and nothing in this branch catches it.
                        val sessionId: UUID = UUID.fromString(diskSessionIdStr)
                        restored.d = sessionId
                        sessionInfo = restored
                    }
                    sessionInfo
                }
            }

            18 -> {
                if (!ExceptionGuard.isDisabled(ModelStore::class.java)) {
                    try {
                        val context: Context = r_2.a()
                        // Mode 0 is Context.MODE_PRIVATE.
                        val sharedPreferences: SharedPreferences = context.getSharedPreferences(
                            "com.facebook.internal.MODEL_STORE",
                            0,
                        )
                        val modelsString: String? = sharedPreferences.getString(
                            "models",
                            null,
                        )
                        var response: JSONObject
                        // A missing or empty stored string becomes an empty object, so it fails
                        // the length check below and forces a fetch.
                        if (modelsString == null || modelsString.length == 0) {
                            response = JSONObject()
                        } else {
                            // Stored text that is not valid JSON throws JSONException. The
                            // Exception clause below catches it without a guard report, so neither
                            // the fetch nor the apply runs that time.
                            response = JSONObject(modelsString)
                        }
                        val timestamp: Long =
                            sharedPreferences.getLong(
                                "model_request_timestamp",
                                0L,
                            )
                        val disk_available: Boolean = b0_2.b(y_2.ModelRequest)
                        val instance: ModelStore = ModelStore
                        // Stored models are reused for up to three days
                        val isValid: Boolean =
                            if (disk_available &&
                                response.length() != 0 &&
                                !ExceptionGuard.isDisabled(instance) &&
                                timestamp != 0L
                            ) {
                                try {
                                    // 259200000 ms is 3 days (3 × 24 × 3600 × 1000); a cache of
                                    // exactly that age counts as stale.
                                    System.currentTimeMillis() -
                                        timestamp <
                                        259200000L
                                } catch (t: Throwable) {
                                    ExceptionGuard.handle(instance, t)
                                    false
                                }
                            } else {
                                false
                            }
                        if (!isValid) {
                            // If the fetch returns null the task ends without touching the cache,
                            // and no models are added or applied.
                            response = instance.fetchModels() ?: return
                            // The fetch time is saved together with the models so that the next
                            // run can check their age.
                            sharedPreferences.edit()
                                .putString("models", response.toString())
                                .putLong(
                                    "model_request_timestamp",
                                    System.currentTimeMillis(),
                                )
                                .apply()
                        }
                        // Models are added and then applied both after a fetch and when the cached
                        // set is still fresh.
                        instance.addModels(response)
                        instance.applyModels()
                    } catch (fe: Exception) {
                    } catch (t: Throwable) {
                        // The Exception clause above catches every Exception, so only other
                        // throwables, such as Errors, reach this guard report.
                        ExceptionGuard.handle(ModelStore::class.java, t)
                    }
                }
            }

            19 -> {
                if (!ExceptionGuard.isDisabled(ModelStore::class.java)) {
                    try {
                        // start runs under ModelStore's guard, and a failure is reported against
                        // ModelStore, not EventProcessor.
                        EventProcessor.start()
                    } catch (t: Throwable) {
                        ExceptionGuard.handle(ModelStore::class.java, t)
                    }
                }
            }

            20 -> {
                if (!ExceptionGuard.isDisabled(ModelStore::class.java)) {
                    try {
                        // Both guards must allow the work. A failure inside is reported to
                        // IntegrityFeatureFlag only, so the outer ModelStore handler is reached
                        // only by a throw from the inner guard check itself.
                        if (!ExceptionGuard.isDisabled(IntegrityFeatureFlag::class.java)) {
                            try {
                                // The flag is enabled before the sample setting is read, so a
                                // failed read leaves it enabled with the previous sampleEnabled.
                                IntegrityFeatureFlag.enabled = true
                                IntegrityFeatureFlag.sampleEnabled = d0_2.b(
                                    "FBSDKFeatureIntegritySample",
                                    r_2.b(),
                                    false,
                                )
                            } catch (t: Throwable) {
                                ExceptionGuard.handle(IntegrityFeatureFlag::class.java, t)
                            }
                        }
                    } catch (t: Throwable) {
                        ExceptionGuard.handle(ModelStore::class.java, t)
                    }
                }
            }

            21 -> AlarmManagerSchedulerBroadcastReceiver.a
            // Running this branch always fails with NullPointerException.
            22 -> throw NullPointerException()
            23 -> k0_2.e()
            24 -> x_2.a_2.a()
            25 -> x_2.a_2.b()
            26 -> {
                // A disabled EventProcessor makes the task return at once, before the started flag
                // is read.
                if (ExceptionGuard.isDisabled(EventProcessor::class.java)) {
                    return
                }
                try {
                    // The check and the set are separate steps, so two threads running together
                    // can both flush.
                    if (!EventProcessor.started.get()) {
                        EventProcessor.started.set(true)
                        EventProcessor.flush()
                    }
                } catch (t: Throwable) {
                    ExceptionGuard.handle(
                        EventProcessor::class.java,
                        t,
                    )
                }
            }

            27 -> {
                // The core is fetched only when the manager exists, so this branch does nothing
                // before setup.
                if (LinphoneManager.isInstanciated()) {
                    val lc = LinphoneManager.getLc()
                    // Reachability is toggled only when no calls are active, so calls in progress
                    // are not dropped.
                    if (lc.callsNb == 0) {
                        // Toggle reachability to reset the network state while idle
                        lc.setNetworkReachable(false)
                        lc.setNetworkReachable(true)
                    }
                }
            }

            28 -> {
                // The returned preferences object is not kept; AdsManager.refresh runs after the
                // call, on the same thread.
                PrefsManager.customPreference(
                    MyApplication.appContext,
                    "APP_PREFERENCE",
                )
                AdsManager.refresh()
            }

            else -> {
                // Failing to read the call state is logged and does not stop the disable; only a
                // confirmed current call stops it.
                try {
                    // A null core, from a missing or destroyed manager, counts as no call, so VoIP
                    // is disabled.
                    val lc: LinphoneCore? = LinphoneManager.getLcIfManagerNotDestroyedOrNull()
                    if (lc?.currentCall != null) {
                        Log.d("VoipGate", "Skip disable: has current call")
                        return
                    }
                } catch (t: Throwable) {
                    // Log.w records the throwable's stack trace along with the message.
                    Log.w("VoipGate", "hasCurrentCallSafe error", t)
                }

                // Reached when there is no current call or when reading the call state failed.
                VoipGate.setVoipEnabled(false)
            }
        }
    }
}
