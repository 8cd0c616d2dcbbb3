/*
 * Watches a view group's touch events and starts nested scrolling once a mainly horizontal drag
 * reaches the touch slop. A down event records the start point, and a move checks the distance. An
 * up or cancel clears the drag flag and stops nested scrolling. The constructor enables nested
 * scrolling on the view.
 */
package app.touch;

import android.view.MotionEvent;
import android.view.ViewGroup;

import app.view.SupportFragment;
import app.view.ViewSupport;

import java.util.WeakHashMap;

public final class TouchSlopDetector {
    public final ViewGroup view;
    public final float touchSlop;
    public boolean dragging;
    public float downX;
    public float downY;

    public TouchSlopDetector(ViewGroup view, float touchSlop) {
        this.view = view;
        // Reading the shared map makes sure the helper class is initialised first.
        WeakHashMap registry = ViewSupport.views;
        SupportFragment.setNestedScrollingEnabled(view, true);
        this.touchSlop = touchSlop;
    }

    public final void handleTouch(MotionEvent event) {
        int action = event.getAction();
        // Action codes follow MotionEvent: 0 down, 1 up, 2 move, 3 cancel. getAction keeps
        // pointer-index bits, so secondary pointer events produce other values and are ignored.
        if (action != 0) {
            ViewGroup view = this.view;
            if (action != 1) {
                if (action != 2) {
                    if (action != 3) {
                        return;
                    }
                } else {
                    float absDx = Math.abs(event.getX() - downX);
                    float absDy = Math.abs(event.getY() - downY);
                    // Starts only once per gesture, and only when horizontal movement reaches the
                    // slop and exceeds vertical movement. For example, with slop 8, dx 10 and dy 4
                    // start a drag, while dx 10 and dy 12 do not.
                    if (!dragging && absDx >= touchSlop && absDx > absDy) {
                        dragging = true;

                        WeakHashMap registry = ViewSupport.views;
                        SupportFragment.startNestedScroll(view, 1);
                    }
                    return;
                }
            }
            // Up and cancel both reach here, so nested scrolling is stopped even when no drag
            // began.
            dragging = false;

            WeakHashMap registry = ViewSupport.views;
            SupportFragment.stopNestedScroll(view);

            return;
        }
        downX = event.getX();
        downY = event.getY();
    }
}
