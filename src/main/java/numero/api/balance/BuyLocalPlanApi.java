/*
 * All the request work lives in PlanPurchaseRequest, which gets the plan id, signature and store
 * JSON; this class only adds a way to set the listener field it inherits.
 */
package numero.api.balance;

import android.content.Context;

import numero.api.ActivityCallback;
import planapi.PlanPurchaseRequest;

/** A local plan bought in the app store, sent to the server with the store's signature and purchase JSON. */
public class BuyLocalPlanApi extends PlanPurchaseRequest {
    public BuyLocalPlanApi(Context context, String planId, String signature, String storeResponse) {
        super(context, planId, signature, storeResponse);
    }

    public void setOnResponseListener(ActivityCallback listener) {
        this.listener = listener;
    }
}
