/*
 * Handles a tap on any amount in the number details dialog. It dismisses the dialog and then opens
 * RechargeActivity on its "TopUP" screen. Every option leads to the same Intent.
 */
package numbers;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import numero.velnovan.numbers.details.GalteNia;
import numero.velnovan.recharge.RechargeActivity;

/**
 * An amount of the number details' "how much credit?" dialog (option 0 to 3: five, ten, twenty,
 * fifty euro): closes the dialog and opens the wallet top-up, which sells those amounts and takes
 * no amount picked before, so the option is not kept.
 */
public final class CreditAmountClickListener implements View.OnClickListener {
    public final GalteNia activity;
    public final Dialog dialog;

    public CreditAmountClickListener(GalteNia activity, Dialog dialog, int option) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // ARG_Screen set to "TopUP" picks the top-up screen inside RechargeActivity.
        activity.startActivity(new Intent(activity, RechargeActivity.class).putExtra(RechargeActivity.ARG_Screen, "TopUP"));
    }
}
