/*
 * Holds the parsed response and the callback shared with MyEsimsTask. cancel shuts the executor
 * down at once, which stops the delivery step from calling the listener.
 */
package esim.requests;

import android.content.Context;

import numero.api.ApiRequest2;

import app.model.BaseResponse2;
import numero.api.ActivityCallback;

public final class MyEsimsRequest extends ApiRequest2 {
    public BaseResponse2 response;

    public ActivityCallback listener;

    @Override
    public final void cancel() {
        this.executor.shutdownNow();
    }

    public MyEsimsRequest(Context context) {
        super(context);
    }
}
