/*
 * Turns a swipe on a notifications row into a delete question through AdapterCallback.
 */
package notificationcenter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import swipe.SwipeHelper;

/** A swiped coins notification asks, through the screen's delete dialog, before it goes; the row comes back meanwhile. */
public final class NotificationSwipeHelper extends SwipeHelper {
    public final Context context;
    public final AdapterCallback callback;

    public NotificationSwipeHelper(Context context, AdapterCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int pos = viewHolder.getAdapterPosition();
        // Rebinding the row at its position redraws the swiped view in place, and
        // getBindingAdapter is null once the holder is detached, which is why it is checked.
        if (viewHolder.getBindingAdapter() != null) viewHolder.getBindingAdapter().notifyItemChanged(pos);
        // The list is left unchanged here; only the dialog's confirm removes the item.
        callback.showDeleteDialog(pos);
    }
}
