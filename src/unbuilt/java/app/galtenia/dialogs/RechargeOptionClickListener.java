/*
 * Handles a tap on one of four recharge options by dismissing the dialog and storing the matching
 * product ID string in GalteNia.planPrice. Actions 0, 1 and 2 pick the five, ten and twenty
 * options, and any other value falls to fifty.
 */
package app.galtenia.dialogs;

import android.app.Dialog;
import android.view.View;

import numero.velnovan.numbers.details.GalteNia;

public final class RechargeOptionClickListener implements View.OnClickListener {
    public final int action;
    public final GalteNia details;
    /**
     * The dialog holding the option buttons, which every tap dismisses.
     */
    public final Dialog dialog;
    public RechargeOptionClickListener(GalteNia galteNia, Dialog dialog, int i) {
        this.action = i;
        this.details = galteNia;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        GalteNia galteNia = this.details;
        switch (this.action) {
            case 0:
                dialog.dismiss();
                galteNia.planPrice = "numero.recharge.five";
                return;
            case 1:
                dialog.dismiss();
                galteNia.planPrice = "numero.recharge.ten";
                return;
            case 2:
                dialog.dismiss();
                galteNia.planPrice = "numero.recharge.twenty";
                return;
            default:
                dialog.dismiss();
                galteNia.planPrice = "numero.recharge.fifty";
                return;
        }
    }
}
