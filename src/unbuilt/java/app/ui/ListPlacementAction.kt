/*
 * Places every Placeable in items at offset 0,0 within the given scope, in list order. Kinds 0 and
 * 1 use placeRelative, kind 2 uses place, and any other kind uses placeWithLayer. An element that
 * is not a Placeable makes the cast throw.
 */
package app.ui

import java.util.ArrayList

import kotlin.jvm.internal.Lambda

import placement.Notification
import placement.Placeable

class ListPlacementAction(
    val items: ArrayList<*>,
    val kind: Int
) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val e = p1 as Notification
                for (j in 0 until items.size) {
                    e.placeRelative(items[j] as Placeable, 0, 0)
                }
            }
            1 -> {
                val e = p1 as Notification
                val lastIndex = items.lastIndex
                // The loop body runs before the end test, so this check is what stops an empty
                // list from indexing item 0.
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        e.placeRelative(items[i] as Placeable, 0, 0)
                        if (i == lastIndex) break
                        i++
                    }
                }
            }
            2 -> {
                val e = p1 as Notification
                for (j in 0 until items.size) {
                    e.place(items[j] as Placeable, 0, 0)
                }
            }
            else -> {
                val e = p1 as Notification
                for (j in 0 until items.size) {
                    e.placeWithLayer(items[j] as Placeable, 0, 0)
                }
            }
        }
    }
}
