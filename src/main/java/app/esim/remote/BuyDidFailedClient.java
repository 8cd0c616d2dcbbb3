/*
 * Reports a failed number purchase to the server. The constructor stores the number, reason,
 * product id and local plan id, then queues a BuyDidFailedTask of kind 0 on the inherited
 * executor. The listener is called later with the result.
 */
package app.esim.remote;

import android.content.Context;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;

import app.model.BaseResponse2;

public final class BuyDidFailedClient extends ApiRequest2 {
    public final String number;
    /**
     * This field and the two below may be null here. The task replaces a null with an empty string
     * before sending.
     */
    public String reasonFailed;
    public String productId;
    public String localPlanId;
    public BaseResponse2 response = null;
    public ActivityCallback listener;

    public BuyDidFailedClient(Context context, String number, String reasonFailed, String productId, String localPlanId) {
        super(context);
        this.reasonFailed = reasonFailed;
        this.number = number;
        this.productId = productId;
        this.localPlanId = localPlanId;
        this.executor.execute(new BuyDidFailedTask(this, 0));
    }
}
