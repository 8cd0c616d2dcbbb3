/*
 * ViewGroup base that does no layout work of its own. Layout requests are ignored, measurement
 * always reports 0 by 0, it reports no children, and invalidation stops here instead of reaching
 * parents. drawChildOf lets callers draw a given view through the standard drawChild, on the
 * native canvas taken from a DisplayMeasurement.
 */
package app.layout;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import app.graphics.CanvasBridge;
import app.graphics.DisplayMeasurement;

public abstract class BaseLayout extends ViewGroup {

    @Override
    public final void forceLayout() {
    }

    @Override
    public final void requestLayout() {
    }

    public BaseLayout(Context context) {
        super(context);
    }

    @Override
    public final ViewParent invalidateChildInParent(int[] location, Rect r) {
        // Returning null ends the upward walk, so parents are not asked to invalidate.
        return null;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    @Override
    public int getChildCount() {
        return 0;
    }

    /**
     * Exposes the protected drawChild so it can be called with a canvas taken from the given
     * scope.
     */
    public final void drawChildOf(
            DisplayMeasurement scope, View child, long drawingTime) {
        super.drawChild(CanvasBridge.nativeCanvas(scope), child, drawingTime);
    }
}
