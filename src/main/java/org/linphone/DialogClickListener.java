package org.linphone;

import android.app.Dialog;
import android.view.View;

// Click listener for a button of DialerFragment's add-contact dialog: 0 creates a contact, 1 adds
// the number to an existing one.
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
        if (index == 0) {
            DialerFragment.bridgeCreateContactClick((DialerFragment) target, dialog, view);
        } else {
            DialerFragment.bridgeEditContactClick((DialerFragment) target, dialog, view);
        }
    }
}
