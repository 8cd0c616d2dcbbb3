package org.linphone;

import android.view.View;

// Click listener for NoBalanceDialog; index selects the handler.
public final class NoBalanceDialogClickListener implements View.OnClickListener {
    public final NoBalanceDialog dialog;
    public final int index;

    public NoBalanceDialogClickListener(NoBalanceDialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Any index other than 0 or 1 reaches onCloseClicked, so an unlisted index is not
        // rejected.
        switch (index) {
            case 0:
                NoBalanceDialog.onRechargeClicked(dialog, view);
                return;
            case 1:
                NoBalanceDialog.onCancelClicked(dialog, view);
                return;
            default:
                NoBalanceDialog.onCloseClicked(dialog, view);
        }
    }
}
