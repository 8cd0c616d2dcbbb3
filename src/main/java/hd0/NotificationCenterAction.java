/*
 * Routes the notification center's retry, back-arrow and page-result callbacks to the center, with
 * one instance per kind. Retry reloads from the start, and back defers to the center's back
 * handling. A page result first hides the placeholder's loading. For a further page it then clears
 * the loading flag and removes the trailing null row, before any notifications are shown.
 */
package hd0;

import java.util.ArrayList;

import app.core3.ResultListener;
import app.model.BaseResponse2;
import app.notifications.NotificationsHolder;
import app.notifications.model.NotificationItem;
import numero.api.ActivityCallback;
import numero.notifications.NotificationCenter;

import org.linphone.toolbars.TopActionBarFragment;

/**
 * The notification center's callbacks, by kind: 0 the placeholder's retry (loads again); 1 the
 * first page of notifications; 2 a further page (drops the loading row first); 3 the back arrow.
 */
public final class NotificationCenterAction implements ResultListener, ActivityCallback, TopActionBarFragment.OnBackClickListener {
    public final NotificationCenter center;
    public final int kind;

    public NotificationCenterAction(NotificationCenter center, int kind) {
        this.center = center;
        this.kind = kind;
    }

    @Override
    public void onComplete() {
        center.loadNotifications();
    }

    @Override
    public void onBackClick() {
        center.onBackPressed();
    }

    /** data: the page's notifications, an ArrayList of NotificationItem. */
    @Override
    public void onResponse(BaseResponse2 response) {
        NotificationCenter center = this.center;
        center.placeholderFragment.hideLoading();
        // The kind-2 cleanup runs before the success check, so a failed page still ends loading
        // and lets scrolling ask again.
        if (kind == 2) {
            center.isLoading = false;
            NotificationsHolder adapter = center.adapter;
            int last = adapter.items.size() - 1;
            // Only a null last item is removed, which is the loading row the scroll listener adds;
            // an empty list gives last -1 and is skipped.
            if (last >= 0 && adapter.items.get(last) == null) {
                adapter.items.remove(last);
                adapter.notifyItemRemoved(last);
            }
        }
        if (response == null || !response.isSuccess()) {
            return;
        }
        @SuppressWarnings("unchecked")
        ArrayList<NotificationItem> items = response.data instanceof ArrayList ? (ArrayList<NotificationItem>) response.data : new ArrayList<>();
        center.showNotifications(items);
    }
}
