/*
 * Bundles an optional ad config and a mutable position with renderer, controller and status flags
 * for one activity.
 */
package app.ui.sheet

import android.app.Activity
import ads.render.Controller
import placement.AdConfig
import placement.Position
import rendering.Renderer
import java.lang.ref.WeakReference

class PositionedActivityState(
    val source: AdConfig?,
    var position: Position,
    activity: Activity?,
) {
    var renderer: Renderer? = null
    var controller: Controller? = null
    var enabled: Boolean = true
    var visible: Boolean = true
    var active: Boolean = false
    var dirty: Boolean = false
    /**
     * Held weakly so the activity can still be collected, after which get() returns null.
     */
    var activityRef: WeakReference<Activity?>? = WeakReference(activity)
}
