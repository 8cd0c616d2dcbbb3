/*
 * A plain holder for one page of items and the server's total count.
 */
package notificationdata;

import java.util.ArrayList;

/** A page of the coins notifications and the count of all of them. */
public class NotificationsResponse {
    public ArrayList<NotificationItem> notifications;
    public int totalCount;
}
