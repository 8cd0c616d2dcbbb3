/*
 * Handles a ticket-list response for SupportActivity2 by showing the first ticket's unread count
 * as the tab bar's second badge. A null, failed or empty response leaves the badge unchanged.
 */
package app.dispatch5;

import java.util.ArrayList;

import app.model.BaseResponse2;
import numero.api.ActivityCallback;
import numero.bean.Ticket;
import numero.support.SupportActivity2;

public final class SupportTicketCallback implements ActivityCallback {
    public final SupportActivity2 activity;

    public SupportTicketCallback(SupportActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(BaseResponse2 response) {
        SupportActivity2 activity = this.activity;
        activity.getClass();
        if (response != null && response.isSuccess() && response.data != null) {
            ArrayList tickets = (ArrayList) response.data;
            if (!tickets.isEmpty()) {
                // The count is turned into text by concatenating it with an empty string.
                activity.tabBar.setSecondBadgeText("" + ((Ticket) tickets.get(0)).unreadCount);
            }
        }
    }
}
