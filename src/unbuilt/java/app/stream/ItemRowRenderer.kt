/*
 * Captures the arguments of one RowItems.ItemRow call, including onChange, and replays them
 * whenever it is invoked with a composer.
 */
package app.stream

import androidx.compose.runtime.o_2
import itemmodifier.ItemModifier
import rowui.RowItems

class ItemRowRenderer(
    private val modifier: ItemModifier?,
    private val value: Int,
    private val startIndex: Int,
    private val onChange: Function1<*, *>,
    private val changedFlags: Int
) : Function2<o_2, Int, Unit> {

    override fun invoke(composer: o_2, changed: Int) {
        // As in ConfiguredRowRenderer, changed is ignored; changedFlags with bit 0 set go through
        // b_2.G.
        val flags = androidx.compose.runtime.b_2.G(changedFlags or 1)
        RowItems.ItemRow(modifier, value, startIndex, onChange, composer, flags)
    }
}
