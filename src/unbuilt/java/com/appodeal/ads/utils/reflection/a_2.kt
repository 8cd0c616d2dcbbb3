/*
 * Implements many small interfaces in one class, and its integer tag decides which behaviour some
 * methods take. Its jobs include checking ad-bridge command arguments, summarizing list
 * preferences, scaling pager pages, creating and starting media codecs, turning SVG streams into
 * drawables, and routing push bundles. It also lazily builds process-wide singletons stored in
 * static fields of other classes, and parses the "services" configuration section. The static
 * helpers flatten JSON objects into maps of old/new value pairs. Codec setup has a fixed order: l
 * creates the codec by name, then g configures and starts it and wraps it in an adapter.
 */
package com.appodeal.ads.utils.reflection

import animation.g3_2
import app.ui.d_2
import pool.c_2
import android.content.Context
import android.graphics.RectF
import android.graphics.drawable.PictureDrawable
import android.media.MediaCodec
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.viewpager.widget.ViewPager
import b7.i_2
import b7.l_2
import b7.p_2
import bd.l1_2
import bd.u2_2
import bd.w1_2
import bd.z_2
import c7.h_2
import com.appodeal.ads.b5_2
import com.appodeal.ads.e4_2
import com.appodeal.ads.ext.JsonExtKt
import com.appodeal.ads.h7_2
import com.appodeal.ads.networking.e_2
import com.appodeal.ads.unified.UnifiedInterstitialParams
import com.appodeal.ads.unified.UnifiedRewardedParams
import com.appodeal.ads.z2
import com.chartboost.sdk.internal.video.repository.exoplayer.VideoRepositoryDownloadService
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.explorestack.iab.mraid.w_2
import com.explorestack.iab.mraid.x_2
import com.facebook.f0_2
import com.facebook.r_2
import app.core.t_2
import dk.g_2
import ads.d3_2
import ads.k1_2
import ads.r0_2
import ads.t1_2
import app.util.collect.e0_2
import i6.b_2
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import kotlin.math.abs
import kotlinx.coroutines.CoroutineDispatcher
import l7.o_2
import org.json.JSONException
import org.json.JSONObject
import org.linphone.R
import unnamed.q_2

/**
 * The tag b comes from the primary constructor; the secondary constructors fix it at 12 or 27, and
 * only obtainPlacementId and obtainSegmentId read it, where 14 means reading from z2.a() and any
 * other value means h7_2.a().
 */
