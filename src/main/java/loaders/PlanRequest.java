/*
 * A request for one full eSIM's plan, built on ApiRequest2 from the screen's context and nothing
 * else.
 */
package loaders;

import android.content.Context;

import numero.api.ApiRequest2;

/**
 * Request for the plan of one full eSIM on the my full eSIM screen; the screen only cancels it when it closes.
 */
public final class PlanRequest extends ApiRequest2 {
    public PlanRequest(Context context) {
        super(context);
    }
}
