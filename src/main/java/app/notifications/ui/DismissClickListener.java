package app.notifications.ui;

import android.view.View;

import androidx.appcompat.app.i0_2;

import dialogs.NotificationDialog;

/**
 * Every kind value does the same thing: it dismisses the dialog.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final NotificationDialog dialog;
    public final int kind;

    public DismissClickListener(NotificationDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // All branches behave the same, so kind does not change the outcome. Any value, including
        // unlisted ones, dismisses.
        switch (kind) {
            case 0:
                i0_2 filterDialog = dialog;
                filterDialog.dismiss();
                break;
            case 1:
                i0_2 filterDialog2 = dialog;
                filterDialog2.dismiss();
                break;
            case 2:
                i0_2 filterDialog3 = dialog;
                filterDialog3.dismiss();
                break;
            case 3:
                i0_2 filterDialog4 = dialog;
                filterDialog4.dismiss();
                break;
            case 4:
                i0_2 filterDialog5 = dialog;
                filterDialog5.dismiss();
                break;
            default:
                i0_2 filterDialog6 = dialog;
                filterDialog6.dismiss();
        }
    }
}
