/*
 * Reacts to page selection in a ViewPager by moving tracking and view binding from the previously
 * handled tab's content to the newly selected one. currentPage records the last handled page. It
 * starts at -1, so the first selection only starts tracking. Scroll callbacks are ignored.
 */
package app.dispatch4;

import androidx.viewpager.widget.ViewPager;

import app.dorrarix.FilterConfig;
import app.dorrarix.FilterState;
import app.dorrarix.ParameterizedTypeImpl;
import app.dorrarix.TrackerCallback;

import app.filter2.TabItem;
import app.filter2.TabsModel;

import numero.app.util.MenuCallback;

import com.yandex.div.core.view2.divs.widgets.DivTabsLayout;

public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    public final FilterState dorraRix;
    public final MenuCallback tabsPresenter;
    public final ParameterizedTypeImpl binder;
    public final DivTabsLayout tabsLayout;
    /**
     * Positions passed to selectTab are used as indexes into this model's items list.
     */
    public TabsModel tabsData;
    public int currentPage;

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public TabPageChangeListener(
            FilterState dorraRix, MenuCallback tabsPresenter, ParameterizedTypeImpl binder, DivTabsLayout tabsLayout, TabsModel tabsData) {
        this.dorraRix = dorraRix;
        this.tabsPresenter = tabsPresenter;
        this.binder = binder;
        this.tabsLayout = tabsLayout;
        this.tabsData = tabsData;
        currentPage = -1;
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    public final void selectTab(int pageNumber) {
        int previousPosition = currentPage;
        // Re-selecting the page already handled does nothing, so tracking is not restarted.
        if (pageNumber == previousPosition) {
            return;
        }
        ParameterizedTypeImpl binder = this.binder;
        DivTabsLayout tabsLayout = this.tabsLayout;
        FilterState dorraRix = this.dorraRix;
        FilterConfig errorCollector = dorraRix.config;
        // -1 means no page has been handled yet, so there is nothing to stop or unbind.
        if (previousPosition != -1) {
            TabsModel tabsData = this.tabsData;
            // The old tab's tracking and binding are ended before the new tab's begin. For
            // example, moving from page 0 to page 2 stops item 0, unbinds, then starts and binds
            // item 2.
            ParameterizedTypeImpl.stopTracking(dorraRix, tabsLayout, ((TabItem) tabsData.items.get(previousPosition)).content, new TrackerCallback(binder, dorraRix, 0));

            errorCollector.unbindView(tabsLayout);
        }
        // pageNumber must be a valid index into items, otherwise get throws.
        TabItem tabState = (TabItem) tabsData.items.get(pageNumber);
        binder.startTracking(dorraRix, tabsLayout, tabState.content);

        errorCollector.bindView(tabsLayout, tabState.content);

        // Recorded only after the new tab is bound, so if a call above throws, the previous page
        // stays recorded.
        currentPage = pageNumber;
    }
}
