/*
 * A stateless dialog click listener whose lambdaId picks one of three static handlers, each given
 * the dialog and the which-button value unchanged.
 */
package com.zensavan.coinscenter.utils;

import android.content.DialogInterface;

import com.stripe.android.financialconnections.lite.FinancialConnectionsSheetLiteActivity$setupBackButtonHandling$1;
import com.stripe.android.view.AlertDisplayer;

public final class DialogDefaultClickListener implements DialogInterface.OnClickListener {
    // Selects which click handler this listener forwards to
    public final int lambdaId;

    public DialogDefaultClickListener(int lambdaId) {
        this.lambdaId = lambdaId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Id 0 calls ExtentionsKt.dismissAlertDialog and id 1 the Financial Connections
        // back-button handler; every other id falls to the default alert displayer's handler.
        switch (this.lambdaId) {
            case 0:
                ExtentionsKt.dismissAlertDialog(dialog, which);
                return;
            case 1:
                FinancialConnectionsSheetLiteActivity$setupBackButtonHandling$1.a(dialog, which);
                return;
            default:
                AlertDisplayer.DefaultAlertDisplayer.a(dialog, which);
                return;
        }
    }
}
