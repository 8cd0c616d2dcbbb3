/*
 * Wraps a page-change listener for an RtlViewPager. When pager.o() is true and an adapter is
 * present, it mirrors positions and scroll offsets before forwarding them; otherwise values pass
 * through unchanged. Scroll-state changes are always forwarded as they are.
 */
package rtl.viewpager;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.g_2;

import com.duolingo.open.rtlviewpager.RtlViewPager;

public final class RtlPageChangeListener implements g_2 {

    public final g_2 listener;
    public final RtlViewPager pager;

    public RtlPageChangeListener(RtlViewPager pager, g_2 listener) {
        this.pager = pager;
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int maxWidth = pager.getWidth();

        final PagerAdapter adapter = RtlViewPager.m(pager);
        if (pager.o() && adapter != null) {
            int adapterCount = adapter.getCount();
            int internalOffset = (int) ((1 - adapter.getPageWidth(position)) * maxWidth) + positionOffsetPixels;
            // With 5 full-width pages of 1080 px, position 2 and offset 300 px, the loop moves to
            // 3 with -780, so the listener gets position 1, 780 px and about 0.72.
            while (position < adapterCount && internalOffset > 0) {
                position++;
                internalOffset -= (int) (maxWidth * adapter.getPageWidth(position));
            }

            int offsetPx = -internalOffset;
            position = adapterCount - position - 1;
            positionOffset = offsetPx / (adapter.getPageWidth(position) * maxWidth);
            positionOffsetPixels = offsetPx;
        }

        listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {

        final PagerAdapter adapter = RtlViewPager.n(pager);
        if (pager.o() && adapter != null) {
            int adapterCount = adapter.getCount();
            // The index is mirrored, so in a 5-page adapter page 0 is reported as 4.
            position = adapterCount - position - 1;
        }

        listener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        listener.onPageScrollStateChanged(state);
    }
}
