/*
 * Gathers static helpers used across the app. Font variations are applied through a cached Paint
 * so the platform derives a varied Typeface. Precondition checks throw with formatted messages,
 * and several of them share outOfBoundsMessage for the text. Every reflection wrapper returns null
 * without trying once ExceptionGuard.isTracked is true for this class, and reports unexpected
 * Throwables through ExceptionGuard.reportCrash. The JSON helpers walk JSONObject keys
 * recursively, either into a flat dotted map or into nested Bundles.
 */
package app.billing

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import animation.Logger2
import app.core.JsonValueConverter
import app.crash.ExceptionGuard
import fonts.FontVariationAxes
import fonts.PaintCache
import formatting.OfferFormatter
import geometry.ColorRect
import graphics.ColorFactory
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import joining.TextJoiner
import numbers.MathUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import resolving.FontResolverFactory
import state.MutableStateHolder
import state.StateHolder
import strings.StringFormat
import text.StringConcat
import textformat.SettingFormatter
import unnamed.CollectionUtils

object AppHelpers {

    /**
     * Returns null for a null typeface and the same typeface when there are no axes. Otherwise it
     * builds a settings string, sets it on the cached Paint, and returns the Typeface the Paint
     * holds afterwards.
     */
    @JvmStatic
    fun applyFontVariations(
        typeface: Typeface?,
        fontVariations: FontVariationAxes,
        context: Context,
    ): Typeface? {
        val sdkInt = Build.VERSION.SDK_INT
        val paintCache = PaintCache.paint
        if (typeface == null) return null

        val axes = fontVariations.settings
        if (axes.isEmpty()) return typeface

        val paint = paintCache.get()
        val paint2 = if (paint == null) {
            Paint().also { paintCache.set(it) }
        } else {
            paint
        }
        // The Paint is reused across calls, so settings left from an earlier call are cleared
        // before the new typeface is set.
        paint2.fontVariationSettings = null
        paint2.typeface = typeface

        val fontResolverFactory = FontResolverFactory.create(context)
        // On API 31 and above the configuration's fontWeightAdjustment is used, and Int.MAX_VALUE
        // there is treated as no adjustment (0). Older APIs always use 0.
        val fontWeightAdjustment =
            if (sdkInt >= 31 && context.resources.configuration.fontWeightAdjustment != Int.MAX_VALUE)
                context.resources.configuration.fontWeightAdjustment
            else 0
        val value = if (fontWeightAdjustment == 0) {
            TextJoiner.join(axes, null, SettingFormatter(fontResolverFactory), 31)
        } else {
            val weightName = "'wght'"
            // The existing axes are kept and the adjusted weight is appended after them
            val joined = TextJoiner.join(axes, null, SettingFormatter(fontResolverFactory), 31)
            // The adjustment is added to 400 and clamped to 1..1000. For example, an adjustment of
            // 300 gives 700.0, so the string ends with "'wght' 700.0", and -600 clamps to 1.0.
            val weight = MathUtils.clamp(fontWeightAdjustment.toFloat() + 400.0f, 1.0f, 1000.0f)
            val separator = if (axes.isNotEmpty()) "," else ""
            "$joined$separator$weightName $weight"
        }
        paint2.fontVariationSettings = value

        return paint2.typeface
    }

    /**
     * The result type is the widest operand type in the order Double, Float, Long, Int. For
     * example, Int 5 minus Float 1.5f gives Float 3.5f. Any other Number type falls through to
     * toInt.
     */
    @JvmStatic
    fun subtract(a: Number, b: Number): Number = when {
        a is Double || b is Double -> a.toDouble() - b.toDouble()
        a is Float || b is Float -> a.toFloat() - b.toFloat()
        a is Long || b is Long -> a.toLong() - b.toLong()
        else -> a.toInt() - b.toInt()
    }

    /**
     * The high and low 32 bits of j are read as float bit patterns and packed back in the same
     * order. Apart from NaN patterns, which toBits canonicalizes, colorLong has the same bits as j
     * and is used for all four corners.
     */
    @JvmStatic
    fun createColoredRect(a: Float, b: Float, c: Float, d: Float, j: Long): ColorRect {
        val topLeft = Float.fromBits(((j shr 32) and 0xFFFFFFFFL).toInt())
        val topRight = Float.fromBits((j and 0xFFFFFFFFL).toInt())
        val colorLong = topLeft.toBits().toLong() shl 32 or (topRight.toBits().toLong() and 0xFFFFFFFFL)
        return ColorRect(a, b, c, d, colorLong, colorLong, colorLong, colorLong)
    }

    @JvmStatic
    fun stackTraceToString(exception: Exception, stringBuilder: StringBuilder) = OfferFormatter.format(exception, stringBuilder)

