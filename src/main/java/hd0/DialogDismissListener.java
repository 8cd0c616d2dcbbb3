/*
 * Dismisses the dialog it was built with on any click; the close icon and the cancel button both
 * use it and behave the same.
 */
package hd0;

import android.app.Dialog;
import android.view.View;

/** Closes the dialog; kind 0 is its close icon, 1 its cancel button. */
public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogDismissListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
