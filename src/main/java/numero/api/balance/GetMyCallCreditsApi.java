/*
 * Starts the inherited request on its own executor from the constructor, and turns the raw answer
 * into a typed one once a listener is set.
 */
package numero.api.balance;

import android.content.Context;

import numero.bean.BaseResponse;
import requests.MyCallCreditBalanceRequest;

/** The user's calling credits (active, inactive, expired), loaded as soon as it is made; the answer reaches the listener on the main thread. */
public class GetMyCallCreditsApi extends MyCallCreditBalanceRequest {
    public interface OnResponseListener {
        void onResponse(BaseResponse<MyVelvoVioBundleResponse> response);
    }

    public GetMyCallCreditsApi(Context context) {
        super(context);
        executor.execute(this);
    }

    public void setOnResponseListener(OnResponseListener listener) {
        // A null answer passes on as null; data of any other type becomes an empty
        // MyVelvoVioBundleResponse, so a non-null answer always carries a payload. The listener
        // must not be null, since it is called unchecked.
        callback = response -> listener.onResponse(response == null ? null
                : new BaseResponse<>(response, response.data instanceof MyVelvoVioBundleResponse ? (MyVelvoVioBundleResponse) response.data : new MyVelvoVioBundleResponse()));
    }

    /**
     * shutdownNow interrupts a running load and drops queued ones; the executor cannot take new
     * work afterwards.
     */
    public void cancel(boolean mayInterrupt) {
        executor.shutdownNow();
    }
}
