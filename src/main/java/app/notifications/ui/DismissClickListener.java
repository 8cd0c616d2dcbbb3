/*
 * Click listener that closes the bottom sheet dialog it holds. The kind given to the constructor
 * selects a switch branch, but every branch, default included, calls dismiss, so any kind gives
 * the same result.
 */
package app.notifications.ui;

import android.view.View;

import android.app.Dialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final int kind;

    public DismissClickListener(BottomSheetDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Values outside 0 to 4 reach the default branch and dismiss the dialog as well.
        switch (kind) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            case 2:
                dialog.dismiss();
                break;
            case 3:
                dialog.dismiss();
                break;
            case 4:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
        }
    }
}
