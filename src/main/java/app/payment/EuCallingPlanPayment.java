/*
 * Holds the inputs and listener of a Europe calling bundle payment for EuCallingPlanPaymentTask,
 * which reads the three strings and the listener when it runs. Constructing this object sends
 * nothing.
 */
package app.payment;

import android.content.Context;

import app.model.BaseResponse2;
import numero.api.ActivityCallback;
import numero.api.ApiRequest2;

/**
 * Opens a local-currency payment (the start button) for a Europe calling bundle; the caller sets
 * the fields and runs EuCallingPlanPaymentTask on the executor. The response (data the address of
 * the payment page) reaches listener on the main thread, null when the request fails.
 */
public final class EuCallingPlanPayment extends ApiRequest2 {
    public BaseResponse2 result;
    public String euBundleId;
    public String receiptEmail;
    public String captchaResponse;
    public ActivityCallback listener;

    public EuCallingPlanPayment(Context context) {
        super(context);
    }
}