class a_2(@JvmField val b: Int) : c_2, b_2, Preference.SummaryProvider<Preference>, p_2, se.a_2, h_2,
    ViewPager.PageTransformer, UnifiedRewardedParams, UnifiedInterstitialParams, w_2, com.facebook.f_2, g_2 {

    /**
     * Tags the instance 12 and passes the service's application context plus a fixed label to
     * q4.w_2; the return value is not kept.
     */
    constructor(service: VideoRepositoryDownloadService) : this(12) {
        q4.w_2(service.getApplicationContext(), "chartboost")
    }

    /**
     * Tags the instance 27 and hands a d_2 built from the shared task t1_2.b, the asset, a fresh
     * helper, the nullable file cache and the constant 5 to bq.m.m.
     */
    constructor(videoAsset: k1_2, listener: d3_2, fileCache: r0_2?, dispatcher: CoroutineDispatcher) : this(27) {
        val downloadHelper: fd.c_2 = fd.c_2()
        val task: t1_2 = t1_2.b
        bq.m.m(d_2(task, videoAsset, downloadHelper, fileCache, 5))
        videoAsset.g
    }

    /**
     * Returns whether args holds every key the named command needs; a name not listed here passes
     * with true, so unknown commands are not rejected by this check.
     */
    override fun a(name: String, args: HashMap<*, *>): Boolean {
        return when (name) {
            "playVideo", "open" -> {
                // For example "open" with {"url": ...} passes, while "open" with an empty map
                // fails.
                args.containsKey("url")
            }
            "setOrientationProperties" -> {
                args.containsKey("allowOrientationChange") and args.containsKey("forceOrientation")
            }
            "setResizeProperties" -> {
                // Kotlin's infix and does not short-circuit, so all six keys are looked up; any
                // single missing key makes the result false.
                args.containsKey("width") and args.containsKey("height") and args.containsKey("offsetX") and args.containsKey("offsetY") and args.containsKey("customClosePosition") and args.containsKey("allowOffscreen")
            }
            "useCustomClose" -> {
                args.containsKey("useCustomClose")
            }
            else -> {
                true
            }
        }
    }

    override fun b(command: String): Boolean {
        // A command is supported only if it is found in the shared collection x_2.b.
        return x_2.b.contains(command)
    }

    override fun provideSummary(preference: Preference): CharSequence? {
        // The cast throws ClassCastException for any preference that is not a ListPreference.
        val listPreference: Preference = preference as ListPreference
        val entry: CharSequence? = (listPreference as ListPreference).entry
        // TextUtils.isEmpty treats null and "" alike, so with no selected entry the summary falls
        // back to the not_set string resource.
        return if (TextUtils.isEmpty(entry)) {
            listPreference.b.getString(R.string.not_set)
        } else {
            entry
        }
    }

    override fun a(address: String): String {
        return address.substring(8)
    }

    /**
     * The value must be a MutableList, otherwise the cast throws; the list is emptied in place, so
     * every holder of that list sees it empty.
     */
    override fun a(value: Any?) {
        (value as MutableList<*>).clear()
    }

    override fun c(): String {
        return "ig_refresh_token"
    }

    override fun createPlaylistParser(): o_2<*> {
        // Builds the parser from the fixed playlist l_2.n with no previous media playlist, unlike
        // e, which takes both from the caller.
        return b7.o_2(l_2.n, null)
    }

    override fun transformPage(page: View, position: Float) {
        var position: Float = position
        // Clamping to [-1, 1] makes every page more than one page width away get the same minimum
        // scale.
        if (position < -1.0f) {
            position = -1.0f
        }
        if (position > 1.0f) {
            position = 1.0f
        }
        // Scale is 0.8 + 0.2 × (1 − |position|): the centred page (0) gets about 1.0, a page half
        // off screen (±0.5) gets 0.9, and pages at or beyond ±1 get 0.8.
        val factor: Float = 0.8f + (0.19999999f * (1.0f - abs(position)))
        page.setScaleX(factor)
        page.setScaleY(factor)
    }

    override fun e(multivariantPlaylist: l_2, previousMediaPlaylist: i_2?): o_2<*> {
        return b7.o_2(multivariantPlaylist, previousMediaPlaylist)
    }

    @Throws(IOException::class)
    override fun g(configuration: c7.g_2): c7.i_2 {
        // Declared outside the try so that both catch blocks can release a codec that was created
        // but failed later.
        var codec: MediaCodec? = null
        try {
            codec = l(configuration)
            // Each stage is wrapped in an s6.a_2.b(label) and s6.a_2.p() pair, configure first and
            // then start, which is the order MediaCodec requires.
            s6.a_2.b("configureCodec")
            // A flags value of 0 leaves MediaCodec.CONFIGURE_FLAG_ENCODE unset, so the codec is
            // configured as a decoder.
            codec.configure(configuration.b, configuration.d, configuration.e, 0)
            s6.a_2.p()
            s6.a_2.b("startCodec")
            codec.start()
            s6.a_2.p()
            val codecAdapter: yo.e_2 = yo.e_2()
            codecAdapter.b = codec
            // Only when s6.s_2.a is below 21 are the input and output buffer arrays fetched once
            // and stored on the adapter; otherwise those fields stay unset.
            if (s6.s_2.a < 21) {
                codecAdapter.c = codec.getInputBuffers()
                codecAdapter.d = codec.getOutputBuffers()
            }
            return codecAdapter
        } catch (ioe: IOException) {
            if (codec != null) {
                codec.release()
            }
            throw ioe
        } catch (e: RuntimeException) {
            if (codec != null) {
                codec.release()
            }
            throw e
        }
    }

    override fun getMaxDuration(): Int {
        return z2.b
    }

    override fun h(): String {
        return "refresh_access_token"
    }

    // Loads the remote configuration and parses its "services" section.
    suspend fun i(): Result<com.appodeal.ads.networking.f_2> {
        // The response must be a JSONObject holding a "services" object; a wrong type, a null
        // response or a missing section throws inside mapCatching and so becomes a failed Result,
        // as do errors thrown by f, while a failure from b() passes through unchanged.
        return e4_2.a.b().mapCatching { response ->
            val json = requireNotNull(response as JSONObject?)
            val servicesJson = requireNotNull(json.optJSONObject("services"))
            f(servicesJson)
        }
    }

    @Throws(IOException::class)
    override fun k(configuration: dk.f_2): dk.h_2 {
        // Levels below 23 and levels 23 to 30 both build oo.d_2(24); only 31 and above create an
        // asynchronous adapter keyed by the track type derived from configuration.c.n.
        val sdkInt: Int = e0_2.a
        return if (sdkInt >= 23) {
            if (sdkInt >= 31) {
                val trackType: Int = fl.o_2.e(configuration.c.n)
                fl.b_2.s("DMCodecAdapterFactory", "Creating an asynchronous MediaCodec adapter for track type " + e0_2.v(trackType))
                po.f_2(trackType).k(configuration)
            } else {
                oo.d_2(24).k(configuration)
            }
        } else {
            oo.d_2(24).k(configuration)
        }
    }

    // Parses an SVG document; a missing view box is filled in from the document size.
    fun m(byteArrayInputStream: ByteArrayInputStream): PictureDrawable? {
        return try {
            // Only parse errors of type u2_2 are caught below; the IllegalArgumentException thrown
            // for an empty document reaches the caller.
            val svg: yo.e_2 = yo.e_2.C(byteArrayInputStream)
            val root: w1_2 = (svg.b as l1_2?) ?: throw IllegalArgumentException("SVG document is empty")
            val bounds: z_2? = root.o
            val boundsRect: RectF? = if (bounds == null) {
                null
            } else {
                // RectF takes left, top, right, bottom, so bounds.c() and bounds.d() supply the
                // right and bottom edges.
                RectF(bounds.b, bounds.c, bounds.c(), bounds.d())
            }
            val width: Float
            val height: Float
            // Without a view box, the size comes from svg.x(); the repeated root checks throw the
            // same empty-document error as above.
            if (boundsRect == null) {
                if ((svg.b as l1_2?) == null) {
                    throw IllegalArgumentException("SVG document is empty")
                }
                width = svg.x().d
                if ((svg.b as l1_2?) == null) {
                    throw IllegalArgumentException("SVG document is empty")
                }
                height = svg.x().e
            } else {
                width = boundsRect.width()
                height = boundsRect.height()
            }
            // A view box is added only when none existed and both sizes are positive, e.g. a
            // 100×50 document without one gets (0, 0, 100, 50); a zero or negative size leaves the
            // root unchanged.
            if (boundsRect == null && width > 0.0f && height > 0.0f) {
                val documentRoot: w1_2 = (svg.b as l1_2?) ?: throw IllegalArgumentException("SVG document is empty")
                documentRoot.o = z_2(0.0f, 0.0f, width, height)
            }
            // The drawable wraps the Picture returned by svg.J(), which is rendered after any view
            // box was added.
            PictureDrawable(svg.J())
        } catch (ignored: u2_2) {
            null
        }
    }

    @Synchronized
    fun n(): f0_2 {
        // The instance is created once and stored in the static f0_2.e, using the local broadcast
        // manager for the context from r_2.a(); later calls return that same object.
        if (f0_2.e == null) {
            val broadcastManager: LocalBroadcastManager = LocalBroadcastManager.getInstance(r_2.a())
            f0_2.e = f0_2(broadcastManager, com.facebook.e0_2())
        }
        return f0_2.e
    }

    fun o(context: Context, logger: g3_2): ee.c_2 {
        // Double-checked creation: the first read takes no lock, and the value is read again
        // inside the lock so that two racing callers build only one cache.
        var mediaCache: ee.c_2? = ee.c_2.g
        if (mediaCache == null) {
            mediaCache = synchronized(this) {
                var current: ee.c_2? = ee.c_2.g
                if (current == null) {
                    // getDir with mode 0 (MODE_PRIVATE) creates each app-private directory if it
                    // is missing.
                    val imageCache: File = context.getDir("CleverTap.Images.", 0)
                    val gifCache: File = context.getDir("CleverTap.Gif.", 0)
                    val videoCache: File = context.getDir("CleverTap.Files.", 0)
                    current = ee.c_2(imageCache, gifCache, videoCache, logger)
                    // o and p share the static ee.c_2.g, so whichever runs first decides whether
                    // the cache has a listener adapter; later calls to either return it and ignore
                    // their arguments.
                    ee.c_2.g = current
                }
                current
            }
        }
        return mediaCache
    }

    override fun obtainPlacementId(): String {
        // With no current placement the id is "-1"; otherwise it is the placement's a field as
        // text.
        return when (b) {
            14 -> {
                val placement: com.appodeal.ads.segments.e_2? = z2.a().m
                if (placement == null) {
                    com.appodeal.ads.segments.e_2.i
                    "-1"
                } else {
                    placement.a.toString()
                }
            }
            else -> {
                val placement: com.appodeal.ads.segments.e_2? = h7_2.a().m
                if (placement == null) {
                    com.appodeal.ads.segments.e_2.i
                    "-1"
                } else {
                    placement.a.toString()
                }
            }
        }
    }

    override fun obtainSegmentId(): String {
        // The id stays -1 when either the segment or its k is null, e.g. k = 42 gives "42" and a
        // missing segment gives "-1".
        return when (b) {
            14 -> {
                val segment: b5_2? = z2.a().r()
                var segmentId = -1L
                if (segment != null) {
                    val id: Long? = segment.k
                    if (id != null) {
                        segmentId = id
                    }
                }
                segmentId.toString()
            }
            else -> {
                val segment: b5_2? = h7_2.a().r()
                var segmentId = -1L
                if (segment != null) {
                    val id: Long? = segment.k
                    if (id != null) {
                        segmentId = id
                    }
                }
                segmentId.toString()
            }
        }
    }

    fun p(context: Context, logger: g3_2, listener: la.i_2): ee.c_2 {
        var instance: ee.c_2? = ee.c_2.g
        if (instance == null) {
            instance = synchronized(this) {
                var current: ee.c_2? = ee.c_2.g
                if (current == null) {
                    val imagesCache: File = context.getDir("CleverTap.Images.", 0)
                    val gifCache: File = context.getDir("CleverTap.Gif.", 0)
                    val filesCache: File = context.getDir("CleverTap.Files.", 0)
                    // Unlike o, wraps the listener in an op.c_2 adapter built with the constant 28
                    // and gives it to the cache.
                    val adapter: op.c_2 = op.c_2(listener, 28)
                    current = ee.c_2(imagesCache, gifCache, filesCache, logger, adapter)
                    ee.c_2.g = current
                }
                current
            }
        }
        return instance
    }

    // Hands a CleverTap push to the matching account; returns whether the push came from CleverTap.
    @Synchronized
    fun r(appContext: Context, logPrefix: String, extras: Bundle): Boolean {
        // The timestamp is written into the caller's bundle before the check, so it is added even
        // when the method returns false.
        extras.putLong("omr_invoke_time_in_millis", System.currentTimeMillis())
        val cleverTapAPI: md.p_2? = md.p_2.g(appContext, extras.getString("wzrk_acct_id", ""))
        // Only a bundle that md.p_2.h marks with b leads to true; anything else returns false and
        // nothing else happens.
        if (md.p_2.h(extras).b) {
            if (cleverTapAPI != null) {
                (cleverTapAPI.b.a as CleverTapInstanceConfig).g("PushProvider", logPrefix + "received notification from CleverTap: " + extras.toString())
                q(extras)
                "signedcall" == extras.getString("source")
                // Passes the push to the account instance found for the bundle's account id, along
                // with a bf.b_2(0) and the context.
                cleverTapAPI.p(bf.b_2(0), appContext, extras)
            } else {
                // With no matching instance the push is only logged, not rendered, and true is
                // still returned.
                g3_2.d("PushProvider", logPrefix + "received notification from CleverTap: " + extras.toString())
                g3_2.d("PushProvider", logPrefix + " not renderning since cleverTapAPI is null")
            }
            return true
        }
        return false
    }

    companion object {
        @JvmField
        var c: a_2? = null

        @JvmField
        var d: a_2? = null

        @JvmStatic
        fun f(servicesJson: JSONObject): com.appodeal.ads.networking.f_2 {
            // Every section is optional and becomes null when absent; optString with no default
            // yields "" for a missing key, and every tmax defaults to 15000.
            val appsflyerJson: JSONObject? = servicesJson.optJSONObject("appsflyer")
            val appsflyer: com.appodeal.ads.networking.b_2?
            if (appsflyerJson != null) {
                val devKey: String = appsflyerJson.optString("dev_key")
                val appId: String = appsflyerJson.optString("app_id")
                val adId: String = appsflyerJson.optString("ad_id")
                val conversionKeys = JsonExtKt.asList(appsflyerJson.optJSONArray("conversion_keys"))
                val eventTracking: Boolean = appsflyerJson.optBoolean("event_tracking", false)
                val adRevenueTracking: Boolean = appsflyerJson.optBoolean("ad_revenue_tracking", false)
                val tmax: Long = appsflyerJson.optLong("tmax", 15000L)
                val mode: String = appsflyerJson.optString("mode")
                val internalEventTracking: Boolean = appsflyerJson.optBoolean("internal_event_tracking", false)
                appsflyer = com.appodeal.ads.networking.b_2(devKey, appId, adId, conversionKeys, eventTracking, adRevenueTracking, internalEventTracking, tmax, mode)
            } else {
                appsflyer = null
            }
            val adjustJson: JSONObject? = servicesJson.optJSONObject("adjust")
            val adjust: com.appodeal.ads.networking.a_2?
            if (adjustJson != null) {
                val appToken: String = adjustJson.optString("app_token")
                val events = JsonExtKt.toMap(adjustJson.optJSONObject("events"))
                val environment: String = adjustJson.optString("environment")
                val eventTracking: Boolean = adjustJson.optBoolean("event_tracking", false)
                val adRevenueTracking: Boolean = adjustJson.optBoolean("ad_revenue_tracking", false)
                val tmax: Long = adjustJson.optLong("tmax", 15000L)
                val mode: String = adjustJson.optString("mode")
                adjust = com.appodeal.ads.networking.a_2(appToken, environment, events, eventTracking, adRevenueTracking, tmax, mode)
            } else {
                adjust = null
            }
            val facebookJson: JSONObject? = servicesJson.optJSONObject("facebook_analytics")
            val facebook: com.appodeal.ads.networking.c_2?
            if (facebookJson != null) {
                val eventTracking: Boolean = facebookJson.optBoolean("event_tracking", false)
                val adRevenueTracking: Boolean = facebookJson.optBoolean("ad_revenue_tracking", false)
                val tmax: Long = facebookJson.optLong("tmax", 15000L)
                facebook = com.appodeal.ads.networking.c_2(tmax, eventTracking, adRevenueTracking)
            } else {
                facebook = null
            }
            val firebaseJson: JSONObject? = servicesJson.optJSONObject("firebase")
            val firebase: com.appodeal.ads.networking.d_2?
            if (firebaseJson != null) {
                val configKeys = JsonExtKt.asList(firebaseJson.optJSONArray("config_keys"))
                val expiration: Long = firebaseJson.optLong("expiration_duration")
                // An expiration of 0, which is also what a missing key gives, is stored as null,
                // so 0 cannot be told apart from absence.
                val expirationDuration: Long? = if (expiration == 0L) null else expiration
                val eventTracking: Boolean = firebaseJson.optBoolean("event_tracking", false)
                val adRevenueTracking: Boolean = firebaseJson.optBoolean("ad_revenue_tracking", false)
                val adRevenueKey: String = firebaseJson.optString("ad_revenue_key", "custom_ad_impression")
                val tmax: Long = firebaseJson.optLong("tmax", 15000L)
                val mode: String = firebaseJson.optString("mode")
                val internalEventTracking: Boolean = firebaseJson.optBoolean("internal_event_tracking", false)
                firebase = com.appodeal.ads.networking.d_2(configKeys, expirationDuration, eventTracking, adRevenueTracking, internalEventTracking, adRevenueKey, tmax, mode)
            } else {
                firebase = null
            }
            val sentryJson: JSONObject? = servicesJson.optJSONObject("sentry_analytics")
            var sentry: e_2? = null
            if (sentryJson != null) {
                val dsn: String = sentryJson.optString("sentry_dsn")
                // Keys in this section mostly carry a "sentry_" prefix; the defaults are
                // environment "production", breadcrumbs "off" and at most 100 breadcrumbs.
                val environment: String = sentryJson.optString("sentry_environment", "production")
                val collectThreads: Boolean = sentryJson.optBoolean("sentry_collect_threads", false)
                val eventTracking: Boolean = sentryJson.optBoolean("sentry_event_tracking", false)
                val attachViewHierarchy: Boolean = sentryJson.optBoolean("attach_view_hierarchy", false)
                val breadcrumbs: String = sentryJson.optString("breadcrumbs", "off")
                val maxBreadcrumbs: Int = sentryJson.optInt("max_breadcrumbs", 100)
                val internalEventTracking: Boolean = sentryJson.optBoolean("internal_event_tracking", false)
                val tmax: Long = sentryJson.optLong("tmax", 15000L)
                sentry = e_2(dsn, environment, collectThreads, eventTracking, attachViewHierarchy, breadcrumbs, maxBreadcrumbs, internalEventTracking, tmax)
            }
            return com.appodeal.ads.networking.f_2(appsflyer, adjust, facebook, firebase, sentry)
        }

        // Bit 2 of flags selects the owner's default factory instead of the given one.
        @JvmStatic
        fun j(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory?, flags: Int): ViewModelProvider {
            var providerFactory: ViewModelProvider.Factory? = factory
            // For example flags 3 sets that bit and uses the owner's default factory, or k6.b_2.a
            // if the owner has none; when the bit is clear, a null factory makes the !! below
            // throw NullPointerException.
            if ((flags and 2) != 0) {
                providerFactory = if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelProviderFactory
                } else {
                    k6.b_2.a
                }
            }
            // The creation extras ignore flags: they come from the owner when it offers defaults,
            // otherwise from i6.a_2.b.
            val extras = if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                i6.a_2.b
            }
            return ViewModelProvider(owner.viewModelStore, providerFactory!!, extras)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun l(configuration: c7.g_2): MediaCodec {
            // MediaCodec.createByCodecName needs an exact codec name and throws if no codec of
            // that name exists.
            val codecName: String = configuration.a.a
            s6.a_2.b("createCodec:" + codecName)
            val codec: MediaCodec = MediaCodec.createByCodecName(codecName)
            s6.a_2.p()
            return codec
        }

        @JvmStatic
        fun q(extras: Bundle): Boolean {
            val ptId: String? = extras.getString("pt_id")
            // True only for a present, non-empty value other than "0": "12" gives true, while "0",
            // "" or a missing key give false.
            return "0" != ptId && ptId != null && !ptId.isEmpty()
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun s(value: Any?): Any? {
            // null stays null; every other value is converted through t_2.p, which may throw
            // JSONException.
            return if (value != null) t_2.p(value) else null
        }

        // Flattens nested objects into dotted keys, recording each value as the new side of a change.
        @JvmStatic
        @Throws(JSONException::class)
        fun t(prefix: String, changes: MutableMap<String, af.d_2>, json: JSONObject) {
            // Nested objects recurse with the combined key as the new prefix, so any depth is
            // flattened; an empty nested object adds no entry.
            val keys: Iterator<String> = json.keys()
            while (keys.hasNext()) {
                var key: String = keys.next()
                val value: Any = json.get(key)
                if (prefix.length != 0) {
                    key = q_2.o(prefix, key, '.')
                }
                if (value is JSONObject) {
                    t(key, changes, value)
                    continue
                }
                // put replaces any earlier entry with the same key, so the last value written for
                // a key wins.
                changes.put(key, af.d_2(null, s(value)))
            }
        }

        // Flattens nested objects into dotted keys, recording each value as the old side of a change.
        @JvmStatic
        @Throws(JSONException::class)
        fun u(prefix: String, changes: MutableMap<String, af.d_2>, json: JSONObject) {
            val keys: Iterator<String> = json.keys()
            while (keys.hasNext()) {
                var key: String = keys.next()
                val value: Any = json.get(key)
                if (prefix.length != 0) {
                    key = q_2.o(prefix, key, '.')
                }
                if (value is JSONObject) {
                    u(key, changes, value)
                    continue
                }
                // Mirrors t, except that the converted value fills the first slot of af.d_2 and
                // the second stays null.
                changes.put(key, af.d_2(s(value), null))
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun v(path: String, oldValue: Any?, newValue: Any?, changes: MutableMap<String, af.d_2>) {
            // Records one change with both sides converted by s, replacing any entry already
            // stored under path.
            changes.put(path, af.d_2(s(oldValue), s(newValue)))
        }
    }
}
