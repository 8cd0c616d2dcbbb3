/*
 * Builds a notification from one JSON object of the server's list, mapping keys to fields; the
 * time comes from "date". optString turns a missing key into an empty string rather than null, so
 * payload is the only field that can be null.
 */
package app.notifications.model;

import org.json.JSONObject;

import app.ui2.NotificationPayload;

/**
 * One notification of the notification center: its id, type (what a tap opens), texts, time (Unix
 * seconds, as a string), image, extra payload and whether it was read ("1").
 */
public final class NotificationItem {
    public String id;
    public String type;
    public String title;
    public String message;
    public String timestamp;
    public String image;
    public String readFlag;
    public NotificationPayload payload;

    /** An item of the server's notification list. */
    public static NotificationItem fromJson(JSONObject json) {
        NotificationItem item = new NotificationItem();
        item.id = json.optString("id");
        item.type = json.optString("type");
        item.title = json.optString("title");
        item.message = json.optString("message");
        item.timestamp = json.optString("date");
        item.image = json.optString("image");
        // A missing read_flag defaults to "0", so such an item is treated as not read.
        item.readFlag = json.optString("read_flag", "0");
        JSONObject payload = json.optJSONObject("payload");
        // Without a payload object the field stays null, so code that reads it must check.
        item.payload = payload == null ? null : new NotificationPayload(payload);
        return item;
    }
}
