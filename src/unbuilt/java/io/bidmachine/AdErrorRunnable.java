/*
 * Wraps an ad and an error in a Runnable so an ad error callback can be run later; the constructor
 * sets all three fields, and none change afterwards.
 */
package io.bidmachine;

import io.bidmachine.utils.BMError;

public final class AdErrorRunnable implements Runnable {

    public final int type;
    public final BidMachineAd$d ad;
    public final BMError error;

    public AdErrorRunnable(BidMachineAd$d ad, BMError error, int type) {
        this.type = type;
        this.ad = ad;
        this.error = error;
    }

    @Override
    public final void run() {
        // The type picks which error callback of the ad is invoked.
        switch (type) {
            case 0:
                BidMachineAd$d.c(ad, error);
                return;
            // Any type other than 0 lands here.
            default:
                BidMachineAd$d.a(ad, error);
                return;
        }
    }
}
