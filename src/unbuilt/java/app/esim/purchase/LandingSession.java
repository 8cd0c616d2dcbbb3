package app.esim.purchase;

import android.content.Context;

import app.listeners.ResultListener;
import app.model.BaseResponse2;
import numero.api.ApiRequest2;

/**
 * All fields start null; the constructor only passes the context to ApiRequest2.
 */
public final class LandingSession extends ApiRequest2 {
    public String label;
    public BaseResponse2 response;
    public ResultListener listener;

    public LandingSession(Context context) {
        super(context);
    }
}
