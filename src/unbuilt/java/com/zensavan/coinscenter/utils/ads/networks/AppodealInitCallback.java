/*
 * Forwards the list that Appodeal reports when initialization finishes to
 * AppodealNetwork.onInitCompleted, unchanged.
 */
package com.zensavan.coinscenter.utils.ads.networks;

import com.appodeal.ads.initializing.ApdInitializationCallback;

import java.util.List;

public final class AppodealInitCallback implements ApdInitializationCallback {
    @Override
    public final void onInitializationFinished(List list) {
        AppodealNetwork.onInitCompleted(list);
    }
}
