/*
 * Adds two public fields to ApiRequest2: the parsed response and the callback it is meant for,
 * both null until the code running the request sets them.
 */
package esim.purchase;

import android.content.Context;

import app.model.BaseResponse2;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;

/**
 * A request whose parsed result waits in result until BackgroundTask kind 21 hands it to the
 * listener on the main thread; nothing is delivered once the request is cancelled.
 */
public final class ResultCallbackTask extends ApiRequest2 {
    public BaseResponse2 result;
    public ActivityCallback listener;

    public ResultCallbackTask(Context context) {
        super(context);
    }
}
