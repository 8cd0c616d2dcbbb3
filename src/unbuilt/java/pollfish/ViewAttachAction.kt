/*
 * Runs one of two UI actions on an ActivityHelper view, chosen by the constructor's kind. Kind 0
 * prepares the view for closing and posts true to the reporter's close flag. Any other kind
 * detaches the view from its current parent and removes its image view. It then re-adds the view
 * as a full-size content view of its Activity and brings it forward. Exceptions inside either try
 * block go to the reporter's onError.
 */
package pollfish

import android.app.Activity
import android.view.ViewGroup
import android.widget.RelativeLayout
import config.Position

private class ViewAttachAction(private val kind: Int, private val view: ActivityHelper) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // prepareClose runs outside the try, so an exception from it is not caught here.
                // The cast assumes the reporter is an ErrorReporter, and a failed cast or post is
                // reported.
                view.prepareClose()
                try {
                    (view.reporter as ErrorReporter).closeFlag.post(true)
                } catch (t: Exception) {
                    view.reporter.onError(ErrorWrapper(t))
                }
            }

            else -> {
                // Android rejects adding a view that still has a parent, so the view is removed
                // from its current parent before addContentView.
                try {
                    // Cleanup before trying to attach
                    if (view.parent != null) (view.parent as ViewGroup).removeView(view)

                    // A failure while removing the image view is only logged as a warning, and
                    // attaching carries on.
                    try {
                        view.imageView?.let(view::removeView)
                    } catch (throwable: Exception) {
                        view.reporter.log(
                            LogLevel2.WARNING,
                            ImageViewRemovalError(throwable)
                        )
                    }

                    // The context must be an Activity; otherwise the cast throws and the outer
                    // catch reports it. The layout params fill the parent in both directions.
                    view.prepareAttach()
                    (view.context as Activity).addContentView(
                        view,
                        RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                        ).apply {
                            // When no position is set, no margin is applied. MIDDLE_LEFT and
                            // MIDDLE_RIGHT get a 16 dp top margin, converted to pixels for this
                            // view.
                            DialerClickListener.position?.also { position ->
                                when (position) {
                                    Position.MIDDLE_LEFT, Position.MIDDLE_RIGHT ->
                                        setMargins(
                                            0,
                                            16.dpToPx(view),
                                            0,
                                            0,
                                        )
                                    else -> Unit
                                }
                            }
                        },
                    )
                    // Focus, layout and z-order are applied only after the view has been attached.
                    view.requestFocus()
                    view.requestLayout()
                    view.bringToFront()
                } catch (t: Exception) {
                    view.reporter.onError(ErrorWrapper(t))
                }
            }
        }
    }
}
