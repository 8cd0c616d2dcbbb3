/*
 * Holds a notification id and, when constructed, queues a DeliveryRunnable with action 20 on the
 * inherited executor.
 */
package numero.api;

import android.content.Context;

import app.adapter.DeliveryRunnable;

public final class CoinsNotificationApi extends ApiRequest2 {


    public final String notificationId;

    public CoinsNotificationApi(Context context, String id) {
        super(context);
        notificationId = id;
        executor.execute(new DeliveryRunnable(this, 20));
    }

}
