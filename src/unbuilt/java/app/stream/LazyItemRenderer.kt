/*
 * Draws the row item at one index of a lazy list. The item is marked selected when its id equals
 * the value read from listState. When the flag test and the composer allow it, the item is
 * skipped.
 */
package app.stream

import androidx.compose.foundation.lazy.a_2
import androidx.compose.runtime.g1_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.v_2
import androidx.compose.runtime.x2_2
import rowui.RowItems

class LazyItemRenderer(
    private val items: List<Int>,
    private val minWidth: Float,
    private val maxWidth: Float,
    private val listState: g1_2
) : Function4<a_2, Int, o_2, Int, Unit> {

    override fun invoke(itemScope: a_2, index: Int, composer: o_2, changed: Int) {
        var flags = changed
        if ((flags and 0x70) == 0) {
            // The 0x70 bits are filled only when the caller left them empty, choosing 32 or 16
            // from composer.d(index).
            flags = flags or (if ((composer as v_2).d(index)) 32 else 16)
        }
        if ((flags and 0x2d1) == 144 && (composer as v_2).D()) {
            (composer as v_2).U()
        } else {
            val id2 = items[index]
            RowItems.RowItem(id2, id2 == (listState as x2_2).j(), minWidth, maxWidth, null, composer, 3456)
        }
    }
}
