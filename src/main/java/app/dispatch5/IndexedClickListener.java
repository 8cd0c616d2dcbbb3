/*
 * Each category row gets its own listener. All of them share the fragment's last click time and
 * previous request, so the one-second guard works across rows.
 */
package app.dispatch5;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import numero.support.HelpDeskCategory;
import numero.support.OtherSupportActivity;

/**
 * A help desk category row of a SupportFragment: a tap opens a new ticket in that category
 * (OtherSupportActivity, "category_id"); taps within a second of the last one, and taps after the
 * fragment cancelled it, do nothing.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final SupportFragment fragment;
    public final HelpDeskCategory category;
    public final int index;
    public boolean cancelled;

    public IndexedClickListener(SupportFragment fragment, HelpDeskCategory category, int index) {
        this.fragment = fragment;
        this.category = category;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        // For example, a tap at 5400 ms that follows one at 4800 ms is 600 ms apart and is
        // ignored; ignored taps don't update the stored time.
        if (cancelled || fragment.getActivity() == null || now - fragment.lastClickTime < 1000) {
            return;
        }
        fragment.lastClickTime = now;
        // Recorded on the fragment so it can later call cancel on this listener.
        fragment.previousRequest = this;
        Intent intent = new Intent(fragment.getActivity(), OtherSupportActivity.class);
        intent.putExtra("category_id", category.id);
        fragment.startActivity(intent);
    }

    public void cancel() {
        cancelled = true;
    }
}
