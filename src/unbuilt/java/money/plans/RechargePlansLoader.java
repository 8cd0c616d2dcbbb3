/*
 * Request built on ApiRequest2 whose listener and response fields RechargePlansTask reads and
 * writes while loading plans.
 */
package money.plans;

import android.content.Context;

import app.dalremex.PlansEventListener;
import app.model.BaseResponse2;

import numero.api.ApiRequest2;

public final class RechargePlansLoader extends ApiRequest2 {
    public PlansEventListener listener;
    public BaseResponse2 response;

    public RechargePlansLoader(Context context) {
        super(context);
    }
}
