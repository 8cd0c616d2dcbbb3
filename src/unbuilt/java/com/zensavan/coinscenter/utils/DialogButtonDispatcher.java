/*
 * A dialog click listener that holds one target object and, by lambdaId, routes each click to one
 * of four handlers. It passes on the dialog and the which-button value and casts the target to the
 * type that handler needs.
 */
package com.zensavan.coinscenter.utils;

import android.content.DialogInterface;

import com.stripe.android.financialconnections.lite.FinancialConnectionsSheetLiteActivity;
import com.stripe.android.financialconnections.lite.FinancialConnectionsSheetLiteActivity$setupBackButtonHandling$1;
import com.vungle.ads.internal.presenter.g_2;

import functions.ActionCallback;
import host.ActivityHolder;

public final class DialogButtonDispatcher implements DialogInterface.OnClickListener {
    // Selects which click handler this listener forwards to
    public final int lambdaId;
    public final Object target;

    public DialogButtonDispatcher(Object target, int lambdaId) {
        this.lambdaId = lambdaId;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.lambdaId) {
            case 0:
                // Id 0 needs an ActionCallback as its target.
                ExtentionsKt.confirmDialogClick((ActionCallback) this.target, dialog, which);
                return;
            case 1:
                // Id 1 needs the FinancialConnectionsSheetLiteActivity itself as its target.
                FinancialConnectionsSheetLiteActivity$setupBackButtonHandling$1.b((FinancialConnectionsSheetLiteActivity) this.target, dialog, which);
                return;
            case 2:
                g_2.a((g_2) this.target, dialog, which);
                return;
            // Any id other than 0 to 2 expects an ActivityHolder and finishes its activity,
            // ignoring the dialog and the button pressed.
            default:
                ((ActivityHolder) this.target).activity.finish();
                return;
        }
    }
}
