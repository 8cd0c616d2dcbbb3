/*
 * Filters or reshapes each value before passing it to the wrapped collector, and the index fixed
 * at construction picks the rule. The rules drop true Booleans, project a list, drop nulls, unwrap
 * a store state, or turn a packed size or packed constraints into an ImageSize. Rejected values
 * are dropped silently, but failed store reads throw. Each branch casts value unchecked, so a
 * wrong type throws ClassCastException.
 */
package app.stream

import com.appodeal.ads.services.ua.a_2
import constraints.PackedConstraints
import datastore.DataState
import datastore.FinalFailure
import datastore.ReadFailure
import datastore.StoreState
import datastore.UninitializedState
import errors.UnmatchedStateException
import geometry.PackedSize
import imageloading.SizeDefaults
import kotlinx.coroutines.flow.FlowCollector
import mathutil.MathUtils
import size.Dimensions
import size.ImageSize
import size.Pixels

/**
 * Collector that transforms a value and continues downstream.
 */
class TransformCollector(
    private val collector: FlowCollector<Any?>,
    private val index: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (index) {
            0 -> {
                val c = value as Boolean
                // Only false passes through; a true value is dropped without ending the flow.
                if (c.not()) collector.emit(value)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as List<a_2>
                // Emits a new list of each element's a field in the same order; an empty list
                // emits an empty list.
                collector.emit(list.map { it.a })
            }
            2 -> {
                if (value != null) collector.emit(value)
            }
            3 -> {
                val result = value as StoreState
                // Both failure kinds rethrow their stored error out of emit to the collecting
                // coroutine; only DataState yields a value.
                when (result) {
                    is ReadFailure -> throw result.error
                    is FinalFailure -> throw result.error
                    is DataState -> collector.emit(result.value)
                    is UninitializedState -> throw IllegalStateException(
                        "This is a bug in DataStore. Please file a bug at: " +
                        "https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                    )
                    else -> throw UnmatchedStateException()
                }
            }
            4 -> {
                val z = (value as PackedSize).packedValue
                // 0x7FC000007FC00000 is the packed sentinel for a size without a value
                val zC: ImageSize? = if (z == 0x7FC000007FC00000L) ImageSize.unspecified
                else {
                    val marker = SizeDefaults.defaultValue
                    // A dimension under 0.5 emits nothing, for example width 0.3 with height 40;
                    // NaN also fails these comparisons.
                    if (!(PackedSize.getWidth(z) >= 0.5 && PackedSize.getHeight(z) >= 0.5)) null
                    else ImageSize(
                        if (PackedSize.getWidth(z).isInfinite() || PackedSize.getWidth(z)
                                .isNaN()
                        ) Dimensions.undefined else Pixels(MathUtils.roundToInt(PackedSize.getWidth(z))),
                        if (PackedSize.getHeight(z).isInfinite() || PackedSize.getHeight(z)
                                .isNaN()
                        ) Dimensions.undefined else Pixels(MathUtils.roundToInt(PackedSize.getHeight(z)))
                    )
                }
                if (zC != null) collector.emit(zC)
            }
            else -> {
                val rawValue = (value as PackedConstraints).packedValue
                val marker = SizeDefaults.defaultValue
                val infiniteTwoBits = 3L
                // Bit 0 adds 2 and bit 1 adds 3 to shiftSum, so low bits 0, 1, 2 and 3 give 0, 2,
                // 3 and 5.
                val twoBits = (rawValue and infiniteTwoBits).toInt()
                val shiftR12And1 = (twoBits and 1) shl 1
                val shiftR13And1 = ((twoBits and 2) shr 1) * 3
                val shiftSum = shiftR12And1 + shiftR13And1
                // width and height bits each equal 1 when the stored maximum is zero
                val bits27 = (((1 shl (shiftSum + 13)) - 1) and (rawValue shr 33).toInt())
                val isMax = bits27 - 1 == 0
                // The second field starts right where the first ends, at bit 46 + shiftSum, and
                // takes 18 - shiftSum bits, so the two fields always span 31 bits together.
                val compareResult = (((1 shl (18 - shiftSum)) - 1) and (rawValue shr (shiftSum + 46)).toInt())
                val isMin = compareResult - 1 == 0
                // If either field is exactly 1, nothing is emitted. Otherwise each bounded axis
                // becomes Pixels of its maximum and an unbounded one becomes Dimensions.undefined.
                val value: ImageSize? =
                    if (isMax || isMin) null else ImageSize(
                        if (PackedConstraints.hasBoundedWidth(rawValue)) Pixels(
                            PackedConstraints.getMaxWidth(
                                rawValue
                            )
                        ) else Dimensions.undefined,
                        if (PackedConstraints.hasBoundedHeight(rawValue)) Pixels(
                            PackedConstraints.getMaxHeight(
                                rawValue
                            )
                        ) else Dimensions.undefined
                    )
                if (value != null) collector.emit(value)
            }
        }
    }
}
