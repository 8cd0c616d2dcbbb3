/*
 * Scales ViewPager pages by their distance from the centre, so the current page is full size and
 * pages one or more positions away shrink to 0.8.
 */
package numero.guideline;

import android.os.Build;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ExpandingViewPagerTransformer implements ViewPager.PageTransformer
{
    private static final float MIN_SCALE = 0.8f;
    private static final float MAX_SCALE = 1f;

    @Override
    public void transformPage(final View view, final float position)
    {
        float realPosition = position;
        if (realPosition < -1)
            realPosition = -1;

        if (realPosition > 1)
            realPosition = 1;

        // Linear in the clamped position: a position of 0.5 or -0.5 gives 0.8 + 0.5 × 0.2 = 0.9.
        final float scale = realPosition < 0 ?
                MIN_SCALE +
                        (realPosition + 1f) * (MAX_SCALE - MIN_SCALE) :
                MIN_SCALE +
                        (1f - realPosition) * (MAX_SCALE - MIN_SCALE);

        view.setScaleX(scale);
        view.setScaleY(scale);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
        {
            view.getParent().requestLayout();
        }
    }
}
