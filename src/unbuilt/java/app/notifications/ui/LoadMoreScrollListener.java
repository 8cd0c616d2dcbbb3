/*
 * Loads the next page of notifications as the list nears its end. It bumps the page number,
 * appends a null loading row and creates a loader whose results go to a NotificationLoadCallback
 * of kind 2, which later clears isLoading.
 */
package app.notifications.ui;

import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bundles.BundleActionRunnable;
import numero.api.NotificationListLoader;
import numero.notifications.NotificationCenter;

public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final NotificationCenter center;

    public LoadMoreScrollListener(NotificationCenter center) {
        this.center = center;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        NotificationCenter center = this.center;
        // With 20 items this passes when position 18 is the last fully visible one; the appended
        // null row then moves the trigger point one further down.
        if (!center.isLoading && layoutManager != null &&
                layoutManager.findLastCompletelyVisibleItemPosition() == center.adapter.items.size() - 2) {
            if (center.hasMore) {
                center.pageNumber++;
                NotificationsHolder adapter = center.adapter;
                adapter.items.add(null);
                new Handler().post(new BundleActionRunnable(adapter, 7));
                NotificationListLoader pageLoader = new NotificationListLoader(center, center.pageNumber, 10);
                center.pageLoader = pageLoader;
                pageLoader.listener = new NotificationLoadCallback(center, 2);
            }

            // Set even when hasMore is false, so after the last page this check stops passing and
            // no further loads start.
            center.isLoading = true;
        }
    }
}
