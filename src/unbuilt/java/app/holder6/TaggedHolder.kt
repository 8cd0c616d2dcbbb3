/*
 * Holds one untyped payload, chosen by whichever constructor or caller supplied it, behind a
 * single class that implements many callback and adapter interfaces; each method works only when
 * the payload has the type it casts to. The notification-data readers work on a copied Bundle and
 * turn raw string values into booleans, integers, JSON arrays, vibration timings, light settings
 * and localized strings, returning null and logging a warning when the input is bad. Background
 * binding converts model backgrounds into evaluated specs, builds layered drawables from them and
 * stores the specs in view tags so an unchanged background is not rebuilt. The remaining methods
 * pass payment selections, HLS preparation events, WebView provider lookups, MRAID ad-view events,
 * install-referrer results and image loads on to the payload the holder was built around.
 */
package app.holder6

import accessibility.ViewCommand
import android.content.ClipData
import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.util.StateSet
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.o0_2
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.n2_2
import androidx.lifecycle.t1_2
import androidx.viewpager2.widget.ViewPager2
import animation.AnimationSpecs
import animation.FloatSpec
import animation.FloatSpring
import boundary.BoundaryCasts
import bundles.BundleCallback
import callbacks.ResultDispatcher
import centers.CenterSpec
import checkout.PaymentSelectionListener
import clock.TimeSource
import closeable.CloseableLayout
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.bumptech.glide.load.model.u_2
import com.yandex.div.core.widget.LoadableImageView
import common.JsonBuilder
import common.TrackGroup
import compat.ContentInfoWrapper
import compat.ToolbarMenuListener
import contentinfo.ContentInfoBuilders
import contextcompat.ContextResources
import crashguard.CrashGuard
import decoding.DecodeCallback
import divbackground.BackgroundSpec
import divbackground.BlurFilterSpec
import divbackground.FixedCenterSpec
import divbackground.FixedRadiusSpec
import divbackground.HttpClientConfig
import divbackground.ImageLoadCallback
import divbackground.ImageSpec
import divbackground.LinearGradientSpec
import divbackground.MirrorFilterSpec
import divbackground.NinePatchLoadCallback
import divbackground.NinePatchSpec
import divbackground.RadialGradientSpec
import divbackground.RelativeCenterSpec
import divbackground.RelativeRadiusSpec
import divbackground.SolidSpec
import divbinding.BindingContext
import divmodel.Background
import divmodel.BlurFilter
import divmodel.FixedCenter
import divmodel.FixedRadius
import divmodel.HorizontalAlignment
import divmodel.ImageBackground
import divmodel.ImageScale
import divmodel.LinearGradientBackground
import divmodel.MirrorFilter
import divmodel.NinePatchBackground
import divmodel.RadialCenter
import divmodel.RadialGradientBackground
import divmodel.RelativeCenter
import divmodel.RelativeRadius
import divmodel.RelativeRadiusValue
import divmodel.SizeUnit
import divmodel.SolidBackground
import divmodel.VerticalAlignment
import drawables.FixedGradientRadius
import drawables.HorizontalAlign
import drawables.ImageScaleMode
import drawables.LinearGradientDrawable
import drawables.NinePatchImageDrawable
import drawables.RadialGradientDrawable
import drawables.RelativeGradientRadius
import drawables.RelativeRadiusType
import drawables.ScalingImageDrawable
import drawables.VerticalAlign
import numero.api.ActivityCallback
import esimpayment.PaymentTask
import esimpayment.PaymentTaskRunnable
import esimrequests.PaidPurchaseRequest
import esimrequests.PurchaseRequest
import expressions.Resolver
import gradientradius.GradientRadius
import gradients.CenterSubscriptions
import hls.HlsPeriod
import imagerequests.ImageRequest
import imageviews.LoadableView
import interceptors.CountInterceptor
import interceptors.ModeInterceptor
import keyboard.KeyboardController
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import loading.Loader
import loading.LoaderCallback
import loading.TrackGroups
import menu.MenuCallback
import menu.MenuModel
import network.NetworkSetup
import numero.api.data_packages.promo.PromoCodeDetails
import numero.local_esim.LocalESimCountriesActivity
import numero.virtualmobile.bundles.details.BundleDetailsActivity
import numero.velnovan.pakcages.details.options.PaymentUserData
import okhttp3.OkHttpClient
import okhttp3.Protocol
import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.linphone.R
import payments.PaymentMethodType
import payments.PaymentState
import payments.PaymentStateListener
import radii.RadiusSpec
import referrer.ReferrerCallback
import requests.HttpRequest
import settings.Settings
import settings.SettingsJsonTransform
import settingsv3.SettingsV3Transform
import startup.StartupHooks
import subscriptions.SubscriptionHolder
import textviews.TextViewHelper
import transforms.DefaultTransform
import app.descriptor.ImageLoader
import ui.PagerController
import uiutils.StyleUtils
import uiutils.ViewUtils
import units.SizeConverter
import viewcompat.ContentBuilder
import viewcompat.ContentInfoData
import viewcompat.InsetsControllerApi30
import viewcompat.InsetsControllerApi35
import viewcompat.InsetsControllerLegacy
import java.util.Arrays
import java.util.Collections
import java.util.MissingFormatArgumentException
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

/**
 * One instance answers to every interface listed here, but a given instance is useful only for the
 * interfaces whose methods cast payload to the type it actually holds; calling any other method
 * fails at that cast with a ClassCastException.
 */
