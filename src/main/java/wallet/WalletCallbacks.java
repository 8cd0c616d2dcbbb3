/*
 * Serves MyWalletActivity as both its toolbar back-click listener, which forwards to
 * onBackPressed, and its balance callback, which writes the balance into creditValue with a
 * euro-sign prefix.
 */
package wallet;

import android.widget.TextView;

import formatting.OfferFormatter;

import numero.api.BalanceCallback;
import numero.bean.balance.BalanceResponse;
import numero.user.wallet.MyWalletActivity;

import org.linphone.toolbars.TopActionBarFragment;

public final class WalletCallbacks implements TopActionBarFragment.OnBackClickListener,  BalanceCallback {
    public final MyWalletActivity activity;

    public WalletCallbacks(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        this.activity.onBackPressed();
    }

    @Override
    public void onBalanceLoaded(BalanceResponse result) {
        // A null response leaves the previous credit text unchanged.
        if (result != null) {
            TextView creditValue = activity.creditValue;
            OfferFormatter.setPrefixedText(new StringBuilder("€"), result.balance, creditValue);
        }
    }
}