    /**
     * Stops at the first char whose code is 128 or more, or that Character.isLetter accepts. So
     * "a1" and "é" are true, while "123-" and the empty string are false.
     */
    @JvmStatic
    fun containsLetter(forbiddenChars: String): Boolean {
        var success = false
        var i = 0
        while (true) {
            if (i >= forbiddenChars.length) {
                break
            }

            val char = forbiddenChars[i]

            val isNonAscii = char.code >= 128

            if (isNonAscii || Character.isLetter(char)) {
                success = true
                break
            }
            i++
        }
        return success
    }

    /**
     * Uses the same widening order as subtract. For example, Long 2 plus Int 3 gives Long 5.
     */
    @JvmStatic
    fun add(a: Number, b: Number): Number = when {
        a is Double || b is Double -> a.toDouble() + b.toDouble()
        a is Float || b is Float -> a.toFloat() + b.toFloat()
        a is Long || b is Long -> a.toLong() + b.toLong()
        else -> a.toInt() + b.toInt()
    }

    /**
     * A negative index gets the "negative" message whatever the size. Otherwise size must be
     * non-negative, or an IllegalArgumentException is thrown, and the text assumes index exceeds
     * size. For example, (5, 3, "index") gives "index (5) must not be greater than size (3)".
     */
    @JvmStatic
    fun outOfBoundsMessage(
        index: Int,
        size: Int,
        desc: String,
    ): String {
        if (index < 0) {
            return StringFormat.format("%s (%s) must not be negative", desc, index)
        }
        require(size >= 0) { StringConcat.concat("negative size: ", size) }
        return StringFormat.format("%s (%s) must not be greater than size (%s)", desc, index, size)
    }

    @JvmStatic
    fun checkArgument(message: String?, condition: Boolean) {
        if (!condition) throw IllegalArgumentException(message)
    }
    @JvmStatic
    fun checkArgument(condition: Boolean) {
        if (!condition) throw IllegalArgumentException()
    }
    /**
     * The message passes through require's lambda, so it is formatted only when the check fails.
     */
    @JvmStatic
    fun checkArgument(z: Boolean, str: String, i: Int) = require(z) { StringFormat.format(str, i) }
    @JvmStatic
    fun checkArgument(z: Boolean, str: String, j: Long) = require(z) { StringFormat.format(str, j) }
    @JvmStatic
    fun checkArgument(z: Boolean, str: String, obj: Any?) = require(z) { StringFormat.format(str, obj) }
    /**
     * Valid indexes are 0 until size, with size itself excluded. For example, (3, 3) throws "index
     * (3) must be less than size (3)", and any index fails when size is 0.
     */
    @JvmStatic
    fun checkElementIndex(index: Int, size: Int) {
        val message: String
        if (index in 0..<size) {
            return
        }
        if (index < 0) {
            message = StringFormat.format("%s (%s) must not be negative", "index", index)
        } else {
            require(size >= 0) { StringConcat.concat("negative size: ", size) }
            message = StringFormat.format("%s (%s) must be less than size (%s)", "index", index, size)
        }
        throw IndexOutOfBoundsException(message)
    }
    @JvmStatic
    fun checkNotNull(any: Any?, str: String?) {
        // A null str still yields a message, because toString on a null String? returns "null".
        if (any == null) throw NullPointerException(str.toString())
    }

