/*
 * Passes the confirm action of the offer dialog on to GalteNia: onAction only calls
 * startPaymentFlow, which carries out the rest of the payment.
 */
package app.galtenia.dialogs;

import app.cyvaria.BundleActionCallback;
import numero.velnovan.numbers.details.GalteNia;

/**
 * The confirm of the offer-price dialog on GalteNia: the payment of the offered number starts.
 */
public final class DialerCallback implements BundleActionCallback {
    public final GalteNia details;

    public DialerCallback(GalteNia details) {
        this.details = details;
    }

    @Override
    public void onAction() {
        details.startPaymentFlow();
    }
}
