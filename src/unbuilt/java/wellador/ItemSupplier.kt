/*
 * A no-argument supplier with three variants that feeds the text action menu. Variants 0 and 1 run
 * their work inside owner.source.observeReads under a key and a request, and return the menu items
 * and a positioner. Variant 1 builds a variant-2 supplier, which measures the anchor's text
 * against the owner's layout coordinates and returns a position.
 */
package wellador

import actionitems.TextActionItems
import app.compose.host.Source
import geometry.Positioner
import layout.Coordinates
import selection.TextActionItemBuilder

class ItemSupplier(
    val owner: ActionModeHost,
    val anchor: Source,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val request = owner.itemsRequest
                val builder = TextActionItemBuilder(anchor, 1)
                // result is assigned only inside the observed block. Reading it throws if
                // observeReads did not run that block.
                lateinit var result: Any
                owner.source.observeReads("dataBuilder", request) { result = builder() }
                return result as TextActionItems
            }
            1 -> {
                val request = owner.positionerRequest
                val api = ItemSupplier(owner, anchor, 2)
                lateinit var result: Any
                owner.source.observeReads("positioner", request) { result = api() as Any }
                return result as Positioner
            }
            else -> {
                val layout = owner.layoutSupplier.invoke() as Coordinates
                val textLayout = anchor.measureText(layout)
                // The position is taken from the window offset of the layout's local origin (0L).
                return textLayout.positionAt(layout.localToWindow(0L))
            }
        }
    }
}
