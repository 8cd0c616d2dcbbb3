/*
 * Holds stateless helpers: ASCII case folding and comparison, reflective class probing, serializer
 * wrapping, identifier escaping and folding of rendered type strings, splitting in-app messages by
 * delay, float formatting, and a JSON-to-Container parser. The only shared state it touches is
 * NavigatorNames.cache, used by getNavigatorName. Several helpers depend on each other:
 * partitionByDelay on getDelayMillis, isClassFound on loadClass, joinNames on escapeName,
 * foldPrefix on isNullableVariantOf, and toUpperCaseAscii on isAsciiLetter. Changing one of these
 * changes the behaviour of its caller.
 */
package app.ui.parser

import android.graphics.Bitmap

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

import app.filter2.Action
import app.filter2.ActionAnimation
import app.filter2.AppearanceTransition
import app.filter2.ArrayTemplate
import app.filter2.ArrayValue
import app.filter2.ChangeTransition
import app.filter2.ColorConverterHolder
import app.filter2.ColorValue
import app.filter2.Container
import app.filter2.ContentAlignmentHorizontal
import app.filter2.ContentAlignmentVertical
import app.filter2.CreatorHolder
import app.filter2.DoubleCodec
import app.filter2.EnumHolder
import app.filter2.FloatCodec
import app.filter2.ItemBuilder
import app.filter2.LayoutMode
import app.filter2.ListValidatorHolder
import app.filter2.ListValue
import app.filter2.Orientation
import app.filter2.PivotInfo
import app.filter2.Separator
import app.filter2.SessionManager2
import app.filter2.ShapeFieldsHolder
import app.filter2.ShapeTemplate
import app.filter2.ShapeTypeHolder
import app.filter2.StringCodec
import app.filter2.Tooltip
import app.filter2.ValidatorHolderL6
import app.filter2.ValidatorHolderV
import app.filter2.VariableTrigger
import app.filter2.VisibilityAction

import app.inapp.messages.ImmediateAndDelayed

import parsing.JsonParsing
import parsing.ReadModes
import parsing.ValueFilter

import environment.ParseException2
import environment.ParsingContext

import java.io.Closeable
import java.io.IOException

import kotlin.math.max
import kotlin.math.pow

import org.json.JSONObject
import org.linphone.R

import codecs.ListCodec
import codecs.NullableCodec
import codecs.PairCodec
import codecs.TextCodec

import serial.ValueSerializer

import navigator.NavigatorName
import navigator.NavigatorNames

import names.Identifier

import keywords.DialerCallback

import platform.StringPrefixMatcher

import formatting.OfferFormatter

import lists.BlankList

import timing.TimeSpan
import timing.TimeUnitKind

import logging.LogUtil

object CommonUtils {

    fun listSerializer(elementSerializer: ValueSerializer<*>): ListCodec {
        return ListCodec(elementSerializer, 0)
    }

    fun nullableSerializer(serializer: ValueSerializer<*>): PairCodec {
        return PairCodec(TextCodec.instance, serializer, 1)
    }

    /**
     * A null argument is ignored. An IOException from close is reported through ConfigSource.info
     * and swallowed, so this can run in finally blocks; any other exception still propagates.
     */
    fun closeSecure(closeable: Closeable?) {
        if (closeable == null) return
        try {
            closeable.close()
        } catch (e: IOException) {
            ConfigSource.info("IOUtil", "closeSecure IOException")
        }
    }

    /**
     * Returns true only when the class named in the string loads through this object's class
     * loader. A null loader is turned into a ClassNotFoundException so it reaches the same catch.
     * Any Exception is logged as a warning and yields false; Errors are not caught.
     */
    fun hasHuaweiBuildEx(): Boolean {
        return try {
            val classLoader = CommonUtils::class.java.classLoader
                ?: throw ClassNotFoundException("not found classloader")
            classLoader.loadClass("com.huawei.android.os.BuildEx\$VERSION")
            true
        } catch (e: Exception) {
            LogUtil.warn("ReflectionUtils", "com.huawei.android.os.BuildEx\$VERSIONClassNotFoundException")
            false
        }
    }

    fun sameInt(i1: Int, i2: Int): Boolean {
        return i1 == i2
    }

