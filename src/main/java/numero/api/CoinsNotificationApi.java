package numero.api;

import app.adapter.DeliveryRunnable;

import numero.coins.notification.CoinsNotificationDetails;

public final class CoinsNotificationApi extends ApiRequest2 {


    public final String notificationId;

    public CoinsNotificationApi(CoinsNotificationDetails context, String id) {
        super(context);
        notificationId = id;
        // Queued during construction, so notificationId must be assigned before this line.
        executor.execute(new DeliveryRunnable(this, 20));
    }

}
