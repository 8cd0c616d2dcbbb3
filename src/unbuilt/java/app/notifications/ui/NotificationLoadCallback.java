/*
 * Handles notification load results for the center, plus its completion and back-button callbacks.
 * Kind 1 serves the first load: it tells the placeholder fragment the load finished, then shows
 * the list. Any other kind, such as the 2 used by the scroll listener, serves a later page: it
 * clears isLoading and removes the trailing null loading row before showing results.
 */
package app.notifications.ui;

import java.util.ArrayList;

import app.core3.ResultListener;
import app.model.BaseResponse2;
import notification.model.NotificationsList;
import numero.api.NumbersCallback;
import numero.notifications.NotificationCenter;

import org.linphone.toolbars.TopActionBarFragment;

public final class NotificationLoadCallback implements ResultListener, NumbersCallback, TopActionBarFragment.OnBackClickListener {
    public final NotificationCenter center;
    public final int kind;

    public NotificationLoadCallback(NotificationCenter center, int kind) {
        this.kind = kind;
        this.center = center;
    }

    @Override
    public void onResponse(BaseResponse2 result) {
        switch (kind) {
            case 1:
                NotificationCenter center = this.center;
                center.placeholderFragment.onComplete();
                // A null or failed response shows nothing, but the placeholder has already been
                // told to finish.
                if (result == null || !result.isSuccess()) {
                    return;
                }
                NotificationsList data = (NotificationsList) result.data;
                // A missing list becomes empty so showNotifications always gets a non-null list.
                if (data.notifications == null) {
                    data.notifications = new ArrayList<>();
                }
                center.showNotifications(data.notifications);
                return;
            default:
                NotificationCenter center1 = this.center;
                center1.isLoading = false;
                // Drop the loading row that was appended for the next page
                NotificationsHolder adapter = center1.adapter;
                // Runs before the success check, so the loading row goes even when the page fails.
                // With 11 items, index 10 is removed, and the new size, 10, is exactly the removed
                // index passed to notifyItemRemoved.
                adapter.items.remove(adapter.items.size() - 1);
                adapter.notifyItemRemoved(adapter.items.size());
                if (result == null || !result.isSuccess()) {
                    return;
                }

                NotificationsList data1 = (NotificationsList) result.data;
                if (data1.notifications == null) {
                    data1.notifications = new ArrayList<>();
                }
                center1.showNotifications(data1.notifications);
        }
    }

    @Override
    public void onComplete() {
        // Reloads for every kind.
        center.loadNotifications();
    }

    @Override
    public void onBackClick() {
        center.onBackPressed();
    }
}
