/*
 * Handles pinch gestures for a TouchImageView. On begin it sets the state to ZOOM, and each scale
 * step passes the detector's factor and focus to view.v. On end it sets the state to NONE and, if
 * the zoom has left the range from m to p, posts a ZoomAnimation back to the nearer bound, focused
 * on half of A and B.
 */
package app.zoom

import android.view.ScaleGestureDetector
import com.ortiz.touchview.TouchImageView

class ZoomScaleListener(private val view: TouchImageView) :
    ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        TouchImageView.l(view, GestureState.ZOOM)
        return true
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        view.v(detector.scaleFactor.toDouble(), detector.focusX, detector.focusY, true)
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        super.onScaleEnd(detector)
        TouchImageView.l(view, GestureState.NONE)
        var outside = false
        var clampZoom = 0f
        // For example, with p at 3 and a zoom of 3.4, clampZoom is 3. A zoom between m and p
        // leaves outside false, and nothing is posted.
        if (view.currentZoom > view.p) {
            outside = true
            clampZoom = view.p
        } else if (view.currentZoom < view.m) {
            outside = true
            clampZoom = view.m
        }
        if (outside) {
            val targetZoom = clampZoom
            view.postOnAnimation(
                ZoomAnimation(
                    view,
                    targetZoom,
                    (view.A / 2).toFloat(),
                    (view.B / 2).toFloat(),
                    true
                )
            )
        }
    }
}
