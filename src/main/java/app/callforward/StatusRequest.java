/*
 * Holds the response that StatusFetchTask fills and the listener it calls. response must be set
 * before the task runs, because the task writes into it.
 */
package app.callforward;

import android.content.Context;

import app.model.BaseResponse2;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;

/** Reads the forwarding settings; run by StatusFetchTask mode 0. */
public final class StatusRequest extends ApiRequest2 {
    public BaseResponse2 response;
    public ActivityCallback listener;

    public StatusRequest(Context context) {
        super(context);
    }
}
