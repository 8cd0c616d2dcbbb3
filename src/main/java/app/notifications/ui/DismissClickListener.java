package app.notifications.ui;

import android.view.View;

import android.app.Dialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Every kind value does the same thing: it dismisses the dialog.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final int kind;

    public DismissClickListener(BottomSheetDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // All branches behave the same, so kind does not change the outcome. Any value, including
        // unlisted ones, dismisses.
        switch (kind) {
            case 0:
                Dialog filterDialog = dialog;
                filterDialog.dismiss();
                break;
            case 1:
                Dialog filterDialog2 = dialog;
                filterDialog2.dismiss();
                break;
            case 2:
                Dialog filterDialog3 = dialog;
                filterDialog3.dismiss();
                break;
            case 3:
                Dialog filterDialog4 = dialog;
                filterDialog4.dismiss();
                break;
            case 4:
                Dialog filterDialog5 = dialog;
                filterDialog5.dismiss();
                break;
            default:
                Dialog filterDialog6 = dialog;
                filterDialog6.dismiss();
        }
    }
}
