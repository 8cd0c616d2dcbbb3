/*
 * Handles a tap on a recharge amount option: it closes the dialog and stores the matching recharge
 * product id on the activity. Ids 0, 1 and 2 each have their own product, and any other id takes
 * the last one. It only records the choice and does not start a purchase.
 */
package app.galtenia.dialogs;

import android.app.Dialog;
import android.view.View;

import numero.velnovan.numbers.details.GalteNiaForMobileAndTollFreeNumbersActivity;

/**
 * Generic click handler for recharge amount selection dialogs.
 */
public final class RechargeAmountClickListener implements View.OnClickListener {

    public final GalteNiaForMobileAndTollFreeNumbersActivity activity;
    public final Dialog dialog;
    public final int amountActionId;

    public RechargeAmountClickListener(
            GalteNiaForMobileAndTollFreeNumbersActivity activity,
            Dialog dialog,
            int amountActionId) {
        this.activity = activity;
        this.dialog = dialog;
        this.amountActionId = amountActionId;
    }

    @Override
    public void onClick(View v) {
        switch (amountActionId) {
            case 0:
                dialog.dismiss();
                activity.rechargeProductId = "numero.recharge.five";
                break;
            case 1:
                dialog.dismiss();
                activity.rechargeProductId = "numero.recharge.ten";
                break;
            case 2:
                dialog.dismiss();
                activity.rechargeProductId = "numero.recharge.twenty";
                break;
            default:
                // Every id outside 0 to 2, negative ones included, lands here.
                dialog.dismiss();
                activity.rechargeProductId = "numero.recharge.fifty";
                break;
        }
    }
}
