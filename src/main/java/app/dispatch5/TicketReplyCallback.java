/*
 * Single-method callback that TicketConfirmListener implements for new tickets.
 */
package app.dispatch5;

import app.model.BaseResponse2;

/** Receives the server's answer to a ticket or a reply that was sent. */
public interface TicketReplyCallback {
    void onResult(BaseResponse2 response);
}
