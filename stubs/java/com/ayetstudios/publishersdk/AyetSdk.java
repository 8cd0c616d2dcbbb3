// Stand-in for the ayeT-Studios publisher SDK (offerwall), which no registry serves. Its server
// can't be reached: init reports initializationFailed, and the SDK never becomes initialized.
package com.ayetstudios.publishersdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import com.ayetstudios.publishersdk.interfaces.UserBalanceCallback;

public final class AyetSdk {
    private AyetSdk() {
    }

    public static void init(Application application, String externalIdentifier, UserBalanceCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::initializationFailed);
    }

    public static boolean isInitialized() {
        return false;
    }

    /**
     * Opens nothing in this stub, unlike ayeT-Studios, which shows its offerwall.
     */
    public static void showOfferwall(Application application, String adSlotName) {
    }
}