class TaggedHolder :
    AnimationSpecs, LoaderCallback, PaymentSelectionListener, n2_2, MenuCallback, ViewCommand, ContentBuilder,
    u_2, com.bumptech.glide.load.model.a_2, com.explorestack.iab.mraid.d_2, InstallReferrerStateListener,
    PaymentStateListener, BundleCallback {

    /**
     * Set by the constructors to 20, 19, 18, 12, 11, 8 or 1, or taken as given by the two
     * constructors that accept it. Among the methods, only I() reads it: 15 makes I() treat
     * payload as an AssetManager, and any other value makes it treat payload as Resources.
     */
    @JvmField
    var kind: Int = 0

    /**
     * Each method casts this to the single type it needs, for example Bundle for the notification
     * readers and HlsPeriod for the preparation callbacks, so the constructor choice fixes which
     * methods can be called afterwards.
     */
    @JvmField
    var payload: Any? = null

    /**
     * Tags the holder 20 and builds the HTTP holder from the caller's config, so newCall can be
     * used right away.
     */
    constructor(request: HttpClientConfig) {
        kind = 20
        payload = createHttpHolder(request)
    }

    /**
     * Stores whatever payload and kind the caller pairs, with no check that they match; the caller
     * must pass the payload type the methods it intends to call will cast to.
     */
    constructor(payload: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * Payload by kind: 20 runs the startup hook and then builds an HTTP holder from a default
     * config, 21 leaves payload null, 22 stores the result of a call made with false, 23 stores a
     * main-looper Handler, and every other value stores an empty HashSet.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            20 -> {
                StartupHooks.ensureReady()
                this.payload = createHttpHolder(HttpClientConfig())
            }

            21 -> Unit

            22 ->
                this.payload = androidx.compose.runtime.b_2.y(false)

            // Handler.createAsync exists only from API 28; messages posted through this handler
            // are asynchronous, so synchronization barriers on the main looper do not hold them
            // back.
            23 ->
                this.payload = Handler.createAsync(Looper.getMainLooper())

            else ->
                this.payload = HashSet<Any>()
        }
    }

    /**
     * Only the client is kept; onInstallReferrerSetupFinished reads the referrer from it and then
     * ends its connection.
     */
    constructor(client: InstallReferrerClient, context: ReferrerCallback) {
        kind = 18
        payload = client
    }

    /**
     * A null bundle throws right away with the message "data". Bundle(bundle) copies the
     * key-to-value mapping, so keys the caller later adds to or removes from the original do not
     * reach the accessors below.
     */
    constructor(bundle: Bundle?) {
        kind = 19
        if (bundle == null) throw NullPointerException("data")
        payload = Bundle(bundle)
    }

    /**
     * Tags the holder 8 and stores a TextViewHelper built around the given text view.
     */
    constructor(textView: TextView) {
        kind = 8
        payload = TextViewHelper(textView)
    }

    /**
     * Picks the insets controller from the SDK level, and all three share one KeyboardController
     * for the view. For example, SDK 33 fails the 35 check and passes the 30 check, so
     * InsetsControllerApi30 is used; SDK 29 falls through to the legacy controller.
     */
    constructor(view: View, window: Window) {
        kind = 12
        val keyboardController = KeyboardController(view)
        val sdkInt = Build.VERSION.SDK_INT
        payload = if (sdkInt >= 35) {
            InsetsControllerApi35(window, keyboardController)
        } else if (sdkInt >= 30) {
            InsetsControllerApi30(window, keyboardController)
        } else {
            InsetsControllerLegacy(window, keyboardController)
        }
    }

    /**
     * The builder created here is what setLinkUri, setFlags and setExtras change and what build()
     * finally turns into a ContentInfo, so those setters must run before build().
     */
    constructor(data: ClipData, source: Int) {
        kind = 11
        payload = ContentInfoBuilders.createBuilder(data, source)
    }

    /**
     * The third spring argument is fixed at 0.01f; get(index) later returns this same spring
     * whatever index it is given.
     */
    constructor(dampingRatio: Float, stiffness: Float) {
        kind = 1
        payload = FloatSpring(dampingRatio, stiffness, 0.01f)
    }

    companion object {
        @Volatile
        @JvmField
        var instance: TaggedHolder? = null

        /**
         * Produces the holder that newCall pairs with each request. The interceptor list is taken
         * from the config by reference, not copied, so the interceptors appended below also appear
         * in the list the caller passed in. A null list is replaced by a new ArrayList with
         * initial capacity 8.
         */
        private fun createHttpHolder(request: HttpClientConfig): com.huawei.location.lite.common.http.a_2 {
            val holder = com.huawei.location.lite.common.http.a_2()

            val isLocationEnabled = request.locationEnabled
            val isHmsLocationEnabled = request.hmsLocationEnabled
            val isLocationServicesEnabled = request.locationServicesEnabled

            @Suppress("UNCHECKED_CAST")
            holder.a = request.interceptors as ArrayList<Any>?
            if (holder.a == null) {
                holder.a = ArrayList(8)
            }

            // Nothing is appended unless locationEnabled is true, even when the other two flags
            // are set. With all three flags true, the list ends as [existing interceptors,
            // ModeInterceptor(2), CountInterceptor with count 0, ModeInterceptor(0)], and the
            // interceptors run in that order.
            if (isLocationEnabled) {
                val list = holder.a
                list.add(ModeInterceptor(2))
                if (isLocationServicesEnabled) {
                    val countInterceptor = CountInterceptor()
                    countInterceptor.count = 0
                    list.add(countInterceptor)
                }
                if (isHmsLocationEnabled) {
                    list.add(ModeInterceptor(0))
                }
            }

            NetworkSetup.init()
            val builder = OkHttpClient.Builder().also {
                it.b = com.huawei.location.lite.common.http.a_2.d
                it.f = false
            }

            // The checks below are the protocol-list rules OkHttp itself applies. With [HTTP_2,
            // HTTP_1_1] every require passes: HTTP_1_1 is present, and H2_PRIOR_KNOWLEDGE,
            // HTTP_1_0 and null are all absent. A different list must still contain HTTP_1_1 or
            // H2_PRIOR_KNOWLEDGE, or the require throws IllegalArgumentException.
            val protocols = listOf(Protocol.HTTP_2, Protocol.HTTP_1_1)
            val processedList = protocols.toMutableList()
            require(Protocol.H2_PRIOR_KNOWLEDGE in processedList || Protocol.HTTP_1_1 in processedList) {
                "protocols must contain h2_prior_knowledge or http/1.1: $processedList"
            }
            require(Protocol.H2_PRIOR_KNOWLEDGE !in processedList || processedList.size <= 1) {
                "protocols containing h2_prior_knowledge cannot use other protocols: $processedList"
            }
            require(Protocol.HTTP_1_0 !in processedList) {
                "protocols must not contain http/1.0: $processedList"
            }
            require(null !in processedList) {
                "protocols must not contain null"
            }
            // SPDY_3 is dropped before the list is stored. With the current list this removes
            // nothing, so the stored list is still [HTTP_2, HTTP_1_1].
            processedList.remove(Protocol.SPDY_3)
            // C is cleared only when the new list differs from the one the builder already holds;
            // the stored list is then wrapped as unmodifiable.
            if (processedList != builder.s) {
                builder.C = null
            }
            builder.s = Collections.unmodifiableList(processedList)
            // The same 30000 ms value, 30 seconds, is passed to three separate builder calls.
            val timeout = 30000
            builder.b(timeout.toLong(), TimeUnit.MILLISECONDS)
            builder.d(timeout.toLong(), TimeUnit.MILLISECONDS)
            builder.a(timeout.toLong(), TimeUnit.MILLISECONDS)
            val okHttpClient = builder.build()
            // The built client is kept on the holder, and every call created through newCall uses
            // this one client.
            holder.c = okHttpClient
            return holder
        }

        /**
         * Checks the short key "gcm.n.e" and then its long form: the replace turns "gcm.n.e" into
         * "gcm.notification.e". The method returns true only when one of them is exactly the
         * string "1", so "true", "0" or a missing key give false.
         */
        @JvmStatic
        fun isNotification(bundle: Bundle): Boolean {
            return "1" == bundle.getString("gcm.n.e") ||
                "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }

        /**
         * Evaluates every expression of the model background once with the resolver, so the spec
         * is a snapshot of the values at this moment. The bind methods compare lists of these
         * specs against the lists saved in view tags to decide whether to rebuild. Any Background
         * subtype other than the five handled here throws NoWhenBranchMatchedException.
         */
        @JvmStatic
        fun convertBackground(background: Background, metrics: DisplayMetrics, resolver: Resolver): BackgroundSpec {
            val spec: BackgroundSpec
            if (background is LinearGradientBackground) {
                val angleValue = (background.value.angle.evaluate(resolver) as Number).toLong()
                // clamp the long value into the Int range
                val angleHigh = angleValue shr 31
                // Shifting right by 31 leaves 0 for values 0..Int.MAX_VALUE and -1 for
                // Int.MIN_VALUE..-1, so any other result means the value does not fit. For
                // example, 45 gives 0 and stays 45; 3,000,000,000 gives 1 and becomes
                // Int.MAX_VALUE; -3,000,000,000 gives -2 and becomes Int.MIN_VALUE.
                val angle = if (angleHigh != 0L && angleHigh != -1L) {
                    if (angleValue > 0L) Int.MAX_VALUE else Int.MIN_VALUE
                } else {
                    angleValue.toInt()
                }
                val colors = background.value.colors.evaluate(resolver)
                spec = LinearGradientSpec(angle, colors)
            } else if (background is RadialGradientBackground) {
                // Both centers go through convertRadialCenter, so each one can be fixed or
                // relative independently of the other.
                val centerX = convertRadialCenter(background.value.centerX, metrics, resolver)
                val gradient = background.value
                val centerY = convertRadialCenter(gradient.centerY, metrics, resolver)
                val colors = gradient.colors.evaluate(resolver)
                val radius = gradient.radius
                val radiusSpec: RadiusSpec
                // A fixed radius is turned into pixels now, using the display metrics. A relative
                // radius keeps only its enum value, so its size is worked out later by the
                // drawable.
                if (radius is FixedRadius) {
                    val size = SizeConverter.fixedSizeToPx(radius.value, metrics, resolver)
                    radiusSpec = FixedRadiusSpec(size)
                } else {
                    if (radius !is RelativeRadius) {
                        throw NoWhenBranchMatchedException()
                    }
                    val relativeValue = radius.value.value.evaluate(resolver) as RelativeRadiusValue
                    radiusSpec = RelativeRadiusSpec(relativeValue)
                }
                spec = RadialGradientSpec(centerX, centerY, colors, radiusSpec)
            } else if (background is ImageBackground) {
                // Alpha is kept as a Double here; buildLayers later scales it to the 0–255 range.
                val alpha = (background.value.alpha.evaluate(resolver) as Number).toDouble()
                val image = background.value
                val alignmentHorizontal = image.contentAlignmentHorizontal.evaluate(resolver) as HorizontalAlignment
                val alignmentVertical = image.contentAlignmentVertical.evaluate(resolver) as VerticalAlignment
                val imageUrl = image.imageUrl.evaluate(resolver) as Uri
                val preloadRequired = image.preloadRequired.evaluate(resolver) as Boolean
                val scale = image.scale.evaluate(resolver) as ImageScale
                val filters = image.filters
                // filterSpecs is null when the model has no filter list and empty when the list is
                // empty. A blur radius is clamped to Int the same way the gradient angle is, and
                // any filter that is neither blur nor mirror throws.
                val filterSpecs = filters?.map { filter ->
                    if (filter is BlurFilter) {
                        val radiusValue = (filter.value.radius.evaluate(resolver) as Number).toLong()
                        val radiusHigh = radiusValue shr 31
                        val radius = if (radiusHigh != 0L && radiusHigh != -1L) {
                            if (radiusValue > 0L) Int.MAX_VALUE else Int.MIN_VALUE
                        } else {
                            radiusValue.toInt()
                        }
                        BlurFilterSpec(radius, filter)
                    } else {
                        if (filter !is MirrorFilter) {
                            throw NoWhenBranchMatchedException()
                        }
                        MirrorFilterSpec(filter)
                    }
                }
                // fully opaque and unfiltered
                val isPlain = (image.alpha.evaluate(resolver) as Number).toDouble() == 1.0 &&
                    image.filters.isNullOrEmpty()
                // isPlain is true only when alpha is exactly 1.0 and there are no filters; an
                // alpha of 0.999 or a single mirror filter makes it false.
                spec = ImageSpec(
                    alpha, alignmentHorizontal, alignmentVertical, imageUrl, preloadRequired, scale,
                    filterSpecs, isPlain
                )
            } else if (background is SolidBackground) {
                // The evaluated color value is narrowed to an Int color.
                val color = (background.value.color.evaluate(resolver) as Number).toInt()
                spec = SolidSpec(color)
            } else {
                // Each of the four insets is clamped to Int on its own, and the Rect carries the
                // four inset sizes, not screen coordinates. Insets of 10, 20, 10 and 20 give
                // Rect(10, 20, 10, 20), even though such a rect has zero width.
                if (background !is NinePatchBackground) {
                    throw NoWhenBranchMatchedException()
                }
                val imageUrl = background.value.imageUrl.evaluate(resolver) as Uri
                val ninePatch = background.value
                val leftValue = (ninePatch.insets.left.evaluate(resolver) as Number).toLong()
                val leftHigh = leftValue shr 31
                val left = if (leftHigh != 0L && leftHigh != -1L) {
                    if (leftValue > 0L) Int.MAX_VALUE else Int.MIN_VALUE
                } else {
                    leftValue.toInt()
                }
                val topValue = (ninePatch.insets.top.evaluate(resolver) as Number).toLong()
                val topHigh = topValue shr 31
                val top = if (topHigh != 0L && topHigh != -1L) {
                    if (topValue > 0L) Int.MAX_VALUE else Int.MIN_VALUE
                } else {
                    topValue.toInt()
                }
                val rightValue = (ninePatch.insets.right.evaluate(resolver) as Number).toLong()
                val rightHigh = rightValue shr 31
                val right = if (rightHigh != 0L && rightHigh != -1L) {
                    if (rightValue > 0L) Int.MAX_VALUE else Int.MIN_VALUE
                } else {
                    rightValue.toInt()
                }
                val bottomValue = (ninePatch.insets.bottom.evaluate(resolver) as Number).toLong()
                val bottomHigh = bottomValue shr 31
                val bottom = if (bottomHigh != 0L && bottomHigh != -1L) {
                    if (bottomValue > 0L) Int.MAX_VALUE else Int.MIN_VALUE
                } else {
                    bottomValue.toInt()
                }
                val rect = Rect(left, top, right, bottom)
                spec = NinePatchSpec(imageUrl, rect)
            }
            return spec
        }

        @JvmStatic
        fun convertRadialCenter(center: RadialCenter, metrics: DisplayMetrics, resolver: Resolver): CenterSpec {
            val spec: CenterSpec
            if (center is FixedCenter) {
                val fixed = center.value
                val px = SizeConverter.toPx(
                    (fixed.value.evaluate(resolver) as Number).toLong(),
                    fixed.unit.evaluate(resolver) as SizeUnit,
                    metrics
                )
                spec = FixedCenterSpec(px)
            } else {
                if (center !is RelativeCenter) {
                    throw NoWhenBranchMatchedException()
                }
                val relative = (center.value.value.evaluate(resolver) as Number).toDouble().toFloat()
                spec = RelativeCenterSpec(relative)
            }
            return spec
        }

        @JvmStatic
        fun applyBackground(view: View, drawable: Drawable?) {
            val layers = ArrayList<Drawable>()
            if (drawable != null) {
                layers.add(drawable)
            }
            val background = view.background
            val layerBackground = if (background is LayerDrawable) background else null
            val hasAnimationLayer: Boolean
            // The safe call makes any background that is not a LayerDrawable, or a null
            // background, count as having no animation layer.
            if (layerBackground?.findDrawableByLayerId(R.drawable.native_animation_background) != null) {
                val animationLayer = ContextResources.getDrawable(view.context, R.drawable.native_animation_background)
                if (animationLayer != null) {
                    layers.add(animationLayer)
                }
                hasAnimationLayer = true
            } else {
                hasAnimationLayer = false
            }
            view.background = LayerDrawable(layers.toTypedArray())
            // The animation layer is appended after the content drawable, so it sits at index
            // numberOfLayers - 1. It gets the id again because the next call finds the layer only
            // by that id; without it the layer would be lost on the following rebind.
            if (hasAnimationLayer) {
                val newBackground = view.background as LayerDrawable
                newBackground.setId(
                    (view.background as LayerDrawable).numberOfLayers - 1,
                    R.drawable.native_animation_background
                )
            }
        }

        @JvmStatic
        fun userFriendlyKey(key: String): String {
            return if (key.startsWith("gcm.n.")) key.substring(6) else key
        }

        @JvmStatic
        fun subscribeToBackgrounds(
            backgrounds: List<Background?>?,
            resolver: Resolver,
            subscriber: SubscriptionHolder,
            callback: (Any) -> Unit
        ) {
            if (backgrounds != null) {
                for (background in backgrounds) {
                    if (background == null) {
                        continue
                    }
                    if (background is SolidBackground) {
                        subscriber.addSubscription(background.value.color.observe(resolver, callback))
                    } else if (background is ImageBackground) {
                        val image = background.value
                        subscriber.addSubscription(image.alpha.observe(resolver, callback))
                        subscriber.addSubscription(image.imageUrl.observe(resolver, callback))
                        subscriber.addSubscription(image.contentAlignmentHorizontal.observe(resolver, callback))
                        subscriber.addSubscription(image.contentAlignmentVertical.observe(resolver, callback))
                        subscriber.addSubscription(image.preloadRequired.observe(resolver, callback))
                        subscriber.addSubscription(image.scale.observe(resolver, callback))
                        val filters = image.filters
                        if (filters != null) {
                            for (filter in filters) {
                                if (filter != null && filter !is MirrorFilter && filter is BlurFilter) {
                                    subscriber.addSubscription(filter.value.radius.observe(resolver, callback))
                                }
                            }
                        }
                    } else if (background is LinearGradientBackground) {
                        val gradient = background.value
                        subscriber.addSubscription(gradient.angle.observe(resolver, callback))
                        subscriber.addSubscription(gradient.colors.observe(resolver, callback))
                    } else if (background is RadialGradientBackground) {
                        val gradient = background.value
                        subscriber.addSubscription(gradient.colors.observe(resolver, callback))
                        // Center subscriptions go through a helper, which has to handle both fixed
                        // and relative centers the way convertRadialCenter does.
                        CenterSubscriptions.observe(subscriber, gradient.centerX, resolver, callback)
                        CenterSubscriptions.observe(subscriber, gradient.centerY, resolver, callback)
                        val radius = gradient.radius
                        // A null radius adds no subscription, and a fixed radius needs two
                        // subscriptions, one for its unit and one for its value, because both feed
                        // the pixel size.
                        if (radius != null) {
                            if (radius is FixedRadius) {
                                val size = radius.value
                                subscriber.addSubscription(size.unit.observe(resolver, callback))
                                subscriber.addSubscription(size.value.observe(resolver, callback))
                            } else if (radius is RelativeRadius) {
                                subscriber.addSubscription(radius.value.value.observe(resolver, callback))
                            }
                        }
                    } else if (background is NinePatchBackground) {
                        val ninePatch = background.value
                        subscriber.addSubscription(ninePatch.imageUrl.observe(resolver, callback))
                        // When a nine-patch background has no insets, only its image URL is
                        // observed and the loop moves on to the next background.
                        val insets = ninePatch.insets ?: continue
                        subscriber.addSubscription(insets.left.observe(resolver, callback))
                        subscriber.addSubscription(insets.top.observe(resolver, callback))
                        subscriber.addSubscription(insets.right.observe(resolver, callback))
                        subscriber.addSubscription(insets.bottom.observe(resolver, callback))
                    }
                }
            }
        }

        @JvmStatic
        fun getAdditionalLayer(view: View): Drawable? {
            val tag = view.getTag(R.id.div_additional_background_layer_tag)
            return if (tag is Drawable) tag else null
        }
    }

    /**
     * payload must be a Bundle. When the short key is absent, the long form is tried:
     * "gcm.n.title" becomes "gcm.notification.title" and is used if that key is present. Otherwise
     * the original key is read, which gives null when the key is absent.
     */
    fun getString(key: String): String? {
        val data = payload as Bundle
        var resolvedKey = key
        if (!data.containsKey(key) && key.startsWith("gcm.n.")) {
            val notificationKey = if (!key.startsWith("gcm.n.")) {
                key
            } else {
                key.replace("gcm.n.", "gcm.notification.")
            }
            if (data.containsKey(notificationKey)) {
                resolvedKey = notificationKey
            }
        }
        return data.getString(resolvedKey)
    }

    /**
     * Fewer than two entries count as invalid. Each entry is read with optLong, so an element that
     * cannot be read as a number becomes 0 instead of failing. For example, "[0,200,100]" gives
     * [0, 200, 100], while "[100]" logs a warning and gives null. A missing or malformed value
     * returns null through getJSONArray.
     */
    fun getVibrateTimings(): LongArray? {
        val data = getJSONArray("gcm.n.vibrate_timings") ?: return null
        return try {
            if (data.length() <= 1) {
                throw JSONException("vibrateTimings have invalid length")
            }
            val length = data.length()
            val result = LongArray(length)
            for (i in 0 until length) {
                result[i] = data.optLong(i)
            }
            result
        } catch (e: JSONException) {
            Log.w(
                "NotificationParams",
                "User defined vibrateTimings is invalid: $data. Skipping setting vibrateTimings."
            )
            null
        } catch (e: NumberFormatException) {
            Log.w(
                "NotificationParams",
                "User defined vibrateTimings is invalid: $data. Skipping setting vibrateTimings."
            )
            null
        }
    }

    /**
     * payload must be a LocalESimCountriesActivity. The branch is chosen by the enum's ordinal,
     * not by its constant, so reordering PaymentMethodType changes which flow runs; only ordinals
     * 0, 4, 6 and 7 do anything. Ordinal 0 needs a selected phone number and sends a paid purchase
     * carrying the payment method id, with listener code 12.
     */
    override fun onPaymentSelected(method: PaymentMethodType, userData: PaymentUserData, details: PromoCodeDetails?) {
        val activity = payload as LocalESimCountriesActivity
        when (method.ordinal) {
            0 -> {
                val paymentMethodId = userData.paymentMethodId
                if (activity.selectedPhoneNumber != null) {
                    activity.showLoading()
                    val number = activity.selectedPhoneNumber
                    PaidPurchaseRequest(
                        activity,
                        number.number,
                        number.countryCode,
                        number.id,
                        activity.selectedRegion.id,
                        activity.selectedPlan.id,
                        paymentMethodId,
                        activity.purchaseType,
                        activity.paymentSource
                    ).listener = ActivityCallback(activity, 12)
                } else {
                    activity.alertDialog("You have to select Phone Number")
                }
            }

            // Builds a small JSON object whose keys are "1", "3", "4", "5" and "6" and launches
            // the payment launcher with it and 4L. When no number is selected, the country code
            // and phone are sent as empty strings instead of blocking.
            7 -> {
                var countryCode: String? = ""
                val number = activity.selectedPhoneNumber
                val phone: String?
                if (number != null) {
                    countryCode = number.countryCode
                    phone = number.number
                } else {
                    phone = ""
                }
                val builder = JsonBuilder(false)
                builder.put("1", "esim")
                builder.put("3", countryCode)
                builder.put("4", phone)
                builder.put("5", activity.selectedRegion.id)
                builder.put("6", activity.selectedPlan.id)
                activity.paymentLauncher.launch(activity, (builder.json as JSONObject).toString(), 4L)
            }

            // The loading view is shown before region and plan are checked; when either is null,
            // no task is created. A missing phone number turns into empty id, country code and
            // phone, and the null case is logged.
            6 -> {
                activity.showLoading()
                val number = activity.selectedPhoneNumber
                val phoneId: String?
                val countryCode: String?
                val phone: String?
                if (number != null) {
                    phoneId = number.id
                    countryCode = number.countryCode
                    phone = number.number
                } else {
                    org.linphone.mediastream.Log.d("selectedPhoneNumber ==>null")
                    phone = ""
                    phoneId = ""
                    countryCode = ""
                }
                if (activity.selectedRegion != null && activity.selectedPlan != null) {
                    val regionId = activity.selectedRegion.id
                    val planId = activity.selectedPlan.id
                    val purchaseType = activity.purchaseType
                    val paymentSource = activity.paymentSource
                    val task = PaymentTask(activity)
                    task.isRenewal = false
                    task.couponCode = ""
                    task.referralCode = ""
                    task.extra = null
                    task.planId = planId
                    task.regionId = regionId
                    task.phoneId = phoneId
                    task.phoneNumber = phone
                    task.purchaseType = purchaseType
                    task.countryCode = countryCode
                    task.paymentSource = paymentSource
                    // The task gets all its fields before it is handed to its executor, because
                    // the runnable reads them from the task.
                    task.userData = userData
                    task.executor.execute(PaymentTaskRunnable(task, 0))
                    task.listener = ActivityCallback(activity, 9)
                }
            }

            // Same phone-number guard as ordinal 0, but it sends a purchase request without a
            // payment method id, with listener code 1.
            4 -> {
                if (activity.selectedPhoneNumber != null) {
                    activity.showLoading()
                    val number = activity.selectedPhoneNumber
                    PurchaseRequest(
                        activity,
                        number.number,
                        number.countryCode,
                        number.id,
                        activity.selectedRegion.id,
                        activity.selectedPlan.id,
                        activity.purchaseType
                    ).listener = ActivityCallback(activity, 1)
                } else {
                    activity.alertDialog("You have to select Phone Number")
                }
            }

            else -> {}
        }
    }

    /**
     * payload must be the HTTP holder built by createHttpHolder, that is a holder made with kind
     * 20 or from a config; each call gets the shared client stored there.
     */
    fun newCall(request: HttpRequest): com.huawei.location.lite.common.http.c_2 {
        return com.huawei.location.lite.common.http.c_2(request, payload as com.huawei.location.lite.common.http.a_2)
    }

    /**
     * Each wrapper that finishes preparing calls this method, so pendingPrepareCount must start at
     * the number of wrappers; only the call that brings the count to 0 goes on. The track groups
     * of all wrappers are then flattened in wrapper order. For example, wrappers with 2 and 3
     * groups fill a 5-slot array, indices 0–1 from the first and 2–4 from the second, and the
     * period's callback is then told it is prepared.
     */
    fun onWrapperPrepared() {
        val period = payload as HlsPeriod
        if (--period.pendingPrepareCount > 0) {
            return
        }
        var totalTrackGroups = 0
        for (wrapper in period.sampleStreamWrappers) {
            wrapper.assertIsPrepared()
            totalTrackGroups += wrapper.trackGroups.length
        }
        val trackGroupArray = arrayOfNulls<TrackGroup>(totalTrackGroups)
        var index = 0
        for (wrapper in period.sampleStreamWrappers) {
            wrapper.assertIsPrepared()
            val count = wrapper.trackGroups.length
            var groupIndex = 0
            while (groupIndex < count) {
                wrapper.assertIsPrepared()
                trackGroupArray[index] = wrapper.trackGroups.get(groupIndex)
                groupIndex++
                index++
            }
        }
        period.trackGroups = TrackGroups(trackGroupArray)
        period.callback.onPrepared(period)
    }

    /**
     * The loop runs over the keys of the original bundle while removing from the copy, so the map
     * being iterated is never changed. Only "from" and keys starting with "google.c.a." are kept.
     */
    fun getAnalyticsExtras(): Bundle {
        val data = payload as Bundle
        val bundle = Bundle(data)
        for (key in data.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                bundle.remove(key)
            }
        }
        return bundle
    }

    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): Settings {
        val version = json.getInt("settings_version")
        val transform: SettingsJsonTransform
        if (version != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version " + version +
                    ". Using default settings values.",
                null
            )
            transform = DefaultTransform(8)
        } else {
            transform = SettingsV3Transform()
        }
        return transform.parse(payload as TimeSource, json)
    }

    /**
     * Kind 15 builds the result from the AssetManager payload and passes this holder along; every
     * other kind builds it from a Resources payload together with the fallback d0_2.b.
     */
    override fun I(factory: com.bumptech.glide.load.model.z_2): com.bumptech.glide.load.model.t_2 {
        return when (kind) {
            15 -> {
                val assets = payload as AssetManager
                com.bumptech.glide.load.model.b_2(0, assets, this)
            }

            else -> {
                val fallback = com.bumptech.glide.load.model.d0_2.b
                val resources = payload as Resources
                com.bumptech.glide.load.model.b_2(resources, fallback)
            }
        }
    }

    /**
     * Creates one drawable per spec, in list order. Image and nine-patch layers start out empty
     * and are filled when their asynchronous loads finish. payload is cast to ImageLoader only
     * inside the loop, so an empty spec list never touches it. Returns null only when there are no
     * specs and no extra drawable.
     */
    fun buildLayers(
        drawable: Drawable?,
        view: View,
        context: BindingContext,
        backgrounds: List<BackgroundSpec>
    ): LayerDrawable? {
        if (drawable != null) {
            drawable.mutate()
        }
        val layers = ArrayList<Drawable>()
        for (spec in backgrounds) {
            val imageLoader = payload as ImageLoader
            val dorraRix = context.dorraRix
            val layer: Drawable
            if (spec is ImageSpec) {
                val imageDrawable = ScalingImageDrawable()
                layer = imageDrawable
                // Scales alpha from 0–1 to 0–255 and truncates, so 0.5 gives 127 and 1.0 gives
                // 255.
                imageDrawable.alpha = (spec.alpha * 255).toInt()
                // Scale values not listed map to NO_SCALE; the alignments below likewise fall back
                // to LEFT and TOP.
                imageDrawable.scaleMode = when (spec.scale) {
                    ImageScale.FILL -> ImageScaleMode.FILL
                    ImageScale.FIT -> ImageScaleMode.FIT
                    ImageScale.STRETCH -> ImageScaleMode.STRETCH
                    else -> ImageScaleMode.NO_SCALE
                }
                imageDrawable.horizontalAlign = when (spec.alignmentHorizontal) {
                    HorizontalAlignment.CENTER -> HorizontalAlign.CENTER
                    HorizontalAlignment.RIGHT -> HorizontalAlign.RIGHT
                    else -> HorizontalAlign.LEFT
                }
                imageDrawable.verticalAlign = when (spec.alignmentVertical) {
                    VerticalAlignment.CENTER -> VerticalAlign.CENTER
                    VerticalAlignment.BOTTOM -> VerticalAlign.BOTTOM
                    else -> VerticalAlign.TOP
                }
                val imageUrl = spec.imageUrl.toString()
                val hostView = context.dorraRix
                // The handle returned by loadImage is passed to addLoadReference together with the
                // view, and the callback receives the drawable it has to fill.
                dorraRix.addLoadReference(
                    imageLoader.loadImage(imageUrl, ImageLoadCallback(view, context, spec, imageDrawable, hostView)),
                    view
                )
            } else if (spec is NinePatchSpec) {
                val ninePatchDrawable = NinePatchImageDrawable()
                layer = ninePatchDrawable
                val imageUrl = spec.imageUrl.toString()
                dorraRix.addLoadReference(
                    imageLoader.loadImage(imageUrl, NinePatchLoadCallback(dorraRix, ninePatchDrawable, spec)),
                    view
                )
            } else if (spec is SolidSpec) {
                layer = ColorDrawable(spec.color)
            } else if (spec is LinearGradientSpec) {
                // The angle is already clamped to Int by convertBackground and only widened to
                // Float here.
                val colors = spec.colors.toIntArray()
                layer = LinearGradientDrawable(spec.angle.toFloat(), colors)
            } else {
                if (spec !is RadialGradientSpec) {
                    throw NoWhenBranchMatchedException()
                }
                val radiusSpec = spec.radius
                val radius: GradientRadius
                if (radiusSpec is FixedRadiusSpec) {
                    radius = FixedGradientRadius(radiusSpec.value)
                } else {
                    if (radiusSpec !is RelativeRadiusSpec) {
                        throw NoWhenBranchMatchedException()
                    }
                    // The relative radius enum is mapped one to one onto the drawable's radius
                    // type; any other value throws.
                    val type = when (radiusSpec.value) {
                        RelativeRadiusValue.FARTHEST_CORNER -> RelativeRadiusType.FARTHEST_CORNER
                        RelativeRadiusValue.NEAREST_CORNER -> RelativeRadiusType.NEAREST_CORNER
                        RelativeRadiusValue.FARTHEST_SIDE -> RelativeRadiusType.FARTHEST_SIDE
                        RelativeRadiusValue.NEAREST_SIDE -> RelativeRadiusType.NEAREST_SIDE
                        else -> throw NoWhenBranchMatchedException()
                    }
                    radius = RelativeGradientRadius(type)
                }
                val centerX = spec.centerX.toGradientCenter()
                val centerY = spec.centerY.toGradientCenter()
                val colors = spec.colors.toIntArray()
                layer = RadialGradientDrawable(radius, centerX, centerY, colors)
            }
            // mutate() gives each layer its own state, so changing its alpha or bounds later does
            // not affect other drawables built from the same constant state.
            val mutated = layer.mutate()
            if (mutated != null) {
                layers.add(mutated)
            }
        }
        // The extra drawable is appended last, and LayerDrawable draws later layers on top, so it
        // covers every spec layer.
        val allLayers = layers.toMutableList()
        if (drawable != null) {
            allLayers.add(drawable)
        }
        return if (!allLayers.isEmpty()) {
            LayerDrawable(allLayers.toTypedArray())
        } else {
            null
        }
    }

    /**
     * payload must be the ContentInfo.Builder created by the ClipData constructor; setFlags and
     * setExtras write to the same builder.
     */
    override fun setLinkUri(uri: Uri?) {
        ContentInfoBuilders.setLinkUri(payload as ContentInfo.Builder, uri)
    }

    /**
     * Passes the request on with the period itself as the source, not the loader that raised it.
     */
    override fun onContinueLoadingRequested(source: Loader) {
        val period = payload as HlsPeriod
        period.callback.onContinueLoadingRequested(period)
    }

    /**
     * Takes a snapshot of the builder's current state; setters called after this do not change the
     * ContentInfo already returned.
     */
    override fun build(): ContentInfoData {
        return ContentInfoData(ContentInfoWrapper((payload as ContentInfo.Builder).build()))
    }

    /**
     * Passes the mode change on only when the ActionMenuView has its x listener set.
     */
    override fun onMenuModeChange(menu: MenuModel) {
        val callback = (payload as ActionMenuView).x
        if (callback != null) {
            callback.onMenuModeChange(menu)
        }
    }

    /**
     * The factory returns an untyped object, and BoundaryCasts turns it into the requested
     * boundary interface; the three getters below follow the same pattern.
     */
    override fun createWebView(view: WebView): WebViewProviderBoundaryInterface {
        return BoundaryCasts.castTo(
            WebViewProviderBoundaryInterface::class.java,
            (payload as WebViewProviderFactoryBoundaryInterface).createWebView(view)
        ) as WebViewProviderBoundaryInterface
    }

    /**
     * payload must be a WebViewProviderFactoryBoundaryInterface for this method and the WebView
     * getters around it.
     */
    override fun getSupportedFeatures(): Array<String> {
        return (payload as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    override fun setFlags(flags: Int) {
        ContentInfoBuilders.setFlags(payload as ContentInfo.Builder, flags)
    }

    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        val listener = (payload as ActionMenuView).C
        var handled = false
        if (listener != null) {
            val toolbar = (listener as ToolbarMenuListener).toolbar as Toolbar
            val consumed: Boolean
            if (toolbar.I.a(item)) {
                consumed = true
            } else {
                val clickListener = toolbar.K
                consumed = if (clickListener != null) {
                    ((clickListener as TaggedHolder).payload as o0_2).b.b.onMenuItemSelected(0, item)
                } else {
                    false
                }
            }
            if (consumed) {
                handled = true
            }
        }
        return handled
    }

    /**
     * The index is ignored, so every index gets the one spring built by the float constructor.
     */
    override fun get(index: Int): FloatSpec {
        return payload as FloatSpring
    }

    override fun getDropDataProvider(): DropDataContentProviderBoundaryInterface {
        return BoundaryCasts.castTo(
            DropDataContentProviderBoundaryInterface::class.java,
            (payload as WebViewProviderFactoryBoundaryInterface).dropDataProvider
        ) as DropDataContentProviderBoundaryInterface
    }

    override fun getStatics(): StaticsBoundaryInterface {
        return BoundaryCasts.castTo(
            StaticsBoundaryInterface::class.java,
            (payload as WebViewProviderFactoryBoundaryInterface).statics
        ) as StaticsBoundaryInterface
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        return BoundaryCasts.castTo(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (payload as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter
        ) as WebkitToCompatConverterBoundaryInterface
    }

    /**
     * A stored timestamp of 0 means there was no earlier start, so the delta is 0. Otherwise the
     * time since the last timestamp is added both to the session totals and to the state totals;
     * for example, a last wall time of 1000 and a current time of 4000 add 3000. When finished is
     * false the current times become the new timestamps, and when it is true they are reset to 0.
     */
    fun updateSession(
        currentSessionInfo: com.appodeal.ads.utils.session.e_2,
        finished: Boolean
    ): com.appodeal.ads.utils.session.e_2 {
        val currentTimeMillis = System.currentTimeMillis()
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val state = currentSessionInfo.b
        val lastWallTime = state.g
        val wallDelta = if (lastWallTime != 0L) currentTimeMillis - lastWallTime else 0L
        val lastElapsedTime = state.h
        val elapsedDelta = if (lastElapsedTime != 0L) elapsedRealtime - lastElapsedTime else 0L
        val session = currentSessionInfo.a
        val updatedSession = com.appodeal.ads.utils.session.a_2.a(
            session, 0, session.b + wallDelta, session.c + elapsedDelta, 9
        )
        // a finished session keeps no start timestamps
        val wallTime: Long? = if (finished) null else currentTimeMillis
        val newWallTime = wallTime ?: 0L
        val elapsedTime: Long? = if (finished) null else elapsedRealtime
        val newElapsedTime = elapsedTime ?: 0L
        val updated = com.appodeal.ads.utils.session.e_2.b(
            currentSessionInfo,
            updatedSession,
            com.appodeal.ads.utils.session.d_2.a(
                state, wallDelta + state.e, state.f + elapsedDelta, newWallTime, newElapsedTime, 0L, 271
            ),
            null,
            4
        )
        @Suppress("UNCHECKED_CAST")
        val saveTask = com.appodeal.ads.utils.session.s_2(this, updated.a, updated.b, null)
            as suspend CoroutineScope.() -> Unit
        // The save runs on the IO dispatcher in a new scope; the updated info is returned at once,
        // without waiting for the save to finish.
        CoroutineScope(Dispatchers.IO + CoroutineName("ApdSessionsInteractor")).launch(block = saveTask)
        return updated
    }

    /**
     * Opens the asset at path through the given manager, passing 1 as the last argument.
     */
    override fun i(manager: AssetManager, path: String): com.bumptech.glide.load.data.d_2 {
        return com.bumptech.glide.load.data.j_2(manager, path, 1)
    }

    /**
     * Moves the pager to one past the current item of the view passed in, with a smooth scroll,
     * and only when the pager's t flag is set. Returns true in every case, including when no
     * scroll happens.
     */
    override fun perform(view: View): Boolean {
        val nextItem = (view as ViewPager2).currentItem + 1
        val pager = (payload as PagerController).viewPager as ViewPager2
        if (pager.t) {
            pager.e(nextItem, true)
        }
        return true
    }

    /**
     * Rebuilds only when the converted specs differ from the list saved in the view tag or the
     * extra drawable changed; the same specs with the same drawable leave the view alone. The
     * focused tag is cleared so that a later bindFocusedBackground call sees a change and
     * rebuilds.
     */
    fun bindDefaultBackground(drawable: Drawable?, view: View, context: BindingContext, backgrounds: List<Background>?) {
        val displayMetrics = view.resources.displayMetrics
        val resolver = context.resolver
        val specs: List<BackgroundSpec> = if (backgrounds != null) {
            backgrounds.map { convertBackground(it, displayMetrics, resolver) }
        } else {
            emptyList()
        }
        val tag = view.getTag(R.id.div_default_background_list_tag)
        val currentSpecs = if (tag is List<*>) tag else null
        val currentLayer = getAdditionalLayer(view)
        if (currentSpecs != specs || currentLayer != drawable) {
            applyBackground(view, buildLayers(drawable, view, context, specs))
            view.setTag(R.id.div_default_background_list_tag, specs)
            view.setTag(R.id.div_focused_background_list_tag, null)
            view.setTag(R.id.div_additional_background_layer_tag, drawable)
        }
    }

    /**
     * A StateListDrawable uses the first state that matches. The focused entry therefore has to be
     * added before the wildcard entry, which otherwise would match focused views too. When
     * backgrounds and drawable are both null, no wildcard entry is added, so an unfocused view
     * matches no state.
     */
    fun bindFocusedBackground(
        view: View,
        context: BindingContext,
        drawable: Drawable?,
        backgrounds: List<Background>?,
        focusedBackgrounds: List<Background>
    ) {
        val displayMetrics = view.resources.displayMetrics
        val resolver = context.resolver
        val specs: List<BackgroundSpec> = if (backgrounds != null) {
            backgrounds.map { convertBackground(it, displayMetrics, resolver) }
        } else {
            emptyList()
        }
        val focusedSpecs = focusedBackgrounds.map { convertBackground(it, displayMetrics, resolver) }
        val tag = view.getTag(R.id.div_default_background_list_tag)
        val currentSpecs = if (tag is List<*>) tag else null
        val focusedTag = view.getTag(R.id.div_focused_background_list_tag)
        val currentFocusedSpecs = if (focusedTag is List<*>) focusedTag else null
        val currentLayer = getAdditionalLayer(view)
        if (currentSpecs != specs || currentFocusedSpecs != focusedSpecs || currentLayer != drawable) {
            val stateDrawable = StateListDrawable()
            stateDrawable.addState(
                intArrayOf(android.R.attr.state_focused),
                buildLayers(drawable, view, context, focusedSpecs)
            )
            if (backgrounds != null || drawable != null) {
                stateDrawable.addState(StateSet.WILD_CARD, buildLayers(drawable, view, context, specs))
            }
            applyBackground(view, stateDrawable)
            view.setTag(R.id.div_default_background_list_tag, specs)
            view.setTag(R.id.div_focused_background_list_tag, focusedSpecs)
            view.setTag(R.id.div_additional_background_layer_tag, drawable)
        }
    }

    /**
     * payload must be the BundleDetailsActivity that is to handle the callback.
     */
    override fun onCallback() {
        (payload as BundleDetailsActivity).handleBundleCallback()
    }

    /**
     * A null URL sends the placeholder color drawable to onDrawable straight away and starts no
     * load. Otherwise the view's earlier task is cancelled so a stale result cannot arrive later.
     * A synchronous load runs on the calling thread; an asynchronous one is submitted to the
     * ExecutorService payload, and its future is saved in a tag on the view.
     */
    fun loadImage(
        view: LoadableView,
        request: ImageRequest,
        url: String?,
        placeholderColor: Int,
        synchronous: Boolean,
        onDrawable: (Drawable) -> Unit,
        onComplete: (Any?) -> Unit
    ) {
        if (url != null) {
            val callback = DecodeCallback(request, onDrawable, this, placeholderColor, onComplete)
            val loadingTask = view.loadingTask
            if (loadingTask != null) {
                loadingTask.cancel(true)
            }
            val dispatcher = ResultDispatcher(6, callback, view)
            val task = t1_2(url, synchronous, dispatcher)
            var future: Any? = null
            if (synchronous) {
                task.run()
            } else {
                future = (payload as ExecutorService).submit(task)
            }
            if (future != null) {
                (view as LoadableImageView).setTag(R.id.bitmap_load_references_tag, future)
            }
        } else {
            onDrawable(ColorDrawable(placeholderColor))
        }
    }

    /**
     * Passes the requested orientation on to the payload's i method.
     */
    override fun onChangeOrientationIntention(
        controller: com.explorestack.iab.mraid.f_2,
        orientation: com.explorestack.iab.mraid.k_2
    ) {
        (payload as com.explorestack.iab.mraid.s_2).i(orientation)
    }

    override fun onCloseIntention(controller: com.explorestack.iab.mraid.f_2) {
        (payload as com.explorestack.iab.mraid.s_2).n()
    }

    /**
     * Creates the expanded container only when m is null or detached. The parent is looked up from
     * r()'s context, or from the view's own context when that is null, and anything that is not a
     * ViewGroup logs and returns false. The WebView is detached before addView, because addView
     * throws when the child still has a parent.
     */
    override fun onExpandIntention(
        controller: com.explorestack.iab.mraid.f_2,
        webView: WebView,
        orientation: com.explorestack.iab.mraid.k_2,
        useCustomClose: Boolean
    ): Boolean {
        val mraidView = payload as com.explorestack.iab.mraid.s_2
        val expandedContainer = mraidView.m
        if (expandedContainer == null || expandedContainer.parent == null) {
            val context = mraidView.r()
            val parent = com.explorestack.iab.mraid.x_2.b(context ?: mraidView.context, mraidView)
            if (parent !is ViewGroup) {
                com.explorestack.iab.mraid.i_2.b(
                    "MraidView",
                    "Can't add resized view because can't find required parent"
                )
                return false
            }
            val container = CloseableLayout(mraidView.context)
            mraidView.m = container
            container.setCloseClickListener(mraidView)
            parent.addView(mraidView.m)
        }
        ViewUtils.removeFromParent(webView)
        mraidView.m.addView(webView)
        mraidView.k(mraidView.m, useCustomClose)
        mraidView.i(orientation)
        return true
    }

    /**
     * Tells q about the expansion only when q is set.
     */
    override fun onExpanded(controller: com.explorestack.iab.mraid.f_2) {
        val mraidView = payload as com.explorestack.iab.mraid.s_2
        val listener = mraidView.q
        if (listener != null) {
            listener.onExpand(mraidView)
        }
    }

    override fun onInstallReferrerServiceDisconnected() {}

    /**
     * Does nothing when CrashGuard reports this holder as disabled. Response 0 (OK) reads the
     * referrer, saves it only when it contains either of the two substrings checked, and marks the
     * referrer as updated; response 2 (feature not supported) only marks it updated; any other
     * code stores nothing. A RemoteException returns early, which also skips endConnection. Errors
     * from endConnection are ignored, and any other Throwable goes to CrashGuard.report.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (CrashGuard.isDisabled(this)) {
            return
        }
        val client = payload as InstallReferrerClient
        try {
            if (responseCode != 0) {
                if (responseCode == 2) {
                    com.facebook.r_2.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                        .putBoolean("is_referrer_updated", true).apply()
                }
            } else {
                val installReferrer: ReferrerDetails
                try {
                    installReferrer = client.installReferrer
                } catch (e: RemoteException) {
                    return
                }
                val referrerUrl = installReferrer.installReferrer
                if (referrerUrl != null && (referrerUrl.contains("fb") || referrerUrl.contains("facebook"))) {
                    com.facebook.r_2.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                        .putString("install_referrer", referrerUrl).apply()
                }
                com.facebook.r_2.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                    .putBoolean("is_referrer_updated", true).apply()
            }
            try {
                client.endConnection()
            } catch (e: Exception) {
            }
        } catch (e: Throwable) {
            CrashGuard.report(this, e)
        }
    }

    /**
     * The MRAID failure and shown callbacks below all follow one pattern: notify the r listener
     * first, then the q listener, each only when it is set.
     */
    override fun onMraidAdViewExpired(controller: com.explorestack.iab.mraid.f_2, error: adresults.AdError) {
        val mraidView = payload as com.explorestack.iab.mraid.s_2
        val adListener = mraidView.r
        if (adListener != null) {
            adListener.onError(error)
        }
        val listener = mraidView.q
        if (listener != null) {
            listener.onExpired(mraidView, error)
        }
    }

    override fun onMraidAdViewLoadFailed(controller: com.explorestack.iab.mraid.f_2, error: adresults.AdError) {
        val mraidView = payload as com.explorestack.iab.mraid.s_2
        val adListener = mraidView.r
        if (adListener != null) {
            adListener.onError(error)
        }
        val listener = mraidView.q
        if (listener != null) {
            listener.onLoadFailed(mraidView, error)
        }
    }

    /**
     * Hides the loading view first. p() runs only in FullLoad mode and only when the URL is not
     * the fixed empty HTML page, so loading that empty page does not start it.
     */
    override fun onMraidAdViewPageLoaded(
        controller: com.explorestack.iab.mraid.f_2,
        url: String,
        webView: WebView,
        useCustomClose: Boolean
    ) {
        val mraidView = payload as com.explorestack.iab.mraid.s_2
        mraidView.setLoadingVisible(false)
        if (mraidView.k.f()) {
            mraidView.k(mraidView, useCustomClose)
        }
        val adListener = mraidView.r
        if (adListener != null) {
            adListener.onAdViewReady(webView)
        }
        if (mraidView.s == app.data.LoadMode.FullLoad && url != "data:text/html,<html></html>") {
            mraidView.p()
        }
    }

    override fun onMraidAdViewShowFailed(controller: com.explorestack.iab.mraid.f_2, error: adresults.AdError) {
        val mraidView = payload as com.explorestack.iab.mraid.s_2
        val adListener = mraidView.r
        if (adListener != null) {
            adListener.onError(error)
        }
        val listener = mraidView.q
        if (listener != null) {
            listener.onShowFailed(mraidView, error)
        }
    }

    override fun onMraidAdViewShown(controller: com.explorestack.iab.mraid.f_2) {
        val mraidView = payload as com.explorestack.iab.mraid.s_2
        val adListener = mraidView.r
        if (adListener != null) {
            adListener.onAdShown()
        }
        val listener = mraidView.q
        if (listener != null) {
            listener.onShown(mraidView)
        }
    }

    override fun onMraidLoadedIntention(controller: com.explorestack.iab.mraid.f_2) {
        (payload as com.explorestack.iab.mraid.s_2).p()
    }

    /**
     * Does nothing at all when q is null, not even the click notice. Otherwise it shows the
     * loading view, reports the click to r and passes the URL to q.
     */
    override fun onOpenBrowserIntention(controller: com.explorestack.iab.mraid.f_2, url: String) {
        val mraidView = payload as com.explorestack.iab.mraid.s_2
        if (mraidView.q != null) {
            mraidView.setLoadingVisible(true)
            val adListener = mraidView.r
            if (adListener != null) {
                adListener.onAdClicked()
            }
            mraidView.q.onOpenBrowser(mraidView, url, mraidView)
        }
    }

    override fun onPlayVideoIntention(controller: com.explorestack.iab.mraid.f_2, url: String) {
        val mraidView = payload as com.explorestack.iab.mraid.s_2
        val listener = mraidView.q
        if (listener != null) {
            listener.onPlayVideo(mraidView, url)
        }
    }

    /**
     * Uses the same container setup as onExpandIntention, but stores the container in l. The close
     * style is copied from B before its gravity changes, so B itself stays unchanged.
     */
    override fun onResizeIntention(
        controller: com.explorestack.iab.mraid.f_2,
        webView: WebView,
        resizeProperties: com.explorestack.iab.mraid.m,
        screenMetrics: com.explorestack.iab.mraid.n
    ): Boolean {
        val mraidView = payload as com.explorestack.iab.mraid.s_2
        val resizedContainer = mraidView.l
        if (resizedContainer == null || resizedContainer.parent == null) {
            val context = mraidView.r()
            val parent = com.explorestack.iab.mraid.x_2.b(context ?: mraidView.context, mraidView)
            if (parent !is ViewGroup) {
                com.explorestack.iab.mraid.i_2.b(
                    "MraidView",
                    "Can't add resized view because can't find required parent"
                )
                return false
            }
            val container = CloseableLayout(mraidView.context)
            mraidView.l = container
            container.setCloseClickListener(mraidView)
            parent.addView(mraidView.l)
        }
        ViewUtils.removeFromParent(webView)
        mraidView.l.addView(webView)
        mraidView.context
        val closeStyle = StyleUtils.copyOf(mraidView.B)
        // split the close position into its horizontal and vertical gravity parts
        closeStyle.horizontalGravity = resizeProperties.e.a() and 7
        // For a position value of 0x35 (Gravity.TOP | Gravity.RIGHT), the horizontal part is 0x05
        // and the vertical part is 0x30.
        closeStyle.verticalGravity = resizeProperties.e.a() and 0x70
        mraidView.l.setCloseStyle(closeStyle)
        mraidView.l.applyCloseState(mraidView.u, false)
        com.explorestack.iab.mraid.i_2.a("MraidView", "setResizedViewSizeAndPosition: %s", resizeProperties)
        if (mraidView.l != null) {
            // The four resize values are converted from dp to pixels. The margins are the screen
            // bounds' top-left corner plus the offsets; for example, bounds.left 0 and an offsetX
            // that converts to 20 px give a leftMargin of 20.
            val width = ViewUtils.dpToPx(mraidView.context, resizeProperties.a)
            val height = ViewUtils.dpToPx(mraidView.context, resizeProperties.b)
            val offsetX = ViewUtils.dpToPx(mraidView.context, resizeProperties.c)
            val offsetY = ViewUtils.dpToPx(mraidView.context, resizeProperties.d)
            val params = FrameLayout.LayoutParams(width, height)
            val bounds = screenMetrics.g
            val left = bounds.left + offsetX
            val top = bounds.top + offsetY
            params.leftMargin = left
            params.topMargin = top
            mraidView.l.layoutParams = params
        }
        return true
    }

    /**
     * Returns at once when w is set. E is only ever switched on here, so one request with
     * useCustomClose true keeps it true for the following calls.
     */
    override fun onSyncCustomCloseIntention(controller: com.explorestack.iab.mraid.f_2, useCustomClose: Boolean) {
        val mraidView = payload as com.explorestack.iab.mraid.s_2
        if (mraidView.w) {
            return
        }
        if (useCustomClose && !mraidView.E) {
            mraidView.E = true
        }
        mraidView.l(useCustomClose)
    }

    /**
     * Only asserts the payload type: the cast throws ClassCastException when payload is not a y_2.
     */
    fun checkState() {
        payload as androidx.compose.runtime.y_2
    }

    /**
     * True for "1" or for "true" in any letter case; a missing key gives null, which parseBoolean
     * treats as false.
     */
    fun getBoolean(key: String): Boolean {
        val value = getString(key)
        return "1" == value || java.lang.Boolean.parseBoolean(value)
    }

    /**
     * A missing or empty value gives null without a log line; a value such as "abc" logs a warning
     * with the short key name and gives null.
     */
    fun getInteger(key: String): Int? {
        val value = getString(key)
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value)
            } catch (e: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "Couldn't parse value of " + userFriendlyKey(key) + "(" + value + ") into an int"
                )
                return null
            }
        }
        return null
    }

    override fun setExtras(bundle: Bundle?) {
        ContentInfoBuilders.setExtras(payload as ContentInfo.Builder, bundle)
    }

    /**
     * Shared by the vibration, light and localization-argument readers: a missing value gives null
     * quietly, and malformed JSON logs a warning and gives null.
     */
    fun getJSONArray(key: String): JSONArray? {
        val value = getString(key)
        if (!TextUtils.isEmpty(value)) {
            try {
                return JSONArray(value)
            } catch (e: JSONException) {
                Log.w(
                    "NotificationParams",
                    "Malformed JSON for key " + userFriendlyKey(key) + ": " + value + ", falling back to default"
                )
                return null
            }
        }
        return null
    }

    /**
     * Expects exactly three entries: a color string and two integers. Color.parseColor throws
     * IllegalArgumentException for an unknown color, which is caught together with the explicit
     * checks. For example, ["#FF0000", 100, 200] gives [-65536, 100, 200]; a list of two entries
     * logs a warning and gives null.
     */
    fun getLightSettings(): IntArray? {
        val array = getJSONArray("gcm.n.light_settings") ?: return null
        val result = IntArray(3)
        try {
            if (array.length() != 3) {
                throw JSONException("lightSettings don't have all three fields")
            }
            val parseColor = Color.parseColor(array.optString(0))
            if (parseColor == -16777216) {
                throw IllegalArgumentException("Transparent color is invalid")
            }
            result[0] = parseColor
            result[1] = array.optInt(1)
            result[2] = array.optInt(2)
            return result
        } catch (e: JSONException) {
            Log.w("NotificationParams", "LightSettings is invalid: $array. Skipping setting LightSettings")
        } catch (e: IllegalArgumentException) {
            Log.w(
                "NotificationParams",
                "LightSettings is invalid: " + array + ". " + e.message + ". Skipping setting LightSettings"
            )
        }
        return null
    }

    /**
     * Every element is read with optString, so numbers come back as their string forms and the
     * array can be passed to String.format as it stands.
     */
    fun getLocalizationArgs(key: String): Array<out Any?>? {
        val array = getJSONArray(key + "_loc_args") ?: return null
        val length = array.length()
        val args = arrayOfNulls<String>(length)
        for (i in 0 until length) {
            args[i] = array.optString(i)
        }
        return args
    }

    fun getLocalizationResourceName(key: String): String? {
        return getString(key + "_loc_key")
    }

    fun getEventTime(): Long? {
        val value = getString("gcm.n.event_time")
        if (!TextUtils.isEmpty(value)) {
            try {
                return java.lang.Long.parseLong(value)
            } catch (e: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "Couldn't parse value of " + userFriendlyKey("gcm.n.event_time") + "(" + value + ") into a long"
                )
                return null
            }
        }
        return null
    }

    /**
     * A non-empty value stored directly under the key wins. Otherwise the "_loc_key" entry names a
     * string resource, and getIdentifier returns 0 when that resource does not exist. If a
     * resource "%1$s new" is found and the "_loc_args" array is ["5"], the result is "5 new";
     * missing format arguments log a warning and give null.
     */
    fun getLocalizedString(resources: Resources, packageName: String, key: String): String? {
        val value = getString(key)
        if (!TextUtils.isEmpty(value)) {
            return value
        }
        val resourceName = getLocalizationResourceName(key)
        val empty = TextUtils.isEmpty(resourceName)
        var result: String? = null
        if (!empty) {
            val identifier = resources.getIdentifier(resourceName, "string", packageName)
            if (identifier == 0) {
                Log.w(
                    "NotificationParams",
                    userFriendlyKey(key + "_loc_key") + " resource not found: " + key + " Default value will be used."
                )
            } else {
                val args = getLocalizationArgs(key)
                if (args == null) {
                    result = resources.getString(identifier)
                } else {
                    try {
                        result = resources.getString(identifier, *args)
                    } catch (e: MissingFormatArgumentException) {
                        Log.w(
                            "NotificationParams",
                            "Missing format argument for " + userFriendlyKey(key) + ": " + Arrays.toString(args) +
                                " Default value will be used.",
                            e
                        )
                    }
                }
            }
        }
        return result
    }

    override fun onStateChanged(state: PaymentState) {}
}
