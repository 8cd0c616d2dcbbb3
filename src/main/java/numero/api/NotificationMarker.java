/*
 * Holds a code and, when constructed, queues a BackgroundTask with action 8 on the inherited
 * executor.
 */
package numero.api;

import android.content.Context;

import app.background.tasks.BackgroundTask;

public final class NotificationMarker extends ApiRequest2 {

    public final String code;

    public NotificationMarker(Context context, String code) {
        super(context);
        this.code = code;
        executor.execute(new BackgroundTask(this, 8));
    }

}
