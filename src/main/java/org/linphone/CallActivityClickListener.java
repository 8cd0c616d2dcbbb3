/*
 * Adapts a CallActivity into a View.OnClickListener by passing each clicked view to one of three
 * static CallActivity handlers, chosen by the mode given at construction.
 */
package org.linphone;

import android.view.View;

public final class CallActivityClickListener implements View.OnClickListener {
    public final CallActivity activity;
    public final int mode;

    public CallActivityClickListener(CallActivity callActivity, int i) {
        this.mode = i;
        this.activity = callActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Mode 0 is the action button handler and 1 the secondary one; every other value,
        // including negatives, falls to onOtherButtonClick.
        switch (this.mode) {
            case 0:
                CallActivity.onActionButtonClick(this.activity, view);
                return;
            case 1:
                CallActivity.onSecondaryButtonClick(this.activity, view);
                return;
            default:
                CallActivity.onOtherButtonClick(this.activity, view);
                return;
        }
    }
}
