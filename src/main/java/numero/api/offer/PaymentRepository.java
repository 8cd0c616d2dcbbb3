/*
 * Holds the params, listener and last response shared with PaymentIntentTask; unlike the offer
 * repository, its constructor starts no request.
 */
package numero.api.offer;

import android.content.Context;

import brivaren.ui.LiveDataCallback;
import app.model.BaseResponse2;
import numero.api.ApiRequest2;

public final class PaymentRepository extends ApiRequest2 {
    public PaymentParams params;
    public LiveDataCallback listener;
    public BaseResponse2 response;
    public PaymentRepository(Context context) {
        super(context);
    }
}
