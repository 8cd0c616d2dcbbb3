/*
 * Standalone UI helpers: merging JSON service lists, turning transition specs into Android
 * transitions or animation values, formatting date ranges, counting partitions with binomial
 * coefficients, wrapping values as cached labels and logging validation outcomes. The only shared
 * state is the label cache reached through LocalizedLabel.cache. Transition helpers resolve every
 * spec field against a LocaleInfo before use, and createTransition recurses into child specs to
 * build nested sets. Date helpers choose a pattern with or without the year by comparing calendar
 * years.
 */
package app.base

import animation.Logger2
import android.content.res.Configuration
import android.transition.Fade
import android.transition.Transition
import android.transition.TransitionSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import app.filter2.AnimationType
import app.filter2.SlideDirection
import app.filter2.TransitionSetSpec
import app.filter2.TransitionSpec
import app.telemetry.Dropped
import app.telemetry.ValidationOutcome
import app.telemetry.Valid
import app.telemetry.Warning
import binding.CallbackBinder
import classdata.ClassData
import classfinder.BinaryVersionInfo
import com.google.android.material.datepicker.f0_2
import easing.toInterpolator
import effects.AlphaValue
import effects.AnimationValue
import effects.ScaleValue
import effects.TranslationValue
import interpolators.StandardInterpolator
import jvmmetadata.JvmMetadataVersion
import labels.LocalizedLabel
import labels.LocaleInfo
import labels.StringLabel
import labels.ValueLabel
import naming.ClassId
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import transitions.ScaleTransition
import transitions.SlideTransition
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Unions the "services" string arrays of two JSON objects, dropping duplicates; identical inputs
 * return old without parsing, an empty input is skipped, and no services at all gives an empty
 * string. Non-empty text lacking a services array throws JSONException.
 */
@Throws(JSONException::class)
internal fun mergeServices(old: String, new: String?): String {
    if (old == new){return(old)}
    val merged: HashSet<String> = hashSetOf()

    if (!old.isNullOrEmpty()){
        val array = JSONObject(old).getJSONArray("services") // the arrays of old services
        for (first in 0 until array.length()) {merged.add(array.getString(first))} // over each service
    }
    if (!new.isNullOrEmpty()){
        val array = JSONObject(new).getJSONArray("services") // the arrays of new services
        for (second in 0 until array.length()) {merged.add(array.getString(second))} // over each service
    }

    if (merged.isNullOrEmpty()){return ("")}
    // Output order follows HashSet iteration, not input order.
    val servicesArray = JSONArray().apply {
        merged.forEach { put(it) }
    }
    return JSONObject().apply{ put("services",servicesArray)}.toString()
}


/**
 * Chooses by type ordinal: 1 gives a translation from start to end, each clamped to -1..1 with
 * defaults -1 and 0; 2 gives a scale from a start floored at 0 (default 1) with two fixed 0.5f
 * arguments; 5 gives null; any other an alpha clamped to 0..1. Exiting swaps which of spec.from
 * and spec.to is the start; only the translation reads the end value.
 */
fun buildAnimatableValue(spec: TransitionSpec, isExiting: Boolean, localeInfo: LocaleInfo): AnimationValue? {
    val type: AnimationType = spec.type.resolve(localeInfo)

    val prop = if (isExiting) spec.to else spec.from
    val prop2 = if (isExiting) spec.from else spec.to
    return when (type.ordinal) {
        1 -> {
            TranslationValue(
                toFloatClamped(prop?.resolve(localeInfo))?:-1.0f,
                toFloatClamped(prop2?.resolve(localeInfo))?:0.0f
                )
        }
        2 -> {
            ScaleValue(
                prop?.resolve(localeInfo)?.toFloat()?.coerceAtLeast(0.0f) ?: 1.0f,
                0.5f,
                0.5f
            )
        }
        5 -> null
        else -> {
            AlphaValue(
                prop?.resolve(localeInfo)?.toFloat()?.coerceIn(0.0f, 1.0f) ?: 1.0f
            ).apply {
                mode = if (isExiting) 1 else 2
            }
        }
    }
}


/**
 * Null stays null so each caller supplies its own default; 2.5 becomes 1.0f.
 */
fun toFloatClamped(d: Double?): Float? = (d?.toFloat()?.coerceIn(-1.0f,1.0f))

