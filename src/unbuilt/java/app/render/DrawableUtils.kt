/*
 * Combines an abstract message handler with static helpers for logging, hit testing, scaling,
 * drawable loading, a navigation-controller builder, Compose back handling, tint lists and
 * packed-size rounding. computeScale is the ratio that CodecUtils.drawableToBitmap uses to decide
 * whether to reuse a bitmap and how big to render it. getDrawableCompat first tries
 * getThemedDrawable and falls back to a plain resource lookup. After a NoClassDefFoundError it
 * turns the volatile useNativeDrawable off for all later calls.
 */
package app.render

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.Log

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner

import java.lang.reflect.Field

import kotlin.math.max
import kotlin.math.min

/**
 * Subclasses must implement handleMessage; shouldHandle accepts every request unless overridden.
 */
abstract class DrawableUtils {
    open fun shouldHandle(request: bd.d2_2): Boolean = true

    abstract fun handleMessage(message: String)

    companion object {
        @JvmStatic
        fun logError(tag: String, message: String, t: Exception){
            val fullTag = "TRuntime.$tag"
            if (Log.isLoggable(fullTag, Log.ERROR)) {
                Log.e(fullTag, message, t)
            }
        }
        @JvmStatic
        fun logDebugFormatted(arg: Any?, tag: String, message: String){
            val fullTag = "TRuntime.$tag"
            if (Log.isLoggable(fullTag, Log.DEBUG)) {
                Log.d(fullTag, message.format(arg))
            }
        }
        @JvmStatic
        fun isPointInRect(rect: d2.b_2, x: Float, y: Float): Boolean {
            return x >= rect.a && x <= rect.c && y >= rect.b && y <= rect.d
        }
        @JvmStatic
        fun computeScale(
            srcWidth: Int,
            srcHeight: Int,
            dstWidth: Int,
            dstHeight: Int,
            scale: cb.f_2,
        ): Double {
            // FIT takes the smaller ratio so the whole source fits, and FILL takes the larger so
            // the target is covered. A source dimension of 0 gives Infinity, or NaN when the
            // target is also 0.
            val widthPercent = dstWidth.toDouble() / srcWidth
            val heightPercent = dstHeight.toDouble() / srcHeight
            return when (scale) {
                cb.f_2.FIT -> min(widthPercent, heightPercent)
                cb.f_2.FILL -> max(widthPercent, heightPercent)
            }
        }
        @Volatile
        @JvmField
        var useNativeDrawable = true
        @JvmStatic
        fun getThemedDrawable(context: Context, resId: Int, theme: Resources.Theme?): Drawable? {
            var themedContext = context
            if (theme != null) {
                val wrapper = p.d_2(context, theme)
                wrapper.applyOverrideConfiguration(theme.resources.configuration)
                themedContext = wrapper
            }
            return ew.d_2.h(themedContext, resId)
        }
        /**
         * Returns a [Drawable] for the resource id with the [Resources.Theme] applied.
         */
        @JvmStatic
        fun getDrawableCompat(
            context: Context,
            drawableContext: Context,
            resId: Int,
            theme: Resources.Theme?
        ): Drawable? {
            // An IllegalStateException is rethrown only when both contexts share a package name;
            // otherwise s4.a_2.getDrawable is used. A NotFoundException, or a NoClassDefFoundError
            // after the flag is cleared, falls through to Resources.getDrawable with the given
            // theme or the drawable context's own.
            try {
                if (useNativeDrawable) {
                    return getThemedDrawable(drawableContext, resId, theme)
                }
            } catch (e: NoClassDefFoundError) {
                useNativeDrawable = false
            } catch (e: IllegalStateException) {
                if (context.packageName == drawableContext.packageName) {
                    throw e
                }
                return s4.a_2.getDrawable(drawableContext, resId)
            } catch (e: Resources.NotFoundException) {
            }
            val currentTheme = theme ?: drawableContext.getTheme()
            return drawableContext.resources.getDrawable(resId, currentTheme)
        }
        @Composable
        @JvmStatic
        fun rememberCoilImageLoader(
            vararg navigators: x8.k0_2
        ): x8.y_2 {
            val context = LocalContext.current
            val saver = z0.n(
                23,
                l0.f_2(10),
                com.stripe.android.financialconnections.lite.a_2(context, 2)
            )
            // The initializer is remembered per context; the result of u1.l_2.e is cast to x8.y_2,
            // and every navigator is passed to navController.b.s.a on each composition.
            val init = remember(context) { com.stripe.android.link.account.a_2(context, 9) }
            val navController = u1.l_2.e(*navigators, saver = saver, init = init) as x8.y_2
            for (navigator in navigators) {
                navController.b.s.a(navigator)
            }
            return navController
        }
        @JvmStatic
        fun Field.setFieldValue(target: Any, value: Any?){
            try {
                set(target, value)
            } catch (e: IllegalAccessException) {
            }
        }
        @Composable
        @JvmStatic
        fun ComposableBackHandler(
            enabled: Boolean = true,
            onBack: () -> Unit
        ) {
            // rememberUpdatedState lets the once-remembered callback reach the latest onBack. The
            // enabled effect is rebuilt only when enabled changes and is applied by SideEffect
            // after each composition.
            val currentOnBack = rememberUpdatedState(onBack)

            val callback = remember { h.e_2(currentOnBack, enabled) }
            val enabledEffect = remember(enabled) { h.c_2(callback, enabled, 0) }
            SideEffect(enabledEffect)

            val dispatcherOwner = h.j_2.a(currentComposer)
                ?: throw IllegalStateException(
                    "No OnBackPressedDispatcherOwner was provided via " +
                            "LocalOnBackPressedDispatcherOwner"
                )
            val backDispatcher = dispatcherOwner.onBackPressedDispatcher
            val lifecycleOwner = LocalLifecycleOwner.current

            // The registration is recreated when the dispatcher or the lifecycle owner changes,
            // and DisposableEffect is keyed on both.
            val registration = remember(backDispatcher, lifecycleOwner) {
                a2.g_2(backDispatcher, lifecycleOwner, callback, 11)
            }
            DisposableEffect(lifecycleOwner, backDispatcher, registration)
        }
        @JvmStatic
        fun createTintStateList(color: Int): ColorStateList {
            // The two state sets are complementary: unpressed views get color and pressed views
            // get white.
            return ColorStateList(
                arrayOf(
                    intArrayOf(-android.R.attr.state_pressed),
                    intArrayOf(android.R.attr.state_pressed),
                ), intArrayOf(
                    color, Color.WHITE
                )
            )
        }
        // Rounds both packed float halves to integers and packs them again.
        @JvmStatic
        fun Long.roundSize(): Long {
            // Example: high half 1.5f and low half 2.4f round to 2 and 2, packed as
            // 0x0000000200000002. The halves become integers, not float bits, and the mask stops a
            // negative low value from filling the high half with sign bits.
            val roundedHigh = Math.round(Float.fromBits((this shr 32).toInt()))
            return (Math.round(Float.fromBits((this and 0xffffffffL).toInt())).toLong() and 0xffffffffL) or
                    (roundedHigh.toLong() shl 32)
        }
    }
}
