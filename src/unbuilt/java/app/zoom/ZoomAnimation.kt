/*
 * Animates a TouchImageView from its current zoom to targetZoom with accelerate-decelerate easing,
 * while moving the focus point from its start position toward endPoint. init sets the state to
 * ANIMATE_ZOOM and records the start values. Each run then draws one frame and reposts itself with
 * postOnAnimation until the eased ratio reaches 1, and then sets the state back to NONE.
 */
package app.zoom

import android.graphics.PointF
import android.view.animation.AccelerateDecelerateInterpolator
import com.ortiz.touchview.TouchImageView
import geometry.PathBuilder

class ZoomAnimation(
    private val view: TouchImageView,
    private val targetZoom: Float,
    focusX: Float,
    focusY: Float,
    private val stretchBounds: Boolean
) : Runnable {
    private val interpolator = AccelerateDecelerateInterpolator()
    private val startTime: Long
    private val startZoom: Float
    private val startFocusX: Float
    private val startFocusY: Float
    private val startPoint: PointF
    private val endPoint: PointF

    override fun run() {
        // If the drawable is gone, the animation stops at once and the gesture state is reset.
        if (view.drawable == null) {
            TouchImageView.l(view, GestureState.NONE)
            return
        }

        // the animation runs for 500 ms
        val interpolatedRatio = ((System.currentTimeMillis() - startTime).toFloat() / 500)
            .coerceAtMost(1f)
            .let { interpolator.getInterpolation(it) }

        // Dividing by currentZoom turns this frame's absolute zoom into a relative factor. For
        // example, start 1, target 3, ratio 0.5 and current 1.5 give (0.5×2+1)/1.5 ≈ 1.33.
        val zoomFactor = (interpolatedRatio.toDouble() * (targetZoom - startZoom) + startZoom) / view.currentZoom
        view.v(zoomFactor, startFocusX, startFocusY, stretchBounds)

        val interpolatedPoint = PathBuilder.interpolate(
            endPoint.x,
            startPoint.x,
            interpolatedRatio,
            startPoint.x
        ).let { x ->
            PointF(
                x,
                PathBuilder.interpolate(
                    endPoint.y,
                    startPoint.y,
                    interpolatedRatio,
                    startPoint.y
                )
            )
        }

        // The matrix is shifted by the gap between interpolatedPoint and the point view.x returns
        // for the fixed focus, which pulls that point along the path.
        val currentFocus = view.x(startFocusX, startFocusY)
        view.c!!.postTranslate(
            interpolatedPoint.x - currentFocus.x,
            interpolatedPoint.y - currentFocus.y
        )

        view.n()
        view.imageMatrix = view.c

        if (interpolatedRatio < 1f) {
            view.postOnAnimation(this)
        } else {
            TouchImageView.l(view, GestureState.NONE)
        }
    }

    init {
        TouchImageView.l(view, GestureState.ANIMATE_ZOOM)
        startTime = System.currentTimeMillis()
        startZoom = view.currentZoom
        val viewportCoords = view.y(focusX, focusY, false)
        startFocusX = viewportCoords.x
        startFocusY = viewportCoords.y

        val bitmapPoint = view.x(startFocusX, startFocusY)
        startPoint = bitmapPoint
        // endPoint is half of view.A and view.B. For example, 1080 and 1920 give (540, 960).
        endPoint = PointF((view.A / 2).toFloat(), (view.B / 2).toFloat())
    }
}
