/*
 * Holds the page, limit, notification-count preferences and listener for a notification fetch. The
 * constructor assigns every final field and then starts NotificationFetchTask's network phase.
 */
package numero.api;

import android.content.Context;
import android.content.SharedPreferences;

import app.model.BaseResponse2;

public final class NotificationListLoader extends ApiRequest2 {

    public final int page;
    public final int limit;

    public final SharedPreferences prefs;

    public NumbersCallback listener;

    public BaseResponse2 result;

    public NotificationListLoader(Context context, int page, int limit){
        super(context);

        this.prefs = context.getSharedPreferences("notific_count", Context.MODE_PRIVATE);

        this.page = page;
        this.limit = limit;

        this.executor.execute(new NotificationFetchTask(this, 0));
    }
}
