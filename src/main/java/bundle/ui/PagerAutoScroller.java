/*
 * Advances the activity's view pager one page per two-second countdown, looping back to the first
 * page after the last. Each run ends in onFinish, which moves the pager and then starts
 * activity.countDownTimer again.
 */
package bundle.ui;

import android.os.CountDownTimer;

import app.guide.GuidePagerAdapter;
import numero.virtualmobile.bundles.countries.BundleCountriesActivity;

public final class PagerAutoScroller extends CountDownTimer {
    public final BundleCountriesActivity activity;
    public final GuidePagerAdapter adapter;

    public PagerAutoScroller(BundleCountriesActivity activity, GuidePagerAdapter adapter) {
        // 2000 ms in total with 1000 ms ticks; onTick is empty, so only the finish matters.
        super(2000, 1000);
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onFinish() {

        BundleCountriesActivity a = activity;

        // Advance to the next page, wrapping to the first, then restart the timer
        int i = a.viewPager.getCurrentItem();
        // Example with 3 pages: index 2 goes to 0, index 0 goes to 1.
        int x = i == adapter.pages.size() - 1 ? 0 : i + 1;
        a.viewPager.setCurrentItem(x, true);
        // Restarts whichever timer the activity holds, which keeps this loop running while that
        // field refers to this instance.
        a.countDownTimer.start();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
