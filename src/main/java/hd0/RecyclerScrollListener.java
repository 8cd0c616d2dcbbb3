/*
 * Runs on RecyclerView scroll callbacks and starts at most one page load at a time, guarded by the
 * center's isLoading and hasMore flags.
 */
package hd0;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.notifications.NotificationsHolder;
import numero.api.NotificationPageRequest;
import numero.notifications.NotificationCenter;

/**
 * Loads the notification center's next page (10 a page) once the second-to-last row or a later one
 * is fully shown, while more pages may follow: on a scroll, and after a layout (a page that fills
 * the screen without overflowing it can't be scrolled); a null row shows as loading until the page
 * arrives.
 */
public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final NotificationCenter center;

    public RecyclerScrollListener(NotificationCenter center) {
        this.center = center;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        NotificationCenter center = this.center;
        NotificationsHolder adapter = center.adapter;
        // With 10 items the load starts once the last fully visible position is 8 or more (10 -
        // 2); while isLoading is true, further scrolls start nothing.
        if (center.isLoading || !center.hasMore || layoutManager == null
                || layoutManager.findLastCompletelyVisibleItemPosition() < adapter.items.size() - 2) {
            return;
        }
        center.isLoading = true;
        // The page number rises before the request, so it names the page being fetched; the kind-2
        // NotificationCenterAction clears isLoading when that page arrives.
        center.pageNumber++;
        adapter.items.add(null);
        // The insert notice is posted to a later message, because RecyclerView does not allow
        // adapter updates from inside a scroll callback.
        new Handler().post(() -> adapter.notifyItemInserted(adapter.items.size() - 1));
        // 10 is the page size that the threshold above is measured against.
        NotificationPageRequest pageLoader = new NotificationPageRequest(center, center.pageNumber, 10);
        pageLoader.setOnResultListener(new NotificationCenterAction(center, 2));
        center.pageLoader = pageLoader;
    }
}
