/*
 * Adds no behavior: run is inherited whole, so it sends exactly the request its parent sends.
 */
package requests;

import android.content.Context;

/**
 * The same calling-credit lists, for the expired tab, which reads the expired one.
 */
public final class MyCallCreditExpiredRequest extends MyCallCreditBalanceRequest {
    public MyCallCreditExpiredRequest(Context context) {
        super(context);
    }
}
