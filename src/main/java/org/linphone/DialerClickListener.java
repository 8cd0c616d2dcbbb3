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
        // 0 is the call handler and 1 the header handler; every other index reaches the card-swap
        // handler.
        switch (index) {
            case 0:
                DialerFragment.onCallClick(fragment, view);
                return;
            case 1:
                DialerFragment.onHeaderClick(fragment, view);
                return;
            default:
                DialerFragment.onCardSwapClick(fragment, view);
        }
    }
}
