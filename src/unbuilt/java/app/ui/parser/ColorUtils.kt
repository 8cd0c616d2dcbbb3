/*
 * Gathers unrelated companion helpers: Compose surfaces with dark-theme elevation tinting, a
 * Lottie playback helper, reflective reads of Android system properties with cached results,
 * typeface synthesis, JSON copying and parsing, and hex color validation. Surface and
 * ClickableSurface add their elevation to the inherited absolute elevation and provide it to their
 * content. They take their background from surfaceColorAtElevation and their modifier chain from
 * surface. getSystemProperty is the shared reader behind getBoardPlatform and getDisplayVersion,
 * which cache their results in volatile companion fields. Its alias fallback uses propertyAliases,
 * which is filled on first use while holding the class lock.
 */
package app.ui.parser

import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.material.ElevationOverlay
import androidx.compose.material.LocalAbsoluteElevation
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieCancellationBehavior
import com.airbnb.lottie.compose.rememberLottieAnimatable
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Collections
import kotlin.math.ln
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import androidx.compose.ui.graphics.Color as ComposeColor

/**
 * The constructor fixes type at 10, so toString hands off to the subclass's describe().
 */
abstract class ColorUtils {
    val type: Int

    init {
        type = 10
    }

    override fun toString(): String {
        return when (type) {
            10 -> describe()
            else -> super.toString()
        }
    }

    abstract fun describe(): String

