/*
 * Reacts to an observed value for a DialogWrapper. Kind 0 returns a new ComposeHandlerFactory for
 * that wrapper. Any other kind handles a back press and calls onDismissRequest only when the
 * dialog's properties allow dismissing on back press.
 */
package app.ui

import androidx.compose.runtime.n0_2

import backpress.BackPressCallback

import kotlin.jvm.internal.Lambda

class ComposeStateListener(
    val stateHolder: DialogWrapper,
    val kind: Int
) : Lambda<Any>(1), (Any?) -> Any {
    override fun invoke(observedState: Any?): Any =
        when (kind) {
            0 -> {
                val state = observedState as n0_2
                ComposeHandlerFactory(stateHolder, 0)
            }
            else -> {
                val state = observedState as BackPressCallback
                val h = stateHolder
                if (h.properties.dismissOnBackPress) {
                    h.onDismissRequest.invoke()
                }
                Unit
            }
        }
}
