/*
 * Places its measured item at the placer's origin; kinds 0 to 2 use plain placement, kind 3
 * absolute placement and any other kind relative placement.
 */
package app.ui

import layout.MeasuredItem
import layout.Placer

class PlacementAction(val placeable: MeasuredItem, val kind: Int) : (Placer) -> Unit {

    override fun invoke(p1: Placer) {
        when (kind) {
            0, 1 -> Placer.place(p1, placeable, 0, 0)
            2 -> Placer.place(p1, placeable, 0, 0)
            3 -> Placer.placeAbsolute(p1, placeable, 0, 0)
            else -> Placer.placeRelative(p1, placeable, 0, 0)
        }
    }
}
