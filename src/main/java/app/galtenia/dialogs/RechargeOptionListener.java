/*
 * Handles a tap on one of the recharge choices in a dialog. It closes the dialog and records the
 * matching store product id on the activity, without starting any purchase itself.
 */
package app.galtenia.dialogs;

import android.app.Dialog;
import android.view.View;

import numero.velnovan.numbers.details.GalteNiaForSocialMediaActivity;

public final class RechargeOptionListener implements View.OnClickListener {
    public final int optionIndex;
    public final GalteNiaForSocialMediaActivity activity;
    public final Dialog dialog;

    public RechargeOptionListener(GalteNiaForSocialMediaActivity activity, Dialog dialog, int optionIndex) {
        this.optionIndex = optionIndex;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Indexes 0, 1 and 2 map to the five, ten and twenty products; any other index, including
        // a negative one, selects fifty.
        switch (optionIndex) {
            case 0:
                dialog.dismiss();
                activity.selectedProductId = "numero.recharge.five";
                break;
            case 1:
                dialog.dismiss();
                activity.selectedProductId = "numero.recharge.ten";
                break;
            case 2:
                dialog.dismiss();
                activity.selectedProductId = "numero.recharge.twenty";
                break;
            default:
                dialog.dismiss();
                activity.selectedProductId = "numero.recharge.fifty";
                break;
        }
    }
}
