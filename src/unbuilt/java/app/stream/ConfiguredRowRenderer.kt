/*
 * Captures the arguments of one RowItems.RowItem call and replays them each time it is invoked
 * with a composer.
 */
package app.stream

import androidx.compose.runtime.o_2
import itemmodifier.ItemModifier
import rowui.RowItems

class ConfiguredRowRenderer(
    private val id: Int,
    private val selected: Boolean,
    private val minWidth: Float,
    private val maxWidth: Float,
    private val modifier: ItemModifier?,
    private val changedFlags: Int
) : Function2<o_2, Int, Unit> {

    override fun invoke(composer: o_2, changed: Int) {
        // The incoming changed value is ignored; the stored changedFlags, with bit 0 forced on, go
        // through b_2.G instead.
        val flags = androidx.compose.runtime.b_2.G(changedFlags or 1)
        RowItems.RowItem(id, selected, minWidth, maxWidth, modifier, composer, flags)
    }
}
