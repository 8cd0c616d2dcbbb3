/*
 * Confirm starts RechargeActivity on top of the purchase screen without finishing it, so going
 * back from the recharge lands on the purchase again. Cancel does nothing.
 */
package app.galtenia.dialogs;

import android.content.Intent;

import app.cyvaria.ConfirmationListener;

import numero.velnovan.numbers.details.GalteNiaForMobileAndTollFreeNumbersActivity;
import numero.velnovan.recharge.RechargeActivity;

/**
 * Answers the "balance too low, buy more credit?" dialog of the number purchase: confirm opens the
 * recharge screen, cancel leaves the purchase screen as it is.
 */
public final class BuyCreditListener implements ConfirmationListener {
    public final GalteNiaForMobileAndTollFreeNumbersActivity activity;
    public final int mode;

    public BuyCreditListener(GalteNiaForMobileAndTollFreeNumbersActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onConfirmClicked() {
        activity.startActivity(new Intent(activity, RechargeActivity.class));
    }

    @Override
    public void onCancelClicked() {
    }
}
