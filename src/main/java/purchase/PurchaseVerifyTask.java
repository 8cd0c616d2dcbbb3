/*
 * Holds the inputs and the single shared response for one purchase check. It does no work itself:
 * PurchaseVerifyRunnable reads these fields and uses the inherited connection helper, executor and
 * handler.
 */
package purchase;

import android.content.Context;

import app.model.BaseResponse2;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;

/**
 * Hands a store purchase of a data top-up to the server, which checks it and adds the package to
 * the eSIM. The caller fills the fields, runs {@link PurchaseVerifyRunnable} kind 1 on the executor
 * and sets the listener; the answer goes to the listener on the main thread.
 */
public final class PurchaseVerifyTask extends ApiRequest2 {
    /**
     * Final and reused: the runnable writes into it in place.
     */
    public final BaseResponse2 response = new BaseResponse2();
    public String esimId;
    public String packageId;
    public String paymentJson;
    public String signature;
    public String extraData;
    public ActivityCallback listener;

    public PurchaseVerifyTask(Context context) {
        super(context);
    }
}
