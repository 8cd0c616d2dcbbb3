/*
 * Callback that receives the parsed balance response, which may be null.
 */
package numero.api;

import numero.bean.balance.BalanceResponse;

public interface BalanceCallback {
    void onBalanceLoaded(BalanceResponse response);
}
