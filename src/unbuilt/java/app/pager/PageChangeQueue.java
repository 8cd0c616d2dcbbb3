/*
 * Listens to a ViewPager2 and queues each newly selected page position, then posts a task with
 * that page's items to the controller's dispatcher. Queued pages drain when scrolling stops or,
 * for the very first selection, at once.
 */
package app.pager;

import androidx.viewpager2.widget.ViewPager2;
import app.collections.IndexDeque;
import app.logging.LogConfig;
import app.pages.PageEntry;
import app.severity.LogLevel;
import app.tasks.PageItemsTask;
import java.util.List;

public final class PageChangeQueue extends ViewPager2.OnPageChangeCallback {

    // -1 until the first page has been selected
    public int currentPage;
    public final PagerController host;

    public final IndexDeque pendingPages;

    public PageChangeQueue(PagerController controller) {
        this.host = controller;
        this.currentPage = -1;
        this.pendingPages = new IndexDeque();
    }

    // Hands the items of every queued page to the controller's dispatcher.
    public final void drainQueue() {
        while (!this.pendingPages.isEmpty()) {
            int position = ((Number) this.pendingPages.removeFirst()).intValue();
            LogConfig.getLevel(LogLevel.DEBUG);
            // The position indexes the controller's page list, so that list must still hold an
            // entry at each queued position when the queue drains.
            final PageEntry pageEntry = (PageEntry) this.host.pages.get(position);
            List items = pageEntry.page.config().items();
            if (items != null) {
                this.host.dispatcher.post(new PageItemsTask(this.host, pageEntry, items));
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // In ViewPager2, state 0 is the idle scroll state, so pages chosen during a swipe wait
        // until it settles.
        if (state == 0) {
            drainQueue();
        }
    }

    @Override
    public final void onPageSelected(int position) {
        LogConfig.getLevel(LogLevel.DEBUG);
        // Selecting the page that is already current queues nothing.
        if (this.currentPage == position) {
            return;
        }
        this.pendingPages.addLast(Integer.valueOf(position));
        // The first selection has no scroll to wait for, so it drains at once; currentPage is
        // updated only afterwards, which keeps this check true for that one call.
        if (this.currentPage == -1) {
            drainQueue();
        }
        this.currentPage = position;
    }
}
