package app.zoom

import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller
import app.dispatch5.MultiTypeDispatcher
import com.ortiz.touchview.TouchImageView

class ZoomTouchListener(private val view: TouchImageView) : View.OnTouchListener {
    private val lastTouch = PointF()

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (view.drawable == null) {
            TouchImageView.l(view, GestureState.NONE)
            return false
        }

        if (view.f) {
            view.I!!.onTouchEvent(event)
        }
        view.J!!.onTouchEvent(event)

        val currentTouch = PointF(event.x, event.y)

        // In other states, such as ZOOM, no dragging happens, but the matrix is still applied
        // below.
        if (view.k == GestureState.NONE || view.k == GestureState.DRAG || view.k == GestureState.FLING) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastTouch.set(currentTouch)
                    // A new touch stops any running fling by setting its view to NONE and
                    // force-finishing its OverScroller before the drag starts.
                    view.u?.let { fling ->
                        fling.f?.let { edge ->
                            TouchImageView.l(fling.g as TouchImageView, GestureState.NONE)
                            ((edge as MultiTypeDispatcher).target as OverScroller).forceFinished(true)
                        }
                    }
                    TouchImageView.l(view, GestureState.DRAG)
                }

                MotionEvent.ACTION_MOVE -> {
                    if (view.k == GestureState.DRAG) {
                        val dx = currentTouch.x - lastTouch.x
                        val dy = currentTouch.y - lastTouch.y
                        // Panning happens only along an axis where the value k or j returns
                        // exceeds A or B. Otherwise that axis's movement is dropped.
                        val scrollX = if (TouchImageView.k(view) > view.A) dx else 0f
                        val scrollY = if (TouchImageView.j(view) > view.B) dy else 0f

                        view.c!!.postTranslate(scrollX, scrollY)
                        view.o()
                        // lastTouch moves to the current point so that the next move measures only
                        // its own change.
                        lastTouch.set(currentTouch.x, currentTouch.y)
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                    TouchImageView.l(view, GestureState.NONE)
                }
            }
        }

        view.imageMatrix = view.c
        view.L?.onTouch(v, event)
        return true
    }

}
