/*
 * Scales each ViewPager page by its distance from the centre, so the centred page is drawn at full
 * size and pages one or more positions away shrink to MIN_SCALE.
 */
package numero.virtualmobile.bundles.slider;

import android.os.Build;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ExpandingViewPagerTransformer2 implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;
    private static final float MAX_SCALE = 1f;

    @Override
    public void transformPage(View view, float position) {

        if (position < -1) {
            position = -1;
        }
        if (position > 1) {
            position = 1;
        }

        // With position clamped to [-1, 1], the factor runs from 0.9 at the edges to 1.0 when
        // centred; e.g. position 0.5 gives 0.9 + 0.1 × 0.5 = 0.95.
        float scaleFactor2 = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));

        // Scale the page using a scale factor:
        view.setScaleX(scaleFactor2);
        view.setScaleY(scaleFactor2);
        // Below KitKat the parent is also asked to lay out again after the scale changes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            view.getParent().requestLayout();
        }
    }
}
