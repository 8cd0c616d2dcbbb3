/*
 * A field bag for one top-up: TopUpRunnable reads its inputs and fills the shared response using
 * the inherited executor, handler and connection helper.
 */
package purchase;

import android.content.Context;

import app.model.BaseResponse2;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;

/**
 * A top-up of a data eSIM with its package: the balance pays at once ("NumeroMoney", the default);
 * for a card the server answers the address of its payment page as the response's data. The caller
 * fills the fields, runs {@link TopUpRunnable} kind 2 on the executor and sets the listener; the
 * answer goes to the listener on the main thread.
 */
public final class TopUpTask extends ApiRequest2 {
    public final BaseResponse2 response = new BaseResponse2();
    public String esimId;
    public String packageId;
    /**
     * Sent as payment_method unchanged unless the caller replaces it before running.
     */
    public String paymentMethod = "NumeroMoney";
    public ActivityCallback listener;

    public TopUpTask(Context context) {
        super(context);
    }
}
