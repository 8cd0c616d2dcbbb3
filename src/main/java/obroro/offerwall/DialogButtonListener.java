/*
 * Dialog click listener whose behavior is fixed by the code passed at construction. Code 6
 * dismisses the dialog. Codes 0 to 5, and any other code, return without doing anything, and the
 * pressed-button index `which` is never read.
 */
package obroro.offerwall;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int buttonCode;

    public DialogButtonListener(int buttonCode) {
        this.buttonCode = buttonCode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.buttonCode) {
            case 0: return;
            case 1: return;
            case 2: return;
            case 3: return;
            case 4: return;
            case 5: return;
            case 6:
                dialog.dismiss();
                return;
        }
    }
}
