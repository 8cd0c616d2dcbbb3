/*
 * Starts its load from the constructor. The listener is read only when the answer is posted back,
 * so setting it on the main thread right after construction is in time.
 */
package requests;

import android.content.Context;

import app.model.BaseResponse2;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;

/**
 * Loads the World Cup plan (RequestRunnable kind 1) as soon as it is made; the answer (data:
 * app.esim.model.EsimPlan) goes to listener.
 */
public final class WorldCupOfferRequest extends ApiRequest2 {
    public BaseResponse2 response;
    public ActivityCallback listener;

    public WorldCupOfferRequest(Context context) {
        super(context);
        executor.execute(new RequestRunnable(this, 1));
    }
}
