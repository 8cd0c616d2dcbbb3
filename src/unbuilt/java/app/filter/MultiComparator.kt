/*
 * Sorts items of several unrelated kinds with one Comparator class: the integer comparatorType
 * picks a branch in compare, and delegate supplies what that branch needs, such as a key selector,
 * a button group, another comparator or a target size. Each branch casts both the delegate and the
 * compared items to its expected types, so a mismatched pairing throws ClassCastException at the
 * first comparison. Types 2 and 3 chain, consulting a wrapped comparator first and reading
 * TrackCandidate fields only on a tie.
 */
package app.filter

import android.util.Pair
import cache.CacheStore
import com.bumptech.glide.c_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import entries.ListEntry
import items.LabeledItem
import logging.MraidLogger
import media.TrackFormat
import mediafile.MediaFileAttributes
import mediapicker.TargetSize
import org.json.JSONObject
import selection.JsonKeySelector
import tracking.TrackingBodyBuilder
import tracks.TrackCandidate
import java.util.Comparator
import kotlin.math.abs

/**
 * Comparator whose ordering is selected by [comparatorType], using [delegate] as its source of keys.
 */
class MultiComparator<T> : Comparator<T> {

    @JvmField
    val delegate: Any
    @JvmField
    val comparatorType: Int

    /**
     * Nothing ties comparatorType to the delegate's type, and any value outside 0 to 6 selects the
     * area branch.
     */
    constructor(delegate: Any, comparatorType: Int) {
        this.delegate = delegate
        this.comparatorType = comparatorType
    }

    // Uses the given comparator first and breaks ties by track format
    constructor(entropyComparator: Comparator<*>) {
        // The wrapped comparator must accept the same items, which branch 2 later casts to
        // TrackCandidate.
        this.delegate = entropyComparator
        this.comparatorType = 2
    }

    @Suppress("UNCHECKED_CAST")
    override fun compare(o1: T, o2: T): Int {
        return when (comparatorType) {
            // 0: JSON objects in descending order of the selected key
            0 -> {
                val selector = delegate as JsonKeySelector
                val obj2 = o2 as JSONObject
                // The value for o2 is passed ahead of the value for o1, the reverse of the
                // argument order used in the other branches.
                val value2 = selector.invoke(obj2) as Comparable<*>?
                val value1 = selector.invoke(o1 as JSONObject) as Comparable<*>?
                c_2.e(value2, value1)
            }

            // 1: Toggle group sorting
            1 -> {
                val buttonA = o1 as MaterialButton
                val buttonB = o2 as MaterialButton

                // First compare checked state
                val checkedCompare = buttonA.isChecked.compareTo(buttonB.isChecked)
                // Booleans order false before true, so unchecked buttons sort ahead of checked
                // ones.
                if (checkedCompare != 0) return checkedCompare

                // Then compare pressed state
                val pressedCompare = buttonA.isPressed.compareTo(buttonB.isPressed)
                if (pressedCompare != 0) return pressedCompare

                // Finally compare by index in group
                val group = delegate as MaterialButtonToggleGroup
                // The position among the group's children is the last tiebreak.
                val indexCompare = group.indexOfChild(buttonA).compareTo(group.indexOfChild(buttonB))
                indexCompare
            }

            2 -> {
                val entropyComparator = delegate as Comparator<T>

                val entropyResult = entropyComparator.compare(o1, o2)
                if (entropyResult != 0) return entropyResult

                val timestampA = (o1 as TrackCandidate).details
                val timestampB = (o2 as TrackCandidate).details
                // Track format order is consulted only when the wrapped comparator reports a tie.
                TrackFormat.ORDER.compare(timestampA, timestampB)
            }

            3 -> {
                // The delegate is itself a MultiComparator, so its own branch decides first.
                val baseComparator = delegate as MultiComparator<T>

                val baseResult = baseComparator.compare(o1, o2)
                if (baseResult != 0) return baseResult

                val locationA = (o1 as TrackCandidate).order
                val locationB = (o2 as TrackCandidate).order
                c_2.e(locationA, locationB)
            }

            4 -> {
                val claimA = (o1 as LabeledItem).label
                val claimsMap = delegate as CacheStore

                // Both labels are read under the same key taken from the CacheStore, and a missing
                // value is passed on as null.
                val valueA = claimA.valueFor(claimsMap.key) as Long?
                val valueB = (o2 as LabeledItem).label.valueFor(claimsMap.key) as Long?

                c_2.e(valueA, valueB)
            }

            // 5: By priority, then by class name
            5 -> {
                val builder = delegate as TrackingBodyBuilder
                // Priorities 3 and 5 give -2, so the item with the lower priority sorts first.
                val delayDiff = builder.priorityOf(o1) - builder.priorityOf(o2)
                if (delayDiff == 0) {
                    // With equal priorities, two objects of the same class compare as equal.
                    o1!!.javaClass.name.compareTo(o2!!.javaClass.name)
                } else {
                    delayDiff
                }
            }

            // 6: By the text of the selected value
            6 -> {
                val primarySelector = delegate as (ListEntry) -> Any
                // Both selected values are turned into text with toString before they are
                // compared.
                val obf1 = primarySelector(o1 as ListEntry).toString()
                val obf2 = primarySelector(o2 as ListEntry).toString()
                c_2.e(obf1, obf2)
            }

            // Otherwise: media closest in area to the target area comes first
            else -> {
                val pair1 = o1 as Pair<*, *>
                val pair2 = o2 as Pair<*, *>
                val attributes1 = pair1.second as MediaFileAttributes
                val width1 = attributes1.getInt("width")
                // Area is height times width, read from the media file attributes.
                val area1 = attributes1.getInt("height") * width1
                val attributes2 = pair2.second as MediaFileAttributes
                val width2 = attributes2.getInt("width")
                val area2 = attributes2.getInt("height") * width2

                val target = delegate as TargetSize
                val diffA = abs(area1 - target.area)
                // With a target area of 10000, a 100x90 file gives a distance of 1000 and a
                // 120x100 file gives 2000, so the first file sorts ahead of the second.
                val diffB = abs(area2 - target.area)

                // Every comparison is logged, so sorting n files logs once per comparison the sort
                // makes.
                MraidLogger.log(
                    "DefaultMediaPicker",
                    "AreaComparator: obj1 - %d, obj2 - %d",
                    diffA,
                    diffB
                )

                // Only distance decides, so files equally far above and below the target compare
                // as equal.
                when {
                    diffA < diffB -> -1
                    diffA > diffB -> 1
                    else -> 0
                }
            }
        }
    }
}
