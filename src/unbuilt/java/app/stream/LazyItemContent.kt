/*
 * A function object with two modes chosen by mCheckIntervalSeconds. Mode 0 is a composable
 * list-item body: it reads the item index from p2, the composer from p3 and change flags from p4,
 * then shows the Gender at that index with a remembered click handler. Any other mode reads four
 * ints as a rectangle and asks the AutofillManager to autofill a virtual child of the request's
 * view within it.
 */
package app.stream

import androidx.compose.runtime.o_2
import androidx.compose.runtime.v_2
import app.ui.util.showGenderOption
import app.node.LayoutConstraints
import app.autofill.AutofillRequest
import android.view.autofill.AutofillManager

class LazyItemContent(
    val mCheckIntervalSeconds: Int,
    val InstallReferrerClient: Any,
    val testCPI: Any
) :
    Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (mCheckIntervalSeconds) {
            0 -> {
                val id = (p2 as Number).toInt()
                val composer = p3 as o_2
                val changed = (p4 as Number).toInt()
                // Bits 0x70 carry the index's change state. When the caller left them zero, they
                // are filled with 32 or 16 depending on d(id).
                val dirty = if ((changed and 0x70) == 0) {
                    changed or (if ((composer as v_2).d(id)) 32 else 16)
                } else {
                    changed
                }
                // Skips the item when its index is unchanged and recomposition may be skipped.
                if ((dirty and 0x2d1) == 144 && (composer as v_2).D()) {
                    (composer as v_2).U()
                } else {
                    // The index must lie within the list, otherwise get throws.
                    val word: Gender = (InstallReferrerClient as List<Gender>).get(id)
                    // The click value depends only on position: item 0 passes 1 and every other
                    // item passes 2, for example item 3 calls onSelect(2).
                    val curText = if (id == 0) {
                        1
                    } else {
                        2
                    }
                    val title = curText
                    val boxedTitle: Any = title
                    val v = composer as v_2
                    val onSelect = testCPI as (Int) -> Unit
                    val functionChanged = v.f(onSelect)
                    val anyChanged = v.f(boxedTitle) or functionChanged
                    var handleFunction = v.O()
                    // A new mode-0 IndexedInvoker is built and handed to l0 only when either f
                    // call returned true or O() returned n.a. Otherwise the stored handler is
                    // reused.
                    if (anyChanged || handleFunction == androidx.compose.runtime.n.a) {
                        handleFunction = IndexedInvoker(onSelect, title, 0)
                        v.l0(handleFunction)
                    }
                    word.showGenderOption(handleFunction as () -> Unit, v, 0)
                }
            }

            else -> {
                val left = (p1 as Number).toInt()
                val top = (p2 as Number).toInt()
                val right = (p3 as Number).toInt()
                val bottom = (p4 as Number).toInt()
                val request = InstallReferrerClient as AutofillRequest
                // The same bounds Rect is overwritten on each call and passed to requestAutofill
                // with the virtual id taken from the constraints.
                request.bounds.set(left, top, right, bottom)
                val virtualId = (testCPI as LayoutConstraints).id
                (request.platform.manager as AutofillManager).requestAutofill(request.view, virtualId, request.bounds)
            }
        }
    }
}
