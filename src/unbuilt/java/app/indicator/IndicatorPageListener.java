/*
 * Forwards ViewPager page selections to a CircleIndicator and ignores scroll callbacks.
 */
package app.indicator;

import androidx.viewpager.widget.ViewPager;

import me.relex.circleindicator.CircleIndicator;

public final class IndicatorPageListener implements ViewPager.OnPageChangeListener {

    public final CircleIndicator indicator;

    public IndicatorPageListener(CircleIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageSelected(int position) {
        CircleIndicator indicator = this.indicator;
        // Returns early when the adapter reached through the indicator's field is null or reports
        // no items, so a position is forwarded only when there are pages.
        if (indicator.m.getAdapter() == null || indicator.m.getAdapter().getCount() <= 0) return;
        indicator.a(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
    @Override
    public void onPageScrollStateChanged(int state) { }
}