    // ASCII letters compare case-insensitively; any other character must match exactly.
    fun equalsIgnoreCase(s1: String, s2: String): Boolean {
        val len = s1.length
        if (s1 === s2) return true
        if (len != s2.length) return false

        for (i in 0 until len) {
            val c1 = s1[i]
            val c2 = s2[i]
            if (c1 != c2) {
                val c1Temp = ((c1.code or 0x20) - 97).toChar()
                // Only c1 is range-checked, but once c1 is a letter, matching folded values force
                // c2 to be the same letter in either case.
                if (c1Temp >= '\u001a' || c1Temp != ((c2.code or 0x20) - 97).toChar()) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Only values 1..1200 in "delayAfterTrigger" are passed on, tagged as SECONDS, and converted
     * with TimeSpan.toMillis. A missing field, or one optInt cannot read as a number, becomes 0.
     * The results 0, negatives and anything above 1200 all return 0L, which partitionByDelay
     * treats as immediate.
     */
    fun getDelayMillis(inApp: JSONObject): Long {
        val delay = inApp.optInt("delayAfterTrigger", 0)
        return when {
            delay in 1..1200 -> TimeSpan.toMillis(com.bumptech.glide.e_2.y(delay, TimeUnitKind.SECONDS))
            else -> 0L
        }
    }

    /**
     * Reads each Container property in turn with the JsonParsing helpers, all sharing the logger
     * from OfferFormatter.requireLogger. Absent optional properties stay null. Properties that
     * have a Container default constant fall back to it whenever the read returns null.
     */
    fun parseContainer(context: ParsingContext, json: JSONObject): Container {
        val logger = OfferFormatter.requireLogger(context, "env", json, "json")
        val defaultValues = Container.ACTION_ANIMATION_DEFAULT_VALUE

        val accessibility = JsonParsing.readOptional(json, "accessibility", ArrayTemplate.CREATOR, logger, context) as ArrayTemplate?

        val action = JsonParsing.readOptional(json, "action", Action.CREATOR, logger, context) as Action?

        val actionAnimation = JsonParsing.readOptional(json, "action_animation", ActionAnimation.CREATOR, logger, context) as ActionAnimation?
        val actionAnimationParsed = actionAnimation ?: defaultValues

        val actions = JsonParsing.readOptionalList(json, "actions", Action.CREATOR, logger, context)

        val alignmentHorizontal = JsonParsing.readOptionalExpression(json, "alignment_horizontal", FloatCodec.fromString(), JsonParsing.ALWAYS_VALID, logger, null, Container.ALIGNMENT_HORIZONTAL_TYPE)

        val alignmentVertical = JsonParsing.readOptionalExpression(json, "alignment_vertical", DoubleCodec.fromString(), JsonParsing.ALWAYS_VALID, logger, null, Container.ALIGNMENT_VERTICAL_TYPE)

        val alpha = JsonParsing.readOptionalExpression(json, "alpha", ValueFilter.NUMBER_TO_DOUBLE, Container.ALPHA_VALIDATOR, logger, Container.ALPHA_DEFAULT_VALUE, ReadModes.TYPE_DOUBLE)
        val alphaParsed = alpha ?: Container.ALPHA_DEFAULT_VALUE

        // Aspect is parsed by hand. Inside an "aspect" object the "ratio" field is required, and a
        // ParseException2 is logged while aspect stays null, so the rest of the container still
        // parses.
        var aspect: SessionManager2? = null
        val aspectJson = json.optJSONObject("aspect")
        if (aspectJson != null) {
            try {
                // This read receives context.logger, whereas the caught exception goes to the
                // local logger.
                val ratio = JsonParsing.readExpression(aspectJson, "ratio", ValueFilter.NUMBER_TO_DOUBLE, SessionManager2.RATIO_VALIDATOR, context.logger, ReadModes.TYPE_DOUBLE)
                aspect = SessionManager2(ratio)
            } catch (e: ParseException2) {
                logger.logError(e)
            }
        }

        val background = JsonParsing.readOptionalList(json, "background", ValidatorHolderV.BACKGROUND, logger, context)

        val border = JsonParsing.readOptional(json, "border", ShapeTypeHolder.CREATOR, logger, context) as ShapeTypeHolder?

        val clipToBounds = JsonParsing.readOptionalExpression(json, "clip_to_bounds", ValueFilter.ANY_TO_BOOLEAN, JsonParsing.ALWAYS_VALID, logger, Container.CLIP_TO_BOUNDS_DEFAULT_VALUE, ReadModes.TYPE_BOOLEAN)
        val clipToBoundsParsed = clipToBounds ?: Container.CLIP_TO_BOUNDS_DEFAULT_VALUE

        val columnSpan = JsonParsing.readOptionalExpression(json, "column_span", ValueFilter.NUMBER_TO_INT, Container.COLUMN_SPAN_VALIDATOR, logger, null, ReadModes.TYPE_INT)

        val contentAlignmentHorizontal = JsonParsing.readOptionalExpression(json, "content_alignment_horizontal", ContentAlignmentHorizontal.fromString(), JsonParsing.ALWAYS_VALID, logger, Container.CONTENT_ALIGNMENT_HORIZONTAL_DEFAULT_VALUE, Container.CONTENT_ALIGNMENT_HORIZONTAL_TYPE)
        val contentAlignmentHorizontalParsed = contentAlignmentHorizontal ?: Container.CONTENT_ALIGNMENT_HORIZONTAL_DEFAULT_VALUE

        val contentAlignmentVertical = JsonParsing.readOptionalExpression(json, "content_alignment_vertical", ContentAlignmentVertical.fromString(), JsonParsing.ALWAYS_VALID, logger, Container.CONTENT_ALIGNMENT_VERTICAL_DEFAULT_VALUE, Container.CONTENT_ALIGNMENT_VERTICAL_TYPE)
        val contentAlignmentVerticalParsed = contentAlignmentVertical ?: Container.CONTENT_ALIGNMENT_VERTICAL_DEFAULT_VALUE

        val disappearActions = JsonParsing.readOptionalList(json, "disappear_actions", ValidatorHolderL6.CREATOR, logger, context)

        val doubletapActions = JsonParsing.readOptionalList(json, "doubletap_actions", Action.CREATOR, logger, context)

        val extensions = JsonParsing.readOptionalList(json, "extensions", ShapeFieldsHolder.EXTENSIONS, logger, context)

        val focus = JsonParsing.readOptional(json, "focus", ShapeFieldsHolder.FOCUS, logger, context) as ColorValue?

        val height = JsonParsing.readOptional(json, "height", ListValidatorHolder.CREATOR, logger, context) as ListValue?
        val heightParsed = height ?: Container.HEIGHT_DEFAULT_VALUE

        // id is read with readOptionalValue and cast to String?, unlike reuse_id, which goes
        // through readOptionalExpression with STRING_VALIDATOR.
        val id = JsonParsing.readOptionalValue(json, "id", JsonParsing.IDENTITY, JsonParsing.ALWAYS_VALID, logger) as String?

        val itemBuilder = JsonParsing.readOptional(json, "item_builder", ValidatorHolderV.ITEM_BUILDER, logger, context) as ItemBuilder?

        val items = JsonParsing.readOptionalList(json, "items", ValidatorHolderV.ITEMS, logger, context)

        val layoutMode = JsonParsing.readOptionalExpression(json, "layout_mode", LayoutMode.fromString(), JsonParsing.ALWAYS_VALID, logger, Container.LAYOUT_MODE_DEFAULT_VALUE, Container.LAYOUT_MODE_TYPE)
        val layoutModeParsed = layoutMode ?: Container.LAYOUT_MODE_DEFAULT_VALUE

        val layoutProvider = JsonParsing.readOptional(json, "layout_provider", EnumHolder.CREATOR, logger, context) as ArrayValue?

        val lineSeparator = JsonParsing.readOptional(json, "line_separator", Separator.CREATOR, logger, context) as Separator?

        val longtapActions = JsonParsing.readOptionalList(json, "longtap_actions", Action.CREATOR, logger, context)

        val margins = JsonParsing.readOptional(json, "margins", ShapeTemplate.CREATOR, logger, context) as ShapeTemplate?

        val orientation = JsonParsing.readOptionalExpression(json, "orientation", Orientation.fromString(), JsonParsing.ALWAYS_VALID, logger, Container.ORIENTATION_DEFAULT_VALUE, Container.ORIENTATION_TYPE)
        val orientationParsed = orientation ?: Container.ORIENTATION_DEFAULT_VALUE

        val paddings = JsonParsing.readOptional(json, "paddings", ShapeTemplate.CREATOR, logger, context) as ShapeTemplate?

        val reuseId = JsonParsing.readOptionalExpression(json, "reuse_id", JsonParsing.IDENTITY, JsonParsing.STRING_VALIDATOR, logger, null, ReadModes.TYPE_STRING)
        val rowSpan = JsonParsing.readOptionalExpression(json, "row_span", ValueFilter.NUMBER_TO_INT, Container.ROW_SPAN_VALIDATOR, logger, null, ReadModes.TYPE_INT)

        val selectedActions = JsonParsing.readOptionalList(json, "selected_actions", Action.CREATOR, logger, context)

        val separator = JsonParsing.readOptional(json, "separator", Separator.CREATOR, logger, context) as Separator?

        val tooltips = JsonParsing.readOptionalList(json, "tooltips", Tooltip.CREATOR, logger, context)

        val transform = JsonParsing.readOptional(json, "transform", PivotInfo.CREATOR, logger, context) as PivotInfo?

        val transitionChange = JsonParsing.readOptional(json, "transition_change", ValidatorHolderV.TRANSITION_CHANGE, logger, context) as ChangeTransition?

        val transitionIn = JsonParsing.readOptional(json, "transition_in", ValidatorHolderV.TRANSITION, logger, context) as AppearanceTransition?

        val transitionOut = JsonParsing.readOptional(json, "transition_out", ValidatorHolderV.TRANSITION, logger, context) as AppearanceTransition?

        val transitionTriggers = JsonParsing.readOptionalValueList(json, "transition_triggers", StringCodec.fromString(), Container.TRANSITION_TRIGGERS_VALIDATOR, logger)

        val variableTriggers = JsonParsing.readOptionalList(json, "variable_triggers", VariableTrigger.CREATOR, logger, context)

        val variables = JsonParsing.readOptionalList(json, "variables", CreatorHolder.VARIABLES, logger, context)

        val visibilityParsedValue = JsonParsing.readOptionalExpression(json, "visibility", ColorConverterHolder.fromString(), JsonParsing.ALWAYS_VALID, logger, Container.VISIBILITY_DEFAULT_VALUE, Container.VISIBILITY_TYPE)
        val visibility = visibilityParsedValue ?: Container.VISIBILITY_DEFAULT_VALUE

        val visibilityAction = JsonParsing.readOptional(json, "visibility_action", VisibilityAction.CREATOR, logger, context) as VisibilityAction?

        val visibilityActions = JsonParsing.readOptionalList(json, "visibility_actions", VisibilityAction.CREATOR, logger, context)

        val widthParsed = JsonParsing.readOptional(json, "width", ListValidatorHolder.CREATOR, logger, context) as ListValue?
        val width = widthParsed ?: Container.WIDTH_DEFAULT_VALUE

        // Arguments are positional. Any added or moved field must follow the Container
        // constructor's parameter order, and since many neighbours share types, a swap may still
        // compile.
        return Container(
            accessibility, action, actionAnimationParsed, actions, alignmentHorizontal,
            alignmentVertical, alphaParsed, aspect, background, border,
            clipToBoundsParsed, columnSpan, contentAlignmentHorizontalParsed,
            contentAlignmentVerticalParsed, disappearActions, doubletapActions, extensions,
            focus, heightParsed, id, itemBuilder, items,
            layoutModeParsed, layoutProvider, lineSeparator, longtapActions, margins,
            orientationParsed, paddings, reuseId, rowSpan, selectedActions,
            separator, tooltips, transform, transitionChange, transitionIn,
            transitionOut, transitionTriggers, variableTriggers, variables,
            visibility, visibilityAction, visibilityActions, width
        )
    }

    /**
     * Class.forName loads and initializes the class through the caller's loader. Only
     * ClassNotFoundException becomes null with an error log, so initialization or linkage errors
     * still propagate.
     */
    fun loadClass(className: String): Class<*>? {
        return try {
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            LogUtil.error("ReflectionUtils", "className not found:$className")
            null
        }
    }

    /**
     * Checks NavigatorNames.cache first. On a miss it reads the NavigatorName annotation and
     * caches only a non-empty value. A class with no annotation, or an empty value, is never
     * cached and throws IllegalArgumentException on every call.
     */
    fun getNavigatorName(clazz: Class<*>): String {
        val cache = NavigatorNames.cache
        val cachedValue = cache[clazz]
        if (cachedValue != null) {
            return cachedValue
        }

        val annotation = clazz.getAnnotation(NavigatorName::class.java)
        val name = annotation?.value

        if (!name.isNullOrEmpty()) {
            cache[clazz] = name
            return name
        } else {
            val simpleName = clazz.simpleName
            throw IllegalArgumentException(
                "No @Navigator.Name annotation found for $simpleName"
            )
        }
    }

    /**
     * Returns the receiver unchanged when its descriptor already reports nullable; otherwise it is
     * wrapped in NullableCodec.
     */
    fun <T : Any> ValueSerializer<T>.ensureNullable(): ValueSerializer<T> {
        val isNullable = descriptor.isNullable

        return if (isNullable) this else NullableCodec(this)
    }

    /**
     * Tests iconResId against the values 0 to 7 in order. The first check that passes picks a
     * string from the current context's resources, and no match returns an empty string.
     */
    @OptIn(InternalComposeApi::class)
    fun getIconDescription(composer: Composer, iconResId: Int): String {
        // The value is unused; consuming it makes this read depend on LocalConfiguration as well
        // as LocalContext.
        composer.consume(LocalConfiguration)
        val resources = composer.consume(LocalContext).resources
        return when {
            com.facebook.appevents.n.e(iconResId, 0) -> resources.getString(R.string.navigation_menu)
            com.facebook.appevents.n.e(iconResId, 1) -> resources.getString(R.string.close_drawer)
            com.facebook.appevents.n.e(iconResId, 2) -> resources.getString(R.string.close_sheet)
            com.facebook.appevents.n.e(iconResId, 3) -> resources.getString(R.string.default_error_message)
            com.facebook.appevents.n.e(iconResId, 4) -> resources.getString(R.string.dropdown_menu)
            com.facebook.appevents.n.e(iconResId, 5) -> resources.getString(R.string.range_start)
            com.facebook.appevents.n.e(iconResId, 6) -> resources.getString(R.string.range_end)
            com.facebook.appevents.n.e(iconResId, 7) -> resources.getString(R.string.mc2_snackbar_pane_title)
            else -> ""
        }
    }

    /**
     * True only for lowercase 'a'..'z'; uppercase and non-ASCII letters give false, which
     * toUpperCaseAscii relies on to choose characters to flip.
     */
    fun isAsciiLetter(c: Char): Boolean {
        return c in 'a'..'z'
    }

    fun isClassFound(className: String): Boolean {
        return loadClass(className) != null
    }

    /**
     * An empty input returns the shared BlankList.instance for both parts. Otherwise a message
     * counts as delayed only when getDelayMillis is above 0, and input order is kept within each
     * list. The result is built with the immediate list first.
     */
    fun partitionByDelay(messages: List<JSONObject>): ImmediateAndDelayed {
        if (messages.isEmpty()) {
            val emptyList = BlankList.instance
            return ImmediateAndDelayed(emptyList, emptyList)
        }

        val delayed = ArrayList<JSONObject>()
        val immediate = ArrayList<JSONObject>()

        messages.forEach { message ->
            if (CommonUtils.getDelayMillis(message) > 0) {
                delayed.add(message)
            } else {
                immediate.add(message)
            }
        }

        return ImmediateAndDelayed(immediate, delayed)
    }

    /**
     * Adds backticks when the name is in DialerCallback.reserved or has any character other than a
     * letter, digit or '_': "my-name" becomes "`my-name`", while "foo_1" is returned as is.
     * isLetterOrDigit accepts non-ASCII letters.
     */
    fun Identifier.escapeName(): String {
        val name = this.asString()

        return if (name in DialerCallback.reserved || name.any { !it.isLetterOrDigit() && it != '_' }) {
            "`${this.asString()}`"
        } else {
            this.asString()
        }
    }

    /**
     * A dot is added only once the builder is non-empty, so a segment that escapes to an empty
     * string gets no dot before the next one. For segments a and b-c the result is "a.`b-c`".
     */
    fun joinNames(segments: List<Identifier>): String = buildString {
        segments.forEach { segment ->
            if (length > 0) append(".")
            append(segment.escapeName())
        }
    }

    /**
     * Returns null unless each rendered string starts with its own prefix. Equal suffixes give
     * foldedPrefix plus the lower suffix; a nullable-variant pair appends "!". For example, lower
     * suffix "() -> Unit" with upper suffix "(() -> Unit)?" yields foldedPrefix + "() -> Unit!".
     */
    fun foldPrefix(
        lowerRendered: String,
        lowerPrefix: String,
        upperRendered: String,
        upperPrefix: String,
        foldedPrefix: String
    ): String? {
        val lower1 = StringPrefixMatcher.startsWith(lowerRendered, lowerPrefix, false)
        val upper1 = StringPrefixMatcher.startsWith(upperRendered, upperPrefix, false)
        if (!lower1 || !upper1) return null
        val suffixLow = lowerRendered.substring(lowerPrefix.length)
        val suffixUp = upperRendered.substring(upperPrefix.length)

        val collapsed = foldedPrefix + suffixLow
        return when {
            suffixLow == suffixUp -> collapsed
            isNullableVariantOf(suffixLow, suffixUp) -> "$collapsed!"
            else -> null
        }
    }

    /**
     * Accepts three shapes: lower equals upper after StringPrefixMatcher.replace of "?" with "",
     * lower plus "?" equals an upper ending in "?", or upper is "(lower)?".
     */
    fun isNullableVariantOf(lower: String, upper: String): Boolean {
        return lower == StringPrefixMatcher.replace(upper, "?", "") ||
                StringPrefixMatcher.endsWith(upper, "?", false) && lower + "?" == upper ||
                "($lower)?" == upper
    }

    /**
     * Integer division rounds down, so a 1000-byte array reports 0 and a 3000-byte one reports 2.
     * Any other type, null included, counts as 1.
     */
    fun sizeInKb(value: Any?): Int {
        return when (value) {
            is Bitmap -> value.byteCount / 1024
            is ByteArray -> value.size / 1024
            else -> 1
        }
    }

    /**
     * Returns the same instance when no 'A'..'Z' occurs. From the first uppercase ASCII letter
     * onward it copies the string and flips bit 0x20 on each such letter: for "abC1D" the scan
     * stops at index 2 and gives "abc1d". Non-ASCII capitals are left alone.
     */
    fun toLowerCaseAscii(s: String): String {
        val len = s.length
        var index = 0

        while (index < len) {
            val c = s[index]
            if (c < 'A' || c > 'Z') {
                index++
            } else {
                val chars = s.toCharArray().apply {
                    for (i in index until len) {
                        val ch = this[i]
                        if (ch in 'A'..'Z') {
                            this[i] = (ch.code xor 0x20).toChar()
                        }
                    }
                }
                return String(chars)
            }
        }
        return s
    }

    /**
     * Each arm compares the constant 0, so sameInt(0, 0) matches first and the result is
     * "Blocking".
     */
    fun getModeName(): String {
        return when {
            sameInt(0, 0) -> "Blocking"
            sameInt(0, 1) -> "Optional"
            sameInt(0, 2) -> "Async"
            else -> "Invalid(value=0)"
        }
    }

    // Rounds to one decimal place.
    fun floatToString(f: Float): String {
        if (f.isNaN()) {
            return "NaN"
        } else if (f.isInfinite()) {
            if (f < 0.0F) return "-Infinity"
            return "Infinity"
        } else {
            val frac = 0
            val coeff = max(1, frac)
            // With frac at 0, max yields 1, so the scale factor is 10.
            val coefficient = 10.0.pow(coeff.toDouble()).toFloat()
            val scaled = f * coefficient
            // Float.toInt saturates, so a scaled value beyond the Int range is clamped to
            // Int.MAX_VALUE or Int.MIN_VALUE before dividing.
            val truncated = scaled.toInt()

            // Example: 2.46f scales to 24.6 and truncates to 24; the 0.6 remainder bumps it to 25,
            // and 25 / 10 gives 2.5. Because toInt truncates toward zero, -2.46f gives -24 with
            // remainder -0.6 and ends as -2.4.
            val v = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / coefficient

            if (coeff > 0) {
                val x: Float = v
                // Float.toString switches to exponent notation for large magnitudes, for example
                // 2.1474836E8.
                val st: String = x.toString()
                return st
            } else {
                val x: Int = v.toInt()
                val st: String = x.toString()
                return st
            }
        }
    }

    /**
     * Flips lowercase ASCII letters to uppercase with XOR 0x20 and returns the same instance when
     * none occur. For "aB1c" the scan stops at index 0 and yields "AB1C".
     */
    fun toUpperCaseAscii(s: String): String {
        val len = s.length
        var index = 0

        while (index < len) {
            if (isAsciiLetter(s[index])) {
                val chars = s.toCharArray().apply {
                    for (i in index until len) {
                        val ch = this[i]
                        if (isAsciiLetter(ch)) {
                            this[i] = (ch.code xor 0x20).toChar()
                        }
                    }
                }
                return String(chars)
            }
            index++
        }
        return s
    }
}
