package org.linphone;

import android.view.View;

// Click listener for DialerFragment views; index selects the handler.
public final class DialerClickListener implements View.OnClickListener {
    public final DialerFragment fragment;
    public final int index;

    public DialerClickListener(DialerFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 transfers the call, 1 cancels the transfer; every other index adds a contact.
        switch (index) {
            case 0:
                DialerFragment.bridgeTransferClick(fragment, view);
                return;
            case 1:
                DialerFragment.bridgeCancelClick(fragment, view);
                return;
            default:
                DialerFragment.bridgeAddContactClick(fragment, view);
        }
    }
}
