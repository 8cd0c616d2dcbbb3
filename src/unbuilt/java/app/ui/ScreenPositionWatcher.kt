package app.ui

import animation.AnimationPolicy
import coroutines.Scopes
import coroutines.TaskScope
import kotlin.coroutines.coroutineContext

/** Re-reads the popup anchor's screen position every frame and updates the popup when it moved. */
class ScreenPositionWatcher(val popupHost: PlayerListener) : suspend (TaskScope) -> Unit {

    override suspend fun invoke(scope: TaskScope) {
        // Each pass waits for the next frame, so the position is checked once per frame until the
        // scope ends.
        while (Scopes.isActive(scope)) {
            // A context carrying an animation policy is not supported here.
            if (coroutineContext[AnimationPolicy.KEY] != null) {
                throw ClassCastException()
            }
            androidx.compose.runtime.b_2.s(coroutineContext).d(FrameCallbacks.IGNORE)

            // The location array is shared and overwritten in place, so the old coordinates must
            // be read before getLocationOnScreen.
            val location = popupHost.locationOnScreen
            val oldX = location[0]
            val oldY = location[1]
            popupHost.anchorView.getLocationOnScreen(location)
            if (oldX != location[0] || oldY != location[1]) {
                popupHost.updateParentBounds()
            }
        }
    }
}
