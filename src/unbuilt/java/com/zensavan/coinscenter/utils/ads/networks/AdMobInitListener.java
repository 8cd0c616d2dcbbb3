/*
 * Passes the Mobile Ads SDK's initialization-complete status straight to the static
 * AdMob.onInitializationStatus handler, adding no logic of its own.
 */
package com.zensavan.coinscenter.utils.ads.networks;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdMobInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        AdMob.onInitializationStatus(initializationStatus);
    }
}
