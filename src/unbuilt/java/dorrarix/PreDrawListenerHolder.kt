/*
 * Keeps per-text-view listener state and detaches the stored pre-draw listener from that view's
 * tree observer on request.
 */
package dorrarix

import com.yandex.div.core.view2.divs.widgets.DivLineHeightTextView
import app.dorrarix.AttachStateDispatcher
import predraw.PreDrawListener

internal class PreDrawListenerHolder(
    private val textView: DivLineHeightTextView
) {
    var divBinding: AttachStateDispatcher? = null
    var preDrawListener: PreDrawListener? = null
    var onAttachListener: OnAttachListener? = null
    var hasPendingUpdate: Boolean = false

    /**
     * Удаление [PreDrawListenerHolder.preDrawListener] из [DivLineHeightTextView.viewTreeObserver].
     */
    fun removePreDrawListener() {
        preDrawListener?.let(::removeOnPreDrawListener)
        // Clearing the field after removal means a repeated call touches nothing, and with no
        // listener set the observer is never called.
        preDrawListener = null
    }

    private fun removeOnPreDrawListener(onPreDrawListener: PreDrawListener) {
        with(textView) {
            viewTreeObserver.removeOnPreDrawListener(onPreDrawListener)
        }
    }
}
