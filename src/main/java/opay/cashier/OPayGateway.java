/*
 * Accepts the activity results the eSIM screens forward and ignores every one of them, whatever
 * the request or result code.
 */
package opay.cashier;

import android.content.Intent;

/**
 * Where the data-only and local eSIM screens hand their activity results for the OPay cashier.
 * Neither screen starts the cashier in this build, so no result is the cashier's and none is acted on.
 */
public final class OPayGateway {
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