/**
 * Computes C(n, k) in Int, multiplying n downward to the larger of k and n - k while dividing by
 * 1, 2, ... up to the smaller; each division is exact because the product of j consecutive
 * integers is divisible by j!. Example: binomial(5, 2) multiplies 5 then 4, dividing by 1 then 2,
 * giving 10.
 */
fun binomial (n: Int, k: Int): Int {
    var x2 = n - k
    var x1 = k
    if (x2 > x1) {
        // swap variables so x2 = min(k, n - k)
        val tmp = x2
        x2 = x1
        x1 = tmp
    }
    var r = 1
    var d = 1
    var i = n
    while (i > x1) {
        r *= i
        if (d <= x2) {
            r /= d
            d++
        }
        i--
    }
    while (d <= x2) {
        r /= d
        d++
    }
    return r
}

// region Label wrappers
fun wrap(value: Any): LocalizedLabel {
    // On a miss, strings become StringLabel and other values ValueLabel; if another label was
    // stored for the value meanwhile, putIfAbsent returns that one instead of the new label.
    val cache = LocalizedLabel.cache
    return cache[value] ?: (if (value is String) StringLabel(value) else ValueLabel(value)).let { newLabel ->
        return cache.putIfAbsent(value, newLabel) ?: newLabel
    }
}

// endregion

fun createTransitionSet(spec: TransitionSetSpec, locale: LocaleInfo): TransitionSet =
    TransitionSet()
        .addTransition(Fade())
        .addTransition(SlideTransition(spec.direction.resolve(locale), null))
        .setInterpolator(StandardInterpolator())


/**
 * A delegate of another type makes the cast throw rather than return null.
 */
internal fun BinaryVersionInfo.findMetadataClass(classId: ClassId, jvmMetadataVersion: JvmMetadataVersion): ClassData? {
    return loadKotlinClassData(classId, jvmMetadataVersion)?.delegate as ClassData?
}



/**
 * Returns a start and end label pair; a missing side stays null and a lone date goes through
 * formatDate. With both, matching years that also match the year of f0_2.f() omit the year on
 * both, matching years otherwise show it only on the end, and differing years show it on both.
 */
internal fun formatDateRange(startDate: Long?, endDate: Long?): CallbackBinder{
    if (startDate == null && endDate==null){
        return  CallbackBinder( null,  null)
    }else if(startDate == null && endDate != null){
        return CallbackBinder(
            null,
            formatDate(endDate)
        )
    }else if(startDate != null && endDate == null){
        return CallbackBinder(
            formatDate(startDate),
            null
        )
    }else {
        val today = f0_2.f()
        val startCalendar = f0_2.g(null)
        // Both are non-null here because the earlier branches covered every other combination.
        startCalendar.timeInMillis = startDate!!
        val endCalendar = f0_2.g(null)
        endCalendar.timeInMillis = endDate!!
        return if (startCalendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR)) {
            if (startCalendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)) { // Scenario #1: Both start and end dates are in the current year
                CallbackBinder(
                    formatDateMonthDay(startDate, Locale.getDefault()),
                    formatDateMonthDay(endDate, Locale.getDefault())
                )
            } else { // Scenario #2: Start and end in same year that is not this year
                CallbackBinder(
                    formatDateMonthDay(startDate, Locale.getDefault()),
                    formatDateWithYear(endDate, Locale.getDefault())
                )
            }
        } else { // Scenario #3: Start and end in different years
            CallbackBinder(
                formatDateWithYear(startDate, Locale.getDefault()),
                formatDateWithYear(endDate, Locale.getDefault())
            )
        }
    }
}


/**
 * Omits the year when the date's calendar year matches that of f0_2.f(), otherwise includes it.
 */
internal fun formatDate(date: Long): String {
    val today = f0_2.f()
    val calendar = f0_2.g(null)
    calendar.timeInMillis = date
    return if (today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) { formatDateMonthDay(date, Locale.getDefault()) }
    else { formatDateWithYear(date, Locale.getDefault()) }
}

internal fun formatDateMonthDay(date: Long, locale: Locale): String {
    return f0_2.b("MMMd", locale).format(Date(date))
}

internal fun formatDateWithYear(date: Long, locale: Locale): String {
    return f0_2.b("yMMMd", locale).format(Date(date))
}

