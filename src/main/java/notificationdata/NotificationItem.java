/*
 * Parsed from one object of the server's list, with optString filling any missing text field.
 */
package notificationdata;

import org.json.JSONObject;

/** One coin notification of the coins notification centre; readStatus "1" once read. */
public class NotificationItem {
    public String id;
    public String title;
    public String message;
    public String date;
    public String readStatus;

    /** An item of the server's coins notifications list. */
    public static NotificationItem fromJson(JSONObject json) {
        NotificationItem item = new NotificationItem();
        item.id = json.optString("id");
        item.title = json.optString("title");
        item.message = json.optString("message");
        item.date = json.optString("date");
        // A missing read_status defaults to "0", so the row shows as unread.
        item.readStatus = json.optString("read_status", "0");
        return item;
    }
}
