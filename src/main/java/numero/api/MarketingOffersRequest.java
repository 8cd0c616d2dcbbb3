/*
 * Shared state between the caller and MarketingOffersTask. The task writes result on the executor
 * thread and reads it back on the main thread to give it to listener.
 */
package numero.api;

import android.content.Context;

import app.model.BaseResponse2;

/**
 * The marketing offers of the user; {@link MarketingOffersTask} kind 0 loads them into result
 * (data: an ArrayList of MarketingOffer) and hands it to listener.
 */
public final class MarketingOffersRequest extends ApiRequest2 {
    public BaseResponse2 result;
    public ActivityCallback listener;

    public MarketingOffersRequest(Context context) {
        super(context);
    }
}
