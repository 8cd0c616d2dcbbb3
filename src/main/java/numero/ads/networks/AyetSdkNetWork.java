/*
 * Starts the ayeT publisher SDK for the current client and opens its offerwall on request. The
 * constructor stores the activity and calls init, which passes the application and client ID to
 * AyetSdk.init with a callback that only logs balances or an initialization failure. showOfferwall
 * reads AyetSdk.isInitialized() and opens the offerwall on the application only when that is true.
 */
package numero.ads.networks;

import android.app.Activity;
import android.util.Log;

import com.ayetstudios.publishersdk.AyetSdk;
import com.ayetstudios.publishersdk.interfaces.UserBalanceCallback;
import com.ayetstudios.publishersdk.messages.SdkUserBalance;

import com.zensavan.common.utils.NumeroPrefsManager;

public class AyetSdkNetWork {
    private Activity activity;

    public AyetSdkNetWork(Activity activity) {
        this.activity = activity;
        init(activity);
    }

    public void init(Activity activity) {

        // The client ID ties the user's balance in the SDK to this app's user; the callback writes
        // log output only and changes no state.
        AyetSdk.init(activity.getApplication(), NumeroPrefsManager.getInstance().getClientID(), new UserBalanceCallback() {

            @Override
            public void userBalanceChanged(SdkUserBalance balance) {
                Log.d("AyetSdk", "userBalanceChanged - available balance: " + balance.getAvailableBalance());
            }

            @Override
            public void userBalanceInitialized(SdkUserBalance balance) {
                Log.d("AyetSdk", "SDK initialization successful");
                Log.d("AyetSdk", "userBalanceInitialized - available balance: " + balance.getAvailableBalance());
                Log.d("AyetSdk", "userBalanceInitialized - spent balance: " + balance.getSpentBalance());
                Log.d("AyetSdk", "userBalanceInitialized - pending balance: " + balance.getPendingBalance());

            }

            @Override
            public void initializationFailed() {
                Log.d("AyetSdk", "initializationFailed - please check APP API KEY & internet connectivity");

            }

        });
    }

    public void showOfferwall() {

        // Initialization runs asynchronously, so calling this before the success callback just
        // logs and shows nothing.
        if (AyetSdk.isInitialized()) {
            Log.d("AyetSdk", "SDK is ready");
            // Opens the offerwall under the name "NumeroCoins", using the application rather than
            // the activity.
            AyetSdk.showOfferwall(activity.getApplication(), "NumeroCoins");
        } else {
            Log.d("AyetSdk", "SDK is NOT ready");
        }
    }
}
