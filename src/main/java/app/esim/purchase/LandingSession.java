package app.esim.purchase;

import android.content.Context;

import numero.api.ActivityCallback;
import app.model.BaseResponse2;
import numero.api.ApiRequest2;

/**
 * The purchase verification screen's request (numero.tasks.TaskRunnable kind 16 sends body, the code typed,
 * and hands the answer to callback). All fields start null; the constructor only passes the context to ApiRequest2.
 */
public final class LandingSession extends ApiRequest2 {
    public String body;
    public BaseResponse2 response;
    public ActivityCallback callback;

    public LandingSession(Context context) {
        super(context);
    }
}
