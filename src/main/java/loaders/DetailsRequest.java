/*
 * A request for one full eSIM's details, built on ApiRequest2 from the screen's context and
 * nothing else.
 */
package loaders;

import android.content.Context;

import numero.api.ApiRequest2;

/**
 * Request for the details of one full eSIM on the my full eSIM screen; the screen only cancels it when it closes.
 */
public final class DetailsRequest extends ApiRequest2 {
    public DetailsRequest(Context context) {
        super(context);
    }
}
