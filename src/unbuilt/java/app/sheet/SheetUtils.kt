/*
 * Holds geometry helpers for a side sheet plus unrelated stateless companion utilities. An
 * instance wraps a SideSheetBehavior and a mode, and each geometry method branches on mode 0
 * against every other mode. Among the companion functions, erasureOf and typeErasure recurse into
 * each other, and failure wraps an exception that throwIfFailure later rethrows.
 */
package app.sheet

import android.content.Context
import android.text.TextUtils
import android.view.DragEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.bridge.DelegateHolder
import app.ui2.ColorTokens.LocalThemeColors
import app.ui2.ContentColorLocals.LocalContentColor
import app.ui2.ThemeColors
import app.ui2.ThemeValues
import com.google.android.material.sidesheet.SideSheetBehavior
import com.huawei.hms.framework.common.IoUtils
import com.huawei.hms.framework.common.Logger
import com.yandex.div.core.view2.divs.widgets.DivTabsLayout
import config.ConfigException
import descriptors.AdRenderer
import descriptors.BundleLandingRequest
import diagnostics.DiagLog
import errorcodes.ErrorCodeException
import errorcodes.ErrorCodes
import errors.ReflectionError
import graphics.DefaultAdapter
import graphics.DialogClickListener
import logging.LogUtil
import results.FailureMarker
import textdiff.ActivityResultCallback
import typesystem.CallManager
import typesystem.ErasedClass
import typesystem.PaymentLinkRequest
import typesystem.TypeParameter
import typesystemimpl.TypeImpl
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.lang.Float.floatToRawIntBits
import java.util.Locale
import kotlin.math.max

/**
 * Mode 0 works from the view's right edge, sets the left margin and reports direction 1; any other
 * mode uses the left edge and the right margin, with direction 0. Every geometry method
 * dereferences behavior with !!, so it must not be null.
 */
class SheetUtils(@JvmField val behavior: SideSheetBehavior<View?>?, @JvmField val mode: Int) {

    fun getStartOffset(): Int {
        return when (mode) {
            // Both start offsets are clamped so that a negative result becomes 0; the end offsets
            // are not clamped.
            0 -> max(0, behavior!!.n + behavior.o)
            else -> max(0, behavior!!.m - behavior.l - behavior.o)
        }
    }

    fun getEndOffset(): Int {
        return when (mode) {
            0 -> -behavior!!.l - behavior.o
            else -> behavior!!.m
        }
    }

    fun getOuterEdge(v: View): Int {
        return when (mode) {
            0 -> v.right + behavior!!.o
            else -> v.left - behavior!!.o
        }
    }

    fun getDirection(): Int {
        return when (mode) {
            0 -> 1
            else -> 0
        }
    }

    fun setMarginStart(p: ViewGroup.MarginLayoutParams, margin: Int) {
        when (mode) {
            0 -> {
                p.leftMargin = margin
            }
            else -> {
                p.rightMargin = margin
            }
        }
    }