/**
 * Sums the parts into n, then for each part but the last tries every p below it, counting ways to
 * spread the remaining total tot over the later parts with binomial(tot - 1, size - 2) and
 * subtracting cases bounded by min. An empty array returns 0.
 */
fun countPartitions(
    partition: IntArray,
    min: Int,
    acute: Boolean
): Int {
    var tot: Int
    var n = 0

    for (i in partition) {
        n += i
    }
    var count = 0
    var mask = 0
    val last = partition.size - 1
    for (i in 0 until last) {
        mask = mask or (1 shl i)
        var p = 1
        while (p < partition[i]) {
            tot = n - p
            val size = partition.size - i
            val k = size - 2
            var c = binomial(
                tot - 1,
                k
            )

            // mask is nonzero on the first p of each part and zero afterwards, since bit i is set
            // before the loop, cleared after each pass, and lower bits were cleared earlier; so
            // this correction applies only from p = 2.
            if (acute && mask == 0) {
                val over = tot - (size - 1)
                if (over >= size - 1) {
                    c -= binomial(
                        tot - size,
                        k
                    )
                }
            }

            // With more than two parts left, each x from tot - k down to min + 1 subtracts
            // binomial(tot - x - 1, size - 3), weighted by the count of later parts; with exactly
            // two, one case is removed when tot exceeds min.
            if (size - 1 > 1) {
                var product = 0
                var x = tot - k
                while (x > min) {
                    product += binomial(
                        tot - x - 1,
                        size - 3
                    )
                    --x
                }
                c -= (partition.size - 1 - i) * product
            } else if (tot > min) {
                --c
            }
            count += c
            ++p
            mask = mask and (1 shl i).inv()
        } // end while

        // For a part of at least 1 the loop ends with p equal to that part, so n becomes the sum
        // of the parts after it.
        n -= p
    } // end for

    return count

}


/**
 * Reading LocalConfiguration subscribes the caller to configuration changes; only the night bits
 * of uiMode are compared, so an undefined mode gives false.
 */
@Composable
internal fun isNightMode(): Boolean {
    val configuration = LocalConfiguration.current
    return (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}

/**
 * Dropped logs its reason and then each event, Warning logs each entry of errors, and Valid logs
 * nothing; each entry is written as sequence, colon, text.
 */
fun logDroppedReasons(logger: Logger2, tag: String, outcome: ValidationOutcome){
    when(outcome){
        is Dropped ->
        {Logger2.log(tag, "Dropped. Reason: " + outcome.reason)
        for (event in outcome.events) {
            Logger2.log(tag, "" + event.sequence + ": " + event.text) } }
        is Warning ->{
            for (event in outcome.errors){
                Logger2.log(tag, "" + event.sequence + ": " + event.text)
        } }
        is Valid -> { } // No action needed for success
    }
}

/**
 * Null and non-String receivers give false.
 */
fun Any?.containsTemplate(): Boolean {
    return (this is String) && (this.contains("@{"))
}


/**
 * Builds by type ordinal: 0 fade, 1 slide in the given direction with the resolved value or null,
 * 2 scale defaulting to 1, 4 a set of recursively built children, 3 and 5 null, any other throws.
 * Exiting reads spec.to, entering spec.from.
 */
fun createTransition(
    spec: TransitionSpec,
    direction: SlideDirection,
    isExit: Boolean,
    localeInfo: LocaleInfo,
): Transition? {
    val type = spec.type.resolve(localeInfo)
    // Select the value source based on isExit
    val if2 = if (isExit) spec.to else spec.from


    val transition = when (type.ordinal) {
        0 -> Fade()
        1 -> SlideTransition(direction, if2?.resolve(localeInfo)?.toFloat())
        2 -> ScaleTransition(if2?.resolve(localeInfo)?.toFloat() ?: 1.0f)
        3 -> null
        4 -> TransitionSet().apply {
            // Children that come back null are skipped; each child is built with the same
            // direction and exit flag.
            spec.children?.forEach { childSpec -> createTransition(childSpec, direction, isExit, localeInfo)?.let { addTransition(it) } }
        }
        5 -> null
        else -> throw NoWhenBranchMatchedException()
    }
    // Applied only when a transition exists; on a TransitionSet, Android passes the duration on to
    // every child, overriding the children's own.
    transition?.duration = spec.duration.resolve(localeInfo)
    transition?.interpolator = spec.interpolator.resolve(localeInfo).toInterpolator()

    return transition
}
