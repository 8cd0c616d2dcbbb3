/*
 * Maps a click on a NotificationDialog button to one of six static handlers in
 * ContactDetailsFragment$5, HistoryDetailFragment and LinphoneActivity. Each handler receives the
 * dialog itself and the clicked view, and the index fixed at construction picks which one runs.
 */
package org.linphone;

import android.view.View;

import dialogs.NotificationDialog;

// Click listener for a NotificationDialog button. Indexes:
// 0 = ContactDetailsFragment$5
// 1, 2 = HistoryDetailFragment
// 3, 4, other = LinphoneActivity
public final class ViewClickDispatcher implements View.OnClickListener {
    public final NotificationDialog owner;
    public final int index;

    public ViewClickDispatcher(NotificationDialog owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                ContactDetailsFragment$5.onDialogClick(owner, v);
                return;
            case 1:
                HistoryDetailFragment.onDialogOkClick(owner, v);
                return;
            case 2:
                HistoryDetailFragment.onDialogCancelClick(owner, v);
                return;
            case 3:
                LinphoneActivity.onDialogOkClick(owner, v);
                return;
            case 4:
                LinphoneActivity.onDialogCancelClick(owner, v);
                return;
            default:
                // Indexes 5 and above, and any negative index, all end here.
                LinphoneActivity.onDialogCloseClick(owner, v);
        }
    }
}
