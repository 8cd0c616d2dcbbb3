/*
 * Posts the notification type on the inherited executor from the constructor and reads a 200 reply
 * line by line. It fills a NotificationsResponse with the total count and the parsed items, then
 * posts it to the handler for the listener.
 */
package numero.api;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import notificationdata.NotificationItem;
import notificationdata.NotificationsResponse;

import numero.util.UrlConstant;

import org.json.JSONArray;
import org.json.JSONObject;

/** Loads the user's coins notifications of one type; the listener gets them on the main thread. */
public final class NotificationsRequest extends ApiRequest2 {
    public interface Listener {
        void onNotifications(NotificationsResponse response);
    }

    public final int type;
    public Listener listener;

    public NotificationsRequest(Context context, int type) {
        super(context);
        this.type = type;
        executor.execute(this::load);
    }

    private void load() {
        // Always delivered non-null. On a failure or a non-200 status it holds whatever a freshly
        // made NotificationsResponse holds.
        NotificationsResponse response = new NotificationsResponse();
        try {
            HashMap<String, String> params = new HashMap<>();
            // The int is sent as decimal text, e.g. 3 becomes "3".
            params.put("type", String.valueOf(type));
            HttpURLConnection connection = postURLConnection(new URL(UrlConstant.GET_MY_NOTIFICATIONS_coins_center), params);
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                StringBuilder body = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                // readLine strips line breaks, which the JSON parser does not need.
                for (String line; (line = reader.readLine()) != null; ) body.append(line);
                // Without a data object, notifications keeps its constructed value. With data but
                // no array, it becomes an empty list.
                JSONObject data = new JSONObject(body.toString()).optJSONObject("data");
                if (data != null) {
                    // optInt gives 0 when total_count is absent.
                    response.totalCount = data.optInt("total_count");
                    JSONArray list = data.optJSONArray("notifications");
                    response.notifications = new ArrayList<>();
                    for (int i = 0; list != null && i < list.length(); i++) {
                        response.notifications.add(NotificationItem.fromJson(list.getJSONObject(i)));
                    }
                }
            }
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        handler.post(() -> {
            // Read on the main thread, so a listener set after construction receives the response.
            if (!executor.isShutdown() && listener != null) listener.onNotifications(response);
        });
    }
}
