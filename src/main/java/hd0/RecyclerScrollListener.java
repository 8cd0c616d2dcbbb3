package hd0;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.notifications.NotificationsHolder;
import numero.api.NotificationPageRequest;
import numero.notifications.NotificationCenter;

/**
 * Loads the notification center's next page (10 a page) when the second-to-last row is fully
 * shown, while more pages may follow; a null row shows as loading until the page arrives.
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
        if (center.isLoading || !center.hasMore || layoutManager == null
                || layoutManager.findLastCompletelyVisibleItemPosition() != adapter.items.size() - 2) {
            return;
        }
        center.isLoading = true;
        center.pageNumber++;
        adapter.items.add(null);
        new Handler().post(() -> adapter.notifyItemInserted(adapter.items.size() - 1));
        NotificationPageRequest pageLoader = new NotificationPageRequest(center, center.pageNumber, 10);
        pageLoader.setOnResultListener(new NotificationCenterAction(center, 2));
        center.pageLoader = pageLoader;
    }
}
