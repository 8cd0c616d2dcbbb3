/*
 * An ApiRequest2 carrying the store purchase response and signature to send, plus the parsed reply
 * and the handler that receives it.
 */
package app.dalremex;

import android.content.Context;

import numero.api.ApiRequest2;

import app.model.BaseResponse2;

public final class PurchaseRequest extends ApiRequest2 {
    public PurchaseResultHandler listener;
    public BaseResponse2 response;
    public String signature;
    public String storeResponse;

    public PurchaseRequest(Context context) {
        super(context);
    }
}
