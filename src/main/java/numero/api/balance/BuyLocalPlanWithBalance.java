/*
 * Sends the plan id to the wallet-purchase endpoint from the constructor, so the request is
 * already under way when the caller sets the listener.
 */
package numero.api.balance;

import android.content.Context;

import java.util.HashMap;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;
import numero.util.UrlConstant;

/**
 * Buys a local plan with the wallet balance; the server takes its price from the balance or refuses.
 * The answer reaches the listener on the main thread, null when the server could not be read.
 */
public class BuyLocalPlanWithBalance extends ApiRequest2 {
    private ActivityCallback listener;

    public BuyLocalPlanWithBalance(Context context, String planId) {
        super(context);
        HashMap<String, String> params = new HashMap<>();
        params.put("local_plan_id", planId);
        post(UrlConstant.Buy_local_plan_with_balance, params, null, response -> {
            // The listener is looked up when the answer arrives, not when the request is sent;
            // with none set, the answer is dropped.
            if (listener != null) {
                listener.onResponse(response);
            }
        });
    }

    public void setOnResponseListener(ActivityCallback listener) {
        this.listener = listener;
    }
}
