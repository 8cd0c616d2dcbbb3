/*
 * Scroll listener for list views that calls loadMore once each time the visible end comes within
 * threshold items of the list's end. It then waits until the item count grows before it can fire
 * again.
 */
package numero.component;

import android.widget.AbsListView;

public abstract class LazyLoader implements AbsListView.OnScrollListener {
    private boolean loading = true;
    private int previousTotal = 0;
    private int threshold = 10;

    private static final int DEFAULT_THRESHOLD = 10;

    public LazyLoader() {
        this.threshold = DEFAULT_THRESHOLD;
    }

    public LazyLoader(int threshold) {
        this.threshold = threshold;
    }

    public abstract void loadMore(AbsListView view, int page, int totalItemCount,
                                  int lastItem);

    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // With threshold 10 and 50 items, first 36 plus 5 visible gives 41, which is at least 40.
        // loadMore runs, and it cannot run again until the count exceeds 50.
        if (!loading && (firstVisibleItem + visibleItemCount) >= (totalItemCount - threshold)) {
            loading = true;
            loadMore(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
