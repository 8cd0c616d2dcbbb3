/*
 * Wraps one BalanceApi so callers can use a typed balance listener. The wrapper creates the api
 * once and forwards each of its responses to the listener set on it.
 */
package numero.api;

import android.content.Context;

import numero.bean.balance.BalanceResponse;

/** Loads the wallet balance through {@link BalanceApi}, for callers that listen with {@link OnGetBalanceResponseListener}. */
public final class GetBalanceApi {
    public interface OnGetBalanceResponseListener {
        void onGetBalanceResponse(BalanceResponse response);
    }

    public final BalanceApi api;

    public GetBalanceApi(Context context) {
        api = new BalanceApi(context);
    }

    public void setOnGetBalanceResponseListener(OnGetBalanceResponseListener listener) {
        // Replaces any earlier listener. The method reference is bound here, so passing null
        // throws NullPointerException at once.
        api.listener = listener::onGetBalanceResponse;
    }
}
