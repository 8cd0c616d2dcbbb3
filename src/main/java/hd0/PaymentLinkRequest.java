/*
 * Lets the user swipe notification rows to the left to ask for their deletion, with dragging
 * turned off. Each swipe has the center show its delete dialog and redraws the row, which returns
 * the row to its place whether or not the user then deletes. The loading row, a null item at the
 * end, and rows no longer bound to an adapter position cannot be swiped.
 */
package hd0;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import numero.notifications.NotificationCenter;

/**
 * The swipe of the notification center's rows: a row swiped to the left asks whether to delete
 * that notification, and slides back in place.
 */
public final class PaymentLinkRequest extends ItemTouchHelper.SimpleCallback {
    public final NotificationCenter center;
    public final NotificationCenter activity;
    private RecyclerView recyclerView;

    public PaymentLinkRequest(NotificationCenter center, NotificationCenter activity) {
        // Zero drag directions and left swipes only.
        super(0, ItemTouchHelper.LEFT);
        this.center = center;
        this.activity = activity;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /** Touches go on to the list: the swipe itself is ItemTouchHelper's. */
    public View.OnTouchListener getTouchListener() {
        // Returning false leaves every touch unconsumed.
        return (view, event) -> false;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public int getSwipeDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // The loading row (a null item) is not swiped.
        int position = viewHolder.getAdapterPosition();
        // getAdapterPosition gives RecyclerView.NO_POSITION (-1) while a row is being removed or
        // changed; the sign check comes first so items.get(-1) is never called.
        if (position < 0 || center.adapter.items.get(position) == null) {
            return 0;
        }
        return super.getSwipeDirs(recyclerView, viewHolder);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        // Notifying a change makes the adapter rebind the row, which brings the swiped view back
        // before the dialog is answered.
        center.adapter.notifyItemChanged(position);
        center.showDeleteDialog(position);
    }
}
