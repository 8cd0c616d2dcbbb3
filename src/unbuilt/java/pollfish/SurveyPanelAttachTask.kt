/*
 * Attaches or detaches a SurveyOverlayView on its activity when invoked, with kind 0 selecting
 * detach and any other kind selecting attach. Detach removes the content child from the overlay
 * and then the overlay from its parent. Attach moves the content into the overlay and adds the
 * overlay to the Activity as a content view filling both dimensions.
 */
package pollfish

import android.app.Activity
import android.view.ViewGroup
import android.widget.RelativeLayout
import kotlin.jvm.internal.Lambda

internal class SurveyPanelAttachTask(private val view: SurveyOverlayView, private val kind: Int) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        val view = view
        when (kind) {
            0 -> {
                view.removeView(view.content)
                val viewGroup = view.parent
                if (viewGroup != null) {
                    (viewGroup as ViewGroup).removeView(view)
                }
                return Unit
            }
            else -> {
                try {
                    // A view can have only one parent, so the content and the overlay are each
                    // removed from any current parent before being added again.
                    if (view.content.parent != null) {
                        view.removeView(view.content)
                    }
                    view.addView(view.content)

                    if (view.parent != null) {
                        (view.parent as ViewGroup).removeView(view)
                    }
                    (view.context as Activity).addContentView(
                        view,
                        RelativeLayout.LayoutParams(-1, -1)
                    )
                } catch (e: Exception) {
                    // On failure the error is reported, and the activity's requested orientation
                    // is set to the overlay's stored orientation.
                    view.errorChannel.reportError(ErrorWrapper(e))
                    (view.context as Activity).requestedOrientation = view.orientation
                }
                return Unit
            }
        }
    }

}
