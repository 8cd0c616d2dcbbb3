package androidx.compose.runtime

import java.util.ArrayList
import java.util.ConcurrentModificationException

public object q2_2 {
    /**
     * groups holds five ints per group. This returns slot 3 of the given group.
     */
    public fun a(group: Int, groups: IntArray): Int {
        return groups[group * 5 + 3]
    }

    /**
     * Returns the found index, or the insertion point when the location is absent: e returning -3
     * gives 2.
     */
    public fun b(anchors: ArrayList<a_2>, location: Int, effectiveSize: Int): Int {
        var index = e(anchors, location, effectiveSize)
        if (index < 0) {
            index = -(index + 1)
        }
        return index
    }

    public fun c(group: Int, groups: IntArray): Int {
        val address = group * 5
        val offset = groups[address + 4]
        // the stored offset plus the number of bits set when the second field is shifted right by 28
        return Integer.bitCount(groups[address + 1] shr 28) + offset
    }

    public fun d(group: Int, value: Int, groups: IntArray) {
        val address = group * 5 + 1
        // keeps the top six bits and stores the value in the rest
        groups[address] = value or (groups[address] and 0xfc000000.toInt())
    }

    /**
     * anchors must be sorted by effective location. Returns the index, or -(insertionPoint + 1).
     */
    public fun e(anchors: ArrayList<a_2>, location: Int, effectiveSize: Int): Int {
        var high = anchors.size - 1
        var low = 0
        // binary search by anchor location; negative locations are offset by effectiveSize
        while (low <= high) {
            val mid = (low + high) ushr 1
            var anchorLocation = anchors[mid].a
            if (anchorLocation < 0) {
                anchorLocation += effectiveSize
            }
            val comparison = anchorLocation.compareTo(location)
            if (comparison < 0) {
                low = mid + 1
                continue
            }
            if (comparison <= 0) {
                return mid
            }
            high = mid - 1
        }
        return -(low + 1)
    }

    public fun f(): Nothing {
        throw ConcurrentModificationException()
    }
}
