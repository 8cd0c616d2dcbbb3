/*
 * Removes the notification from the adapter's list at once, then posts its id to the delete
 * endpoint on ApiRequest2's executor, away from the main thread. The row is gone from the list
 * even if the server call fails, because that failure is only printed.
 */
package notificationcenter;

import android.app.Dialog;
import android.view.View;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import notificationdata.NotificationItem;

import numero.api.ApiRequest2;
import numero.coins.notification.CoinsNotificationCenter;
import numero.util.UrlConstant;

/** The delete sheet's confirm: the notification is deleted on the server and leaves the list. */
public final class DeleteConfirmListener implements View.OnClickListener {
    public final CoinsNotificationCenter activity;
    public final int pos;
    public final Dialog dialog;

    public DeleteConfirmListener(CoinsNotificationCenter activity, int pos, Dialog dialog) {
        this.activity = activity;
        this.pos = pos;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The item is removed before notifyItemRemoved so the adapter's count already matches, and
        // pos must still point at the item shown when the sheet opened.
        NotificationItem item = activity.adapter.items.remove(pos);
        activity.adapter.notifyItemRemoved(pos);
        ApiRequest2 request = new ApiRequest2(activity);
        request.executor.execute(() -> {
            try {
                HashMap<String, String> params = new HashMap<>();
                // The id is captured from the removed item, so the background task does not depend
                // on the list any more.
                params.put("notification_id", item.id);
                HttpURLConnection connection = request.postURLConnection(new URL(UrlConstant.DELETE_NOTIFICATIONS_coins_center), params);
                // Reading the response code makes the connection send the request and wait for the
                // answer, and the code itself is not checked.
                connection.getResponseCode();
                connection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