    /**
     * Unlike checkElementIndex, index equal to size is accepted here, as a position just past the
     * last element.
     */
    @JvmStatic
    fun checkPositionIndex(index: Int, size: Int) {
        val includesBoundary = 0 <= index && index <= size
        if (!includesBoundary) {
            throw IndexOutOfBoundsException(outOfBoundsMessage(index, size, "index"))
        }
    }
    /**
     * Start is checked before end, and both may equal size. For example, (4, 2, 5) passes both
     * range checks but throws "end index (2) must not be less than start index (4)".
     */
    @JvmStatic
    fun checkPositionIndexes(start: Int, end: Int, size: Int) {
        val check0 = start in 0..size
        val check1 = end in 0..size
        if (!check0) {
            throw IndexOutOfBoundsException(outOfBoundsMessage(start, size, "start index"))
        }
        if (!check1) {
            throw IndexOutOfBoundsException(outOfBoundsMessage(end, size, "end index"))
        }
        if (start <= end) {
            return
        }
        val message = StringFormat.format("end index (%s) must not be less than start index (%s)", end, start)
        throw IndexOutOfBoundsException(message)
    }
    /**
     * A null message becomes the text "null" through toString.
     */
    @JvmStatic
    fun checkState(message: String?, condition: Boolean) = check(condition) { message.toString() }
    @JvmStatic
    fun checkState(condition: Boolean) {
        if (!condition) throw IllegalStateException()
    }
    @JvmStatic
    fun checkState(condition: Boolean, message: String, obj: Any?) = check(condition) { StringFormat.format(message, obj) }
    @JvmStatic
    @Composable
    fun colorResource(colorId: Int): Long {
        val context = LocalContext.current
        val resources = LocalResources.current
        val theme = context.theme

        // The colour is resolved against the current context's theme, so themed colour resources
        // follow that theme, and is then converted to a Long through ColorFactory.fromArgb.
        return ColorFactory.fromArgb(resources.getColor(colorId, theme))
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun flattenJson(prefix: String, json: JSONObject): LinkedHashMap<String, Any> {
        val result = LinkedHashMap<String, Any>()
        json.keys().forEach { key ->
            val value = json.get(key)
            val newKey = if (prefix.isEmpty()) key else CollectionUtils.joinWith(prefix, key, '.')
            when (value) {
                is JSONObject -> result.putAll(flattenJson(newKey, value))
                is JSONArray -> result[newKey] = JsonValueConverter.convert(value)
                // JSON nulls match JSONObject.NULL by equality and are left out of the map.
                JSONObject.NULL -> {}
                is String -> result[newKey] = JsonValueConverter.convert(value)
                else -> result[newKey] = value
            }
        }
        return result
    }

    /**
     * Converts a JSON object to a Bundle
     * @param obj JSONObject to be converted
     * @return Bundle containing data from the given JSON object
     */
    @JvmStatic
    fun jsonToBundle(obj: JSONObject): Bundle {
        val bundle = Bundle()
        obj.apply {
            keys().forEach { key ->
                try {
                    // Only the listed types are stored, and nested objects become nested Bundles.
                    // Values of any other type, such as JSONArray or JSONObject.NULL, match no
                    // branch and are skipped without logging.
                    when (val value = get(key)) {
                        is String -> bundle.putString(key, value)
                        is Char -> bundle.putChar(key, value)
                        is Int -> bundle.putInt(key, value)
                        is Float -> bundle.putFloat(key, value)
                        is Double -> bundle.putDouble(key, value)
                        is Long -> bundle.putLong(key, value)
                        is Boolean -> bundle.putBoolean(key, value)
                        is JSONObject -> bundle.putBundle(key, jsonToBundle(value))
                    }
                } catch (ex : JSONException) {
                    Logger2.log("Key had unknown object. Discarding")
                }

            }
        }

        return bundle
    }
    @JvmStatic
    fun loadClassSafely(className: String): Class<*>? {
        // A missing class gives null without a report. Any other Throwable, such as an error
        // thrown by the class initializer that Class.forName runs, is reported and also gives
        // null, so callers cannot tell these cases apart.
        if (ExceptionGuard.isTracked(AppHelpers::class.java)) return null

        return try {
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            null
        } catch (ex: Throwable) {
            ExceptionGuard.reportCrash(AppHelpers::class.java, ex)
            null
        } }
    @JvmStatic
    fun getDeclaredMethodSafely(clazz: Class<*>, methodName: String, vararg parameterTypes: Class<*>): Method? {
        if (ExceptionGuard.isTracked(AppHelpers::class.java)) return null

        return try {
            clazz.getDeclaredMethod(methodName, *parameterTypes)
        } catch (e: NoSuchMethodException) {
            null
        } catch (ex: Throwable) {
            ExceptionGuard.reportCrash(AppHelpers::class.java, ex)
            null
        } }
    @JvmStatic
    fun getPublicMethodSafely(clazz: Class<*>, methodName: String, vararg parameterTypes: Class<*>): Method? {
        if (ExceptionGuard.isTracked(AppHelpers::class.java)) return null

        return try {
            clazz.getMethod(methodName, *parameterTypes)
        } catch (e: NoSuchMethodException) {
            null
        } catch (ex: Throwable) {
            ExceptionGuard.reportCrash(AppHelpers::class.java, ex)
            null
        } }
    @JvmStatic
    fun invokeMethodSafely(method: Method, clazz: Class<*>, instance: Any?, vararg args: Any?): Any? {
        if (ExceptionGuard.isTracked(AppHelpers::class.java)) return null

        return try {
            method.invoke(instance?.let { clazz.cast(it) }, *args)
        } catch (e: IllegalAccessException) {
            null
        } catch (e: InvocationTargetException) {
            null
        } catch (ex: Throwable) {
            ExceptionGuard.reportCrash(AppHelpers::class.java, ex)
            null
        } }
    // True when both halves of the first value match and all four values are equal
    @JvmStatic
    fun isUniformColor(colorRect: ColorRect): Boolean {
        return (colorRect.topLeft ushr 32) == (colorRect.topLeft and 0xFFFFFFFFL) &&
                colorRect.topLeft == colorRect.topRight &&
                colorRect.topLeft == colorRect.bottomRight &&
                colorRect.topLeft == colorRect.bottomLeft
    }

    @JvmStatic
    @Composable
    fun rememberHolder() : StateHolder {
        return remember {
            MutableStateHolder()
        }
    }
}
