/*
 * Fetches one notification page on the inherited executor from the constructor, sending page and
 * limit as query parameters. A 200 reply is parsed into a BaseResponse2 holding NotificationItem
 * objects, which is posted to the handler. The listener is read on the main thread at delivery, so
 * it may be set after construction.
 */
package numero.api;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.BaseResponse2;
import app.notifications.model.NotificationItem;

/**
 * Loads one page of the notification center as soon as it is made; the listener gets the page's
 * items (data: an ArrayList of NotificationItem), or null when the request failed.
 */
public final class NotificationPageRequest extends ApiRequest2 {
    /**
     * Put into the query as they are, with no range check: page 2 with limit 20 asks for
     * page=2&limit=20.
     */
    public final int page;
    public final int limit;
    public ActivityCallback listener;

    public NotificationPageRequest(Context context, int page, int limit) {
        super(context);
        this.page = page;
        this.limit = limit;
        executor.execute(this::load);
    }

    public void setOnResultListener(ActivityCallback listener) {
        this.listener = listener;
    }

    private void load() {
        // Stays null on a non-200 status as well as on an exception, so the listener cannot tell
        // these two cases apart.
        BaseResponse2 response = null;
        try {
            HttpURLConnection conn = getURLConnection(new URL(
                    "https://api.backend.example/api/v2/notification/list?page=" + page + "&limit=" + limit));
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                JSONObject root = new JSONObject(readBody(conn));
                response = new BaseResponse2();
                response.responseCode = root.getString("response_code");
                response.message = root.getString("response_message");
                ArrayList<NotificationItem> items = new ArrayList<>();
                JSONObject data = root.optJSONObject("data");
                JSONArray list = data == null ? null : data.optJSONArray("notifications");
                // A missing data object or notifications array gives an empty list. An element
                // that is not a JSON object throws, and the whole page becomes null.
                for (int i = 0; list != null && i < list.length(); i++) {
                    items.add(NotificationItem.fromJson(list.getJSONObject(i)));
                }
                response.data = items;
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            response = null;
        }
        // Copied into an effectively final local so the lambda can capture it.
        BaseResponse2 result = response;
        handler.post(() -> {
            // Checked on the main thread: after the executor is shut down nothing is delivered.
            if (!executor.isShutdown() && listener != null) {
                listener.onResponse(result);
            }
        });
    }
}
