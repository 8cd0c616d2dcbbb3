/*
 * Zero-argument action on an OverlayController. When isOptOut is true, it resets the controller,
 * then enqueues ShowSurveyAction(controller, newState, 3). Otherwise, it calls show(false,
 * newState).
 */
package pollfish

import actions.ShowSurveyAction
import kotlin.jvm.internal.Lambda

internal class OptOutToggleAction(
    val controller: OverlayController,
    val isOptOut: Boolean,
    val newState: Boolean
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        if (isOptOut) {
            controller.reset()
            controller.enqueue(ShowSurveyAction(controller, newState, 3))
        } else {
            controller.show(false, newState)
        }
    }
}
