/*
 * Holds the number, period and amount of one upgrade call, and queues UpgradeNumberTask on the
 * inherited executor from the constructor, so the call starts as soon as the object exists. The
 * task fills result, and listener gets it later.
 */
package numbers.list;

import android.app.Application;

import callbacks.UpgradeCallback;
import app.model.BaseResponse2;

import numero.api.ApiRequest2;

public final class UpgradeStripeRequest extends ApiRequest2 {
    public UpgradeCallback listener;
    public BaseResponse2 result = null;
    public final String number;
    public final String period;
    public final String amount;

    public UpgradeStripeRequest(Application application, String number, String period, String amountStr) {
        super(application);
        this.number = number;
        this.period = period;
        this.amount = amountStr;
        this.executor.execute(new UpgradeNumberTask(this, 0));
    }
}
