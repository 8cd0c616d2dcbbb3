/*
 * Deletes one notification after the user confirms. The dialog closes, the item leaves the
 * adapter's list and the unread set at once, and a background POST asks the server to delete it.
 * The local removal neither waits for nor depends on the server.
 */
package app.ui.clicks;

import android.app.Dialog;
import android.view.View;

import com.zensavan.common.utils.NumeroPrefsManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import app.notifications.NotificationsHolder;
import app.notifications.model.NotificationItem;
import numero.api.ApiRequest2;
import numero.notifications.NotificationCenter;
import numero.util.UrlConstant;

/**
 * Confirms the deletion of the notification at position: it leaves the list and the unread set,
 * and the server deletes it.
 */
public final class DeleteConfirmClickListener implements View.OnClickListener {
    public final NotificationCenter center;
    public final Dialog dialog;
    public final int position;

    public DeleteConfirmClickListener(NotificationCenter center, Dialog dialog, int position) {
        this.center = center;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The dialog closes even when the position is no longer valid.
        dialog.dismiss();
        NotificationsHolder adapter = center.adapter;
        // Guards against a position that went stale after the list shrank; in that case nothing
        // else happens.
        if (position < 0 || position >= adapter.items.size()) {
            return;
        }
        NotificationItem item = adapter.items.remove(position);
        // The removal is announced to the adapter right after the item leaves items, which keeps
        // the list and the rows in step.
        adapter.notifyItemRemoved(position);
        if (item != null) {
            NumeroPrefsManager.getInstance().removeFromUnReadNotification(item.id);
            ApiRequest2 request = new ApiRequest2(center);
            // The request runs on the ApiRequest2 executor, and the response code is read but not
            // checked. A failure is only logged, and the item stays removed locally.
            request.executor.execute(() -> {
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("notification_id", item.id);
                    HttpURLConnection connection = request.postURLConnection(new URL(UrlConstant.DELETE_NOTIFICATIONS), params);
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }
}
