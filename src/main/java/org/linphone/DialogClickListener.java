package org.linphone;

import android.app.Dialog;
import android.view.View;

import dialogs.NotificationDialog;

// Click listener for a dialog button; index selects the handler.
// 0, 1: DialerFragment
// other: LinphoneActivity (dialog is a NotificationDialog)
public final class DialogClickListener implements View.OnClickListener {
    public final Object target;
    public final Dialog dialog;
    public final int index;

    public DialogClickListener(Object target, Dialog dialog, int index) {
        this.index = index;
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Cases 0 and 1 both need target to be a DialerFragment.
        switch (index) {
            case 0:
                DialerFragment.onSettingsDialogClick((DialerFragment) target, dialog, view);
                return;
            case 1:
                DialerFragment.onDialogClick((DialerFragment) target, dialog, view);
                return;
            default:
                // The dialog field is a plain Dialog, so this branch needs a NotificationDialog
                // instance and a LinphoneActivity target, or it throws ClassCastException.
                LinphoneActivity.onNotificationClick((LinphoneActivity) target, (NotificationDialog) dialog, view);
        }
    }
}
