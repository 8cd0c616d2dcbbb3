/*
 * This class performs no request itself. The runner named below fills response and calls listener,
 * and both fields live here.
 */
package requests;

import android.content.Context;

import app.model.BaseResponse2;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;

/**
 * The countries that have local calling plans; run by purchase.RequestRunner kind 8, which fills
 * response.data with a DalreMexCountryResponse and hands response to listener.
 */
public final class LocalPlansRequest extends ApiRequest2 {
    public BaseResponse2 response;
    public ActivityCallback listener;

    public LocalPlansRequest(Context context) {
        super(context);
    }
}
