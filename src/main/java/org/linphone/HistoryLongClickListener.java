package org.linphone;

import android.view.View;

// Long click on a history entry; forwards the view and its number to HistoryDetailFragment.
public final class HistoryLongClickListener implements View.OnLongClickListener {
    public final String number;

    public HistoryLongClickListener(String number) {
        this.number = number;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The returned boolean tells Android whether the long click was consumed.
        return HistoryDetailFragment.onNumberLongClick(view, number);
    }
}
