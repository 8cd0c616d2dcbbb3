/*
 * Holds a ticket id, a callback and a preallocated result. The constructor assigns the id and then
 * queues a DeliveryRunnable with selector 12 on its executor.
 */
package numero.api;

import app.model.BaseResponse2;
import numero.support.TicketDetailsActivity;
import app.adapter.DeliveryRunnable;
import app.dispatch5.TicketCallback;

public final class TicketDetailsRequest extends ApiRequest2 {

    public final String ticketId;

    public TicketCallback callback;

    public final BaseResponse2 result = new BaseResponse2();

    public TicketDetailsRequest(TicketDetailsActivity activity, String id) {
        super(activity);
        this.ticketId = id;
        this.executor.execute(new DeliveryRunnable(this, 12));
    }
}
