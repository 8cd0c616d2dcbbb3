/*
 * Holds the state a LandingFetchTask reads and writes: the parsed response and the controller it
 * reports to.
 */
package esim.requests;

import android.content.Context;

import numero.api.ApiRequest2;

import app.model.BaseResponse2;
import ui.lormetro.list.LormeTroCountriesController;

public final class LandingRequest extends ApiRequest2 {
    public BaseResponse2 response;

    public LormeTroCountriesController listener;

    public LandingRequest(Context context) {
        super(context);
    }
}
