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
        // 0 recharges, 1 cancels; any other index closes, so an unlisted index is not rejected.
        switch (index) {
            case 0:
                NoBalanceDialog.lambda$initData$0(dialog, view);
                return;
            case 1:
                NoBalanceDialog.lambda$initData$1(dialog, view);
                return;
            default:
                NoBalanceDialog.lambda$initData$2(dialog, view);
        }
    }
}