    companion object {

        fun readAssetText(fileName: String?, context: Context): String {
            if (TextUtils.isEmpty(fileName)) {
                return ""
            }
            val baos = ByteArrayOutputStream()
            var `is`: InputStream? = null
            try {
                // This test checks the name as a filesystem path, not inside the asset store.
                if (File(fileName).isDirectory) {
                    return ""
                }
                `is` = context.assets.open(fileName!!)
                val buffer = ByteArray(8192)

                var length: Int
                // The asset is read in 8192-byte chunks until read returns -1, and the collected
                // bytes are decoded as UTF-8 in one step.
                while (`is`.read(buffer).also { length = it } != -1) {
                    baos.write(buffer, 0, length)
                }

                baos.flush()
                return String(baos.toByteArray(), Charsets.UTF_8)
            } catch (e: IOException) {
                Logger.w("c", "local config file is not exist.filename is {%s}", *arrayOf(fileName))
                return ""
            } finally {
                IoUtils.closeSecure(baos)
                IoUtils.closeSecure(`is`)
            }
        }

        // Returns the changed range: start, length in right and length in left.
        fun diffRange(left: String, right: String): ActivityResultCallback {
            // Swapping the arguments keeps the left string no longer than the right; the result is
            // then rebuilt from the swapped call's removed and added fields.
            if (left.length > right.length) {
                val diff = diffRange(right, left)
                return ActivityResultCallback(diff.start, diff.removed, diff.added)
            }
            var end: Int = right.length - 1
            val diff: Int = right.length - left.length
            var start = 0

            while (start < end && start < left.length && left[start] == right[start]) {
                start++
            }

            // Walks the common suffix by pairing right[end] with left[end - diff], and the bound
            // stops it overlapping the prefix. Example: left "abc" and right "abxc" give diff 1
            // and a prefix ending at start 2. The 'c' match moves end from 3 to 2, end++ makes it
            // 3, and the result is (2, 1, 0).
            while (end - diff >= start && left[end - diff] == right[end]) {
                end--
            }
            // end is now one past the changed span in right, so end - start is its length in
            // right, and subtracting diff gives its length in left.
            end++

            val l = end - start
            return ActivityResultCallback(start, l, l - diff)
        }

        fun throwIfFailure(result: Any?) {
            // Any other value, null included, passes through without effect.
            if (result is FailureMarker) {
                throw result.exception
            }
        }

        fun toHexString(data: ByteArray?): String {
            if (data == null || data.isEmpty()) {
                return ""
            }
            val sb = StringBuilder()
            for (b in data.indices) {
                // Masking with 255 maps a signed byte to 0..255, and single digits get a leading
                // zero: -1 becomes "ff" and 10 becomes "0a".
                val hex = Integer.toHexString(255 and data[b].toInt())
                if (hex.length == 1) {
                    sb.append('0')
                }
                sb.append(hex)
            }
            return sb.toString()
        }

        @Throws(ConfigException::class)
        fun require(condition: Boolean, lazyMessage: String?) {
            if (!condition) {
                throw ConfigException.create(null, lazyMessage)
            }
        }

        fun checkNotNull(clazz: Class<*>?, tag: String?, arg: Any?) {
            // Logs under the caller's tag, then throws code 10100 with the class appended to that
            // code's message.
            if (arg == null) {
                LogUtil.error(tag, "checkNullObject, Object is null:for object name is $clazz")
                throw ErrorCodeException(
                    10100, ErrorCodes.getMessage(10100) + ":for object name is " + clazz
                )
            }
        }

        fun checkNotEmpty(tag: String?, arg: String?) {
            // TextUtils.isEmpty treats both null and "" as empty.
            if (TextUtils.isEmpty(arg)) {
                LogUtil.error(tag, "checkString, string is empty")
                throw ErrorCodeException(
                    10100, ErrorCodes.getMessage(10100) + ":for String"
                )
            }
        }

        @Composable
        fun resolveThemeColors(
            primary: Long = ((LocalThemeColors.current as ThemeValues).accentColor()),
            secondary: Long = DialogClickListener.copy(
                ((LocalThemeColors.current as ThemeValues).contentColor()), 0.6f, 0f, 0f,
                0f, 14
            ),
            tertiary: Long = ((LocalThemeColors.current as ThemeValues).surfaceColor())
        ): ThemeColors {
            val surface: Long = ((LocalThemeColors.current as ThemeValues).contentColor())
            var contentColor: Long = (LocalContentColor.current as DialogClickListener).value
            var medium = LocalThemeColors.current as ThemeValues
            // The luminance result is not used here.
            if (medium.isLight()) {
                DefaultAdapter.luminance(contentColor)
            } else {
                DefaultAdapter.luminance(contentColor)
            }
            // Both disabled colours pass 0.38f to DialogClickListener.copy, one starting from the
            // theme's content colour and one from primary.
            val contentDisabled: Long = DialogClickListener.copy(surface, 0.38f, 0f, 0f, 0f, 14)
            contentColor = (LocalContentColor.current as DialogClickListener).value
            medium = LocalThemeColors.current as ThemeValues
            if (medium.isLight()) {
                DefaultAdapter.luminance(contentColor)
            } else {
                DefaultAdapter.luminance(contentColor)
            }
            val disabled: Long = DialogClickListener.copy(primary, 0.38f, 0f, 0f, 0f, 14)
            // ThemeColors is rebuilt only when one of these five keys changes; contentColor and
            // medium are not keys.
            return remember(primary, secondary, tertiary, contentDisabled, disabled) {
                ThemeColors(
                    tertiary, DialogClickListener.copy(tertiary, 0f, 0f, 0f, 0f, 14),
                    primary, DialogClickListener.copy(primary, 0f, 0f, 0f, 0f, 14),
                    contentDisabled, DialogClickListener.copy(contentDisabled, 0f, 0f, 0f, 0f, 14),
                    disabled,
                    primary, secondary,
                    contentDisabled, disabled,
                )
            }
        }

        fun failure(exception: Throwable): FailureMarker {
            return FailureMarker(exception)
        }

        fun findTabView(tabs: DivTabsLayout, id: Int): View {
            return tabs.findViewById<View?>(id)
                ?: throw IllegalStateException(
                    "${
                        "View with id [${
                            tabs.resources.getResourceName(
                                id
                            )
                        }]"
                    } doesn't exist"
                )
        }

        fun erasureOf(type: PaymentLinkRequest): ErasedClass<*> {
            // A type parameter is erased through its bounds. It prefers the first bound declared
            // as a BundleLandingRequest that is neither an interface nor an annotation class,
            // falls back to the first bound, and gives Any::class when there are no bounds.
            return when {
                type is ErasedClass<*> -> {
                    type
                }
                type is TypeParameter -> {
                    val upperBounds: List<CallManager> = type.upperBounds
                    val jClass =
                        upperBounds.firstNotNullOfOrNull { type2: CallManager ->
                            val klass = (type2 as TypeImpl).type.typeConstructor().declaration()
                            if (klass is BundleLandingRequest
                                && klass.kind !== AdRenderer.INTERFACE
                                && klass.kind !== AdRenderer.ANNOTATION_CLASS
                            ) {
                                type2
                            } else {
                                null
                            }
                        } ?: upperBounds.firstOrNull()
                    // typeErasure calls erasureOf again on the bound's classifier, so a bound that
                    // is itself a type parameter is erased in turn.
                    if (jClass != null) typeErasure(jClass) else Any::class
                }
                else -> {
                    throw ReflectionError("Cannot calculate JVM erasure for type: $type")
                }
            }
        }

        fun typeErasure(type: CallManager): ErasedClass<*> {
            val classifier = type.classifier
            return erasureOf(classifier ?: throw ReflectionError("Cannot calculate JVM erasure for type: $type"))
        }

        val DelegateHolder.dragPosition: Long
            get() {
                val event = this.delegate as DragEvent
                val x: Float = event.x
                val y: Float = event.y
                // x's raw float bits go into the high 32 bits and y's into the low 32. The mask is
                // needed because toLong sign-extends, so a negative y would otherwise set every
                // high bit and overwrite x.
                return floatToRawIntBits(x).toLong() shl 32 or (
                        floatToRawIntBits(y).toLong() and 4294967295L)
            }

        fun hexToBytes(value: String?): ByteArray {
            val hexStr = value
            if (TextUtils.isEmpty(hexStr)) {
                return ByteArray(0)
            }
            val hexStrUpper: String
            hexStrUpper = try {
                hexStr!!.uppercase(Locale.ENGLISH)
            } catch (th: Throwable) {
                DiagLog.error("HexUtil", "hex string toUpperCase exception : " + th.message)
                return ByteArray(0)
            }
            // Two characters make one byte, so in an odd-length input the last character is
            // dropped: "1F3" gives a single byte.
            val byteArr = ByteArray(hexStrUpper.length / 2)
            return try {
                val charList = hexStrUpper.toByteArray(charset("UTF-8"))
                for (i in byteArr.indices) {
                    // The first digit is shifted left by 4 and combined with the second by xor:
                    // "1F" gives 16 xor 15 = 31, and "A0" gives 160, stored as -96.
                    byteArr[i] =
                        (((java.lang.Byte.decode("0x" + String(byteArrayOf(charList[i * 2]), charset("UTF-8"))) as Byte).toInt() shl 4).toByte().toInt() xor (java.lang.Byte.decode(
                        "0x" + String(byteArrayOf(charList[i * 2 + 1]), charset("UTF-8"))
                    ) as Byte).toInt()).toByte()
                }
                byteArr
            } catch (e: UnsupportedEncodingException) {
                DiagLog.error("HexUtil", "hex string 2 byte array exception : " + e.message)
                ByteArray(0)
            } catch (e2: NumberFormatException) {
                DiagLog.error("HexUtil", "hex string 2 byte array exception : " + e2.message)
                ByteArray(0)
            }
        }
    }
}
