/*
 * Sends a click to a ContactsListFragment or to a LinphoneManager dialog handler. The stored
 * listener is typed only as OnCreateContextMenuListener and is cast to its real receiver when
 * clicked.
 */
package org.linphone;

import android.app.Dialog;
import android.view.View;

// Click listener: 0 = ContactsListFragment, other = a Dialog handled by LinphoneManager.
public final class ContextMenuClickListener implements View.OnClickListener {
    public final int index;
    public final View.OnCreateContextMenuListener listener;

    public ContextMenuClickListener(View.OnCreateContextMenuListener listener, int index) {
        this.index = index;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                ContactsListFragment.onViewClick((ContactsListFragment) listener, view);
                return;
            default:
                // For any index other than 0 the listener must be a Dialog, or this cast fails.
                LinphoneManager.onDialogClick((Dialog) listener, view);
        }
    }
}
