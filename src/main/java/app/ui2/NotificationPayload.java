/*
 * Wraps a notification's JSON extras and turns them back into a string.
 */
package app.ui2;

import org.json.JSONObject;

/** The extra data a notification carries (a ticket id, an offer ...), as the server sent it. */
public final class NotificationPayload {
    public final JSONObject json;

    public NotificationPayload(JSONObject json) {
        this.json = json;
    }

    public String toJsonString() {
        // JSONObject.toString gives compact JSON.
        return json.toString();
    }
}