    companion object {
        @Volatile
        var cachedString1: String? = null
        @Volatile
        var cachedString2: String? = null
        @Volatile
        var cachedString3: String? = null
        /**
         * Cache for getDisplayVersion; volatile so a value written by one thread is seen by
         * readers on others.
         */
        @Volatile
        var displayVersion: String? = null
        @Volatile
        var cachedString4: String? = null
        var propertyAliases: HashMap<String, String>? = null
        /**
         * Cache for getBoardPlatform.
         */
        @Volatile
        var boardPlatform: String? = null

        // Packs two floats into one long: the first in the high 32 bits, the second in the low 32 bits.
        fun packFloats(float1: Float, float2: Float): Long {
            val high = float1.toRawBits().toLong()
            // The mask is needed because toLong() sign-extends: -1f has raw bits 0xBF800000, a
            // negative Int, and without the mask its upper 32 ones would overwrite float1's half.
            // For example, packFloats(1f, 2f) gives 0x3F800000_40000000.
            return (float2.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        @Composable
        fun Surface(
            modifier: Modifier = Modifier,
            shape: Shape = RectangleShape,
            color: ComposeColor = MaterialTheme.colors.surface,
            contentColor: ComposeColor = contentColorFor(color),
            border: BorderStroke? = null,
            elevation: Dp = 0.dp,
            content: @Composable () -> Unit
        ) {
            // Elevation accumulates down the tree: a 4.dp surface inside a 2.dp one is tinted as
            // 6.dp, and its own children inherit 6.dp.
            val absoluteElevation = LocalAbsoluteElevation.current + elevation
            CompositionLocalProvider(
                LocalContentColor provides contentColor,
                LocalAbsoluteElevation provides absoluteElevation
            ) {
                // propagateMinConstraints passes the Box's minimum size to content, so a single
                // child fills at least the surface's minimum bounds.
                Box(
                    modifier = surface(
                        modifier,
                        shape,
                        surfaceColorAtElevation(color, LocalElevationOverlay.current, absoluteElevation),
                        border,
                        elevation
                    ),
                    propagateMinConstraints = true
                ) {
                    content()
                }
            }
        }

        @Composable
        fun ClickableSurface(
            onClick: () -> Unit,
            modifier: Modifier,
            enabled: Boolean = true,
            shape: Shape,
            color: ComposeColor,
            contentColor: ComposeColor,
            border: BorderStroke? = null,
            elevation: Dp,
            interactionSource: MutableInteractionSource,
            content: @Composable () -> Unit
        ) {
            // Same as Surface, with the click handling added to the surface modifier.
            val absoluteElevation = LocalAbsoluteElevation.current + elevation
            CompositionLocalProvider(
                LocalContentColor provides contentColor,
                LocalAbsoluteElevation provides absoluteElevation
            ) {
                Box(
                    modifier = surface(
                        modifier,
                        shape,
                        surfaceColorAtElevation(color, LocalElevationOverlay.current, absoluteElevation),
                        border,
                        elevation
                    ).clickable(
                        interactionSource = interactionSource,
                        indication = LocalIndication.current,
                        enabled = enabled,
                        onClick = onClick
                    ),
                    propagateMinConstraints = true
                ) {
                    content()
                }
            }
        }

        fun prefixLogTag(tag: String): String {
            return "SecurityComp10200303: $tag"
        }

        fun surface(
            modifier: Modifier,
            shape: Shape,
            backgroundColor: ComposeColor,
            border: BorderStroke?,
            elevation: Dp
        ): Modifier {
            // shadow runs with clip = false so the shadow is not cut away. A null border becomes
            // the empty Modifier, and the final clip keeps content inside the shape.
            return modifier.shadow(elevation, shape, clip = false)
                .then(if (border != null) Modifier.border(border, shape) else Modifier)
                .background(backgroundColor, shape)
                .clip(shape)
        }

        // In dark themes the surface color is lightened the higher the surface is elevated.
        @Composable
        fun surfaceColorAtElevation(
            color: ComposeColor,
            elevationOverlay: ElevationOverlay?,
            absoluteElevation: Dp
        ): ComposeColor {
            // Tinting applies only to the theme's own surface color with an overlay present; any
            // other color, or a null overlay, is returned unchanged. The overlay only gates the
            // tint; the alpha is computed here.
            return if (color == MaterialTheme.colors.surface && elevationOverlay != null) {
                val colors = MaterialTheme.colors
                if (absoluteElevation > 0.dp && !colors.isLight) {
                    // Worked values: at 1.dp, ln(2) × 4.5 + 2 ≈ 5.12, giving an alpha of about
                    // 0.051. At 8.dp, ln(9) × 4.5 + 2 ≈ 11.89, giving about 0.119, so higher
                    // surfaces take more of the content color.
                    val alpha = (ln(absoluteElevation.value + 1) * 4.5f + 2f) / 100f
                    contentColorFor(color).copy(alpha = alpha).compositeOver(color)
                } else {
                    color
                }
            } else {
                color
            }
        }

        @Composable
        fun animateLottieComposition(
            composition: LottieComposition?,
            isPlaying: Boolean,
            restartOnPlay: Boolean,
            iterations: Int
        ): LottieAnimatable {
            val cancellationBehavior = LottieCancellationBehavior.Immediately
            // A zero or negative iterations fails fast with IllegalArgumentException before any
            // state is remembered.
            require(iterations > 0) { "Iterations must be a positive number ($iterations)." }
            val speed = 1f
            require(speed.isFinite()) { "Speed must be a finite number. It is $speed." }

            val animatable = rememberLottieAnimatable()
            // Remembered across recompositions so the effect can tell a paused-to-playing
            // transition from staying in play.
            val wasPlaying = remember { mutableStateOf(isPlaying) }
            // Dividing by the system animator duration scale keeps Lottie in step with the device
            // setting: a scale of 0.5 gives speed 2. When the setting is absent, the 1f default
            // leaves speed at 1.
            val actualSpeed = speed / Settings.Global.getFloat(
                LocalContext.current.contentResolver,
                "animator_duration_scale",
                1f
            )

            // A change to any key cancels the running animate and relaunches the block. With the
            // Immediately behavior, the cancelled animation stops at once. The null key never
            // changes.
            LaunchedEffect(composition, isPlaying, null, actualSpeed, iterations) {
                // The animation is reset only on a false-to-true change of isPlaying with
                // restartOnPlay set; re-keying while already playing does not reset.
                if (isPlaying && !wasPlaying.value && restartOnPlay) {
                    animatable.resetToBeginning()
                }
                wasPlaying.value = isPlaying
                // wasPlaying is updated before this return, so a later resume is still seen as a
                // transition.
                if (!isPlaying) return@LaunchedEffect
                animatable.animate(
                    composition,
                    iterations = iterations,
                    reverseOnRepeat = false,
                    speed = actualSpeed,
                    clipSpec = null,
                    cancellationBehavior = cancellationBehavior
                )
            }
            return animatable
        }

        fun logError(tag: String, msg: String) {
            Log.e(prefixLogTag(tag), msg)
        }

        fun logInfo(tag: String, msg: String) {
            Log.i(prefixLogTag(tag), msg)
        }

        @Throws(JSONException::class)
        fun copyJsonArray(array: JSONArray): JSONArray {
            // Serializing and reparsing gives a deep copy whose nested arrays and objects are
            // separate from the source; malformed content surfaces as JSONException.
            return JSONArray(array.toString())
        }

        /**
         * first wins whenever it is non-null, even if second is too; a NullPointerException is
         * thrown only when both are null.
         */
        fun firstNonNull(first: Any?, second: Any?): Any {
            return if (first != null) {
                first
            } else if (second != null) {
                second
            } else {
                throw NullPointerException("Both parameters are null")
            }
        }

        fun parseCustomDiv(env: t30.c_2, json: JSONObject): g40.c6_2 {
            // The value from e0.f_2.x, built from env and json together with their names, is
            // passed to every field read below.
            val logger = e0.f_2.x(env, "env", json, "json")
            val accessibility = f30.b_2.i(json, "accessibility", g40.v0_2.l, logger, env) as g40.v0_2?
            val alignmentHorizontal = f30.b_2.j(
                json, "alignment_horizontal", g40.s2_2.a(), f30.b_2.a, logger, null, g40.c6_2.N
            )
            val alignmentVertical = f30.b_2.j(
                json, "alignment_vertical", g40.u2_2.a(), f30.b_2.a, logger, null, g40.c6_2.O
            )
            // A null read is replaced by g40.c6_2.J, so alpha is never null in the result.
            val alpha = f30.b_2.j(
                json, "alpha", f30.c_2.m, g40.c6_2.Q, logger, g40.c6_2.J, f30.i_2.d
            ) ?: g40.c6_2.J
            val background = f30.b_2.l(json, "background", g40.v_2.A, logger, env)
            val border = f30.b_2.i(json, "border", g40.h4_2.i, logger, env) as g40.h4_2?
            val columnSpan = f30.b_2.j(
                json, "column_span", f30.c_2.n_3, g40.c6_2.R, logger, null, f30.i_2.b
            )
            val customProps = f30.b_2.h(json, "custom_props", f30.b_2.c, f30.b_2.a, logger) as JSONObject?
            val customType = f30.b_2.b(json, "custom_type", f30.b_2.c) as String
            val disappearActions = f30.b_2.l(json, "disappear_actions", g40.l6_2.s, logger, env)
            val extensions = f30.b_2.l(json, "extensions", g40.j5_2.x, logger, env)
            val focus = f30.b_2.i(json, "focus", g40.j5_2.H, logger, env) as g40.q7_2?
            val sizeCreator = g40.je_2.l
            // height and width share sizeCreator and fall back to g40.c6_2.K and g40.c6_2.M
            // respectively.
            val height = f30.b_2.i(json, "height", sizeCreator, logger, env) as g40.xe_2? ?: g40.c6_2.K
            val id = f30.b_2.h(json, "id", f30.b_2.c, f30.b_2.a, logger) as String?
            val items = f30.b_2.l(json, "items", g40.v_2.h, logger, env)
            val layoutProvider = f30.b_2.i(json, "layout_provider", g40.e9_2.p, logger, env) as g40.sa_2?
            val insetsCreator = g40.r6_2.u
            // margins and paddings share one creator and may both be null.
            val margins = f30.b_2.i(json, "margins", insetsCreator, logger, env) as g40.r6_2?
            val paddings = f30.b_2.i(json, "paddings", insetsCreator, logger, env) as g40.r6_2?
            val reuseId = f30.b_2.j(json, "reuse_id", f30.b_2.c, f30.b_2.b, logger, null, f30.i_2.c)
            val rowSpan = f30.b_2.j(json, "row_span", f30.c_2.n_3, g40.c6_2.S, logger, null, f30.i_2.b)
            val selectedActions = f30.b_2.l(json, "selected_actions", g40.a1_2.n_3, logger, env)
            val tooltips = f30.b_2.l(json, "tooltips", g40.ni_2.l, logger, env)
            val transform = f30.b_2.i(json, "transform", g40.pi_2.g, logger, env) as g40.pi_2?
            val transitionChange = f30.b_2.i(json, "transition_change", g40.v_2.E, logger, env) as g40.p4_2?
            val transitionCreator = g40.v_2.w
            // transition_in and transition_out share one creator; the single visibility_action and
            // the visibility_actions list likewise share visibilityActionCreator.
            val transitionIn = f30.b_2.i(json, "transition_in", transitionCreator, logger, env) as g40.i3_2?
            val transitionOut = f30.b_2.i(json, "transition_out", transitionCreator, logger, env) as g40.i3_2?
            val transitionTriggers = f30.b_2.k(
                json, "transition_triggers", g40.ui_2.a(), g40.c6_2.T, logger
            )
            val variableTriggers = f30.b_2.l(json, "variable_triggers", g40.xi_2.h, logger, env)
            val variables = f30.b_2.l(json, "variables", g40.zh_2.v, logger, env)
            val visibility = f30.b_2.j(
                json, "visibility", g40.uk_2.a(), f30.b_2.a, logger, g40.c6_2.L, g40.c6_2.P
            ) ?: g40.c6_2.L
            val visibilityActionCreator = g40.vk.s
            val visibilityAction =
                f30.b_2.i(json, "visibility_action", visibilityActionCreator, logger, env) as g40.vk?
            val visibilityActions = f30.b_2.l(json, "visibility_actions", visibilityActionCreator, logger, env)
            val width = f30.b_2.i(json, "width", sizeCreator, logger, env) as g40.xe_2? ?: g40.c6_2.M
            // Arguments are positional, so their order must match the constructor. Swapping two of
            // the same type, such as margins and paddings, would compile and silently exchange the
            // fields.
            return g40.c6_2(
                accessibility, alignmentHorizontal, alignmentVertical, alpha, background, border, columnSpan,
                customProps, customType, disappearActions, extensions, focus, height, id, items, layoutProvider,
                margins, paddings, reuseId, rowSpan, selectedActions, tooltips, transform, transitionChange,
                transitionIn, transitionOut, transitionTriggers, variableTriggers, variables, visibility,
                visibilityAction, visibilityActions, width
            )
        }

        /**
         * Calls android.os.SystemProperties.get(key, defaultValue) by reflection. Each failure
         * (null class, missing method, invoke error) ends in an exception that the outer catch
         * logs before restoring defaultValue, so callers never see an exception.
         */
        public fun getSystemProperty(key: String, defaultValue: String): String {
            var result = defaultValue
            try {
                val systemPropertiesClass = CommonUtils.loadClass("android.os.SystemProperties")
                val get = arrayOf(String::class.java, String::class.java)
                val getMethod: Method?
                getMethod = if (systemPropertiesClass != null && !TextUtils.isEmpty("get")) {
                    try {
                        systemPropertiesClass.getMethod("get", *get)
                    } catch (e: java.lang.NoSuchMethodException) {
                        zt.b_2.b("ReflectionUtils", "getMethod NoSuchMethodException")
                        null
                    }
                } else {
                    null
                }
                val keyDefault = arrayOf<Any?>(key, defaultValue)
                if (getMethod != null) {
                    val value = try {
                        getMethod.invoke(null, *keyDefault)
                    } catch (e: IllegalAccessException) {
                        zt.b_2.b("ReflectionUtils", "invoke Exception")
                        throw UnsupportedOperationException()
                    } catch (e: IllegalArgumentException) {
                        zt.b_2.b("ReflectionUtils", "invoke Exception")
                        throw UnsupportedOperationException()
                    } catch (e: InvocationTargetException) {
                        zt.b_2.b("ReflectionUtils", "invoke Exception")
                        throw UnsupportedOperationException()
                    }
                    // A non-String result from the reflective call is treated as missing.
                    result = if (value is String) value else defaultValue
                } else {
                    throw UnsupportedOperationException()
                }
            } catch (ignored: Exception) {
                zt.b_2.b("SystemPropertiesUtil", "get SystemProperties Exception")
                result = defaultValue
            }

            // Nothing found under the key: retry with its alias, if one is known.
            if (TextUtils.equals(result, defaultValue)) {
                // Holding the class lock means concurrent first callers fill the alias map once
                // and never read it half-built.
                val alias = synchronized(ColorUtils::class.java) {
                    if (propertyAliases == null) {
                        ColorUtils.initPropertyAliases()
                    }

                    ColorUtils.propertyAliases!![key]
                }
                // A real value equal to defaultValue cannot be told apart from a missing one, so
                // it also triggers the alias lookup. The recursion stops after one step for the
                // shown map, since no alias is itself a key: "ro.hw.country" retries as
                // "msc.sys.country", whose own lookup finds no alias.
                if (!TextUtils.isEmpty(alias)) {
                    return ColorUtils.getSystemProperty(alias!!, defaultValue)
                }
            }

            return result
        }

        fun getBoardPlatform(): String {
            // An empty result leaves the cache looking unset, so the property is read again on
            // every call until it yields a non-empty value.
            if (!TextUtils.isEmpty(boardPlatform)) {
                return boardPlatform!!
            } else {
                boardPlatform = getSystemProperty("ro.board.platform", "")
                return boardPlatform!!
            }
        }

        fun getDisplayVersion(): String {
            if (!TextUtils.isEmpty(displayVersion)) {
                return displayVersion!!
            } else {
                // All three properties are read up front; the literal "NULL" is the default that
                // marks a missing one.
                val versions = arrayOf(
                    getSystemProperty("ro.build.realversion.id", "NULL"),
                    getSystemProperty("ro.build.cust.id", "NULL"),
                    getSystemProperty("ro.build.display.id", "NULL")
                )
                displayVersion = Build.DISPLAY

                // The first found entry wins, in order realversion, cust, display; Build.DISPLAY
                // is kept only when all three are "NULL". For example, a missing realversion with
                // a cust id of "X" returns "X".
                for (version in versions) {
                    if ("NULL" != version) {
                        displayVersion = version
                        break
                    }
                }

                return displayVersion!!
            }
        }

        /**
         * Replaces any existing map with exactly four key-to-alias pairs; getSystemProperty calls
         * it only under the class lock.
         */
        fun initPropertyAliases() {
            propertyAliases = HashMap(4)
            propertyAliases!!["ro.hw.country"] = "msc.sys.country"
            propertyAliases!!["ro.build.hw_emui_api_level"] = "ro.build.magic_api_level"
            propertyAliases!!["ro.build.version.emui"] = "ro.build.version.magic"
            propertyAliases!!["ro.config.hw_nlp"] = "msc.config.nlp"
        }

        fun isFeatureEnabled(feature: String): Boolean {
            // Matches entries of aa.c_2.c whose a equals feature; the filter yields a new
            // collection, so the unmodifiable view is only read.
            val features = Collections.unmodifiableSet(aa.c_2.c).filter { (it as aa.c_2).a == feature }.toSet()
            if (features.isEmpty()) {
                // No matching entry means an unknown name, which is reported by throwing rather
                // than by returning false.
                throw RuntimeException("Unknown feature $feature")
            } else {
                for (info in features) {
                    val apiFeature = info as aa.c_2
                    // A single match whose a() or b() is true is enough; false comes back only
                    // when every match fails both.
                    if (apiFeature.a() || apiFeature.b()) {
                        return true
                    }
                }

                return false
            }
        }

        fun resolveTypeface(
            fontSynthesis: Int,
            typeface: Any?,
            font: l3.m,
            requestedWeight: l3.z_2,
            requestedStyle: Int
        ): Any? {
            // Anything that is not a platform Typeface, including null, is passed through
            // untouched.
            if (typeface !is Typeface) {
                return typeface
            } else {
                var needsWeight = false
                // Bit 1 of fontSynthesis gates the weight check, and it is skipped when font.b()
                // already equals requestedWeight.
                if (fontSynthesis and 1 != 0 && font.b() != requestedWeight) {
                    val boldWeight = l3.z_2.i
                    val baseWeight = requestedWeight.a(boldWeight)

                    // Weight is synthesized only when the font's b value is below that of l3.z_2.i
                    // and the comparison result is not negative.
                    needsWeight = baseWeight >= 0 && font.b().b < boldWeight.b
                }

                // Bit 2 gates the style check, which runs only when the requested style differs
                // from the font's by l3.v_2.a.
                val shouldSynthesizeItalic = fontSynthesis and 2 != 0 && !l3.v_2.a(requestedStyle, font.c())
                if (shouldSynthesizeItalic || needsWeight) {
                    // Each attribute that needs no synthesis keeps the font's own value, so only
                    // the missing weight or style is requested from Typeface.create.
                    val targetWeight = if (needsWeight) requestedWeight.b else font.b().b
                    val fakeItalic =
                        if (shouldSynthesizeItalic) l3.v_2.a(requestedStyle, 1) else l3.v_2.a(font.c(), 1)
                    return Typeface.create(typeface, targetWeight, fakeItalic)
                } else {
                    return typeface
                }
            }
        }

        fun createItemType(item: Any): androidx.compose.foundation.lazy.layout.t1_2 {
            // The key is the runtime class's simple name, so classes with the same simple name in
            // different packages share a key, and anonymous classes give an empty name.
            return androidx.compose.foundation.lazy.layout.t1_2(item::class.java.simpleName)
        }

        fun parseColorOrDefault(hex: String?, defaultHex: String?): String {
            var safeDefault = defaultHex
            // A default is kept only if it contains "#" and then parses; otherwise "#FFFFFF" is
            // used.
            val colorToSet = safeDefault?.takeIf { it.contains("#") }

            var currentColor = colorToSet

            if (currentColor != null) {
                try {
                    Color.parseColor(currentColor)
                } catch (e: Exception) {
                    currentColor = null
                }
            }

            if (currentColor == null) {
                currentColor = "#FFFFFF"
            }

            return if (hex == null) {
                currentColor
            } else {
                // A hex without "#" returns the default at once, even names that parseColor would
                // accept. For example, ("red", null) returns "#FFFFFF".
                val colorToUse = hex.takeIf { it.contains("#") } ?: run {
                    return@parseColorOrDefault currentColor
                }

                // A failed parse falls back as well. For example, ("#12", "#000000") returns
                // "#000000" because parseColor rejects that length. The result is the validated
                // string, not a color int.
                try {
                    Color.parseColor(colorToUse)
                    colorToUse
                } catch (e: Exception) {
                    currentColor
                }
            }
        }
    }
}
