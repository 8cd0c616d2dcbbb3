/*
 * Binds NotificationItem rows from the public items list. The screen fills that list, and
 * DeleteConfirmListener edits it directly, so every change to it must be followed by the matching
 * notify call. Taps reach the screen through callback, which is set after construction. Until
 * callback is set, a tap does nothing.
 */
package notificationcenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import notificationdata.NotificationItem;

import org.linphone.R;

/** Rows of the coins notifications: title, message, date and an unread dot; a tap marks the row read. */
public final class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.Row> {
    public final Context context;
    /**
     * The list is owned by this adapter but edited from outside it, and it starts empty.
     */
    public final ArrayList<NotificationItem> items = new ArrayList<>();
    public AdapterCallback callback;

    public NotificationsAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the notifications_item_2 layout, since there is a single view type.
        return new Row(LayoutInflater.from(context).inflate(R.layout.notifications_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Row row, int position) {
        NotificationItem item = items.get(position);
        row.title.setText(item.title);
        row.message.setText(item.message);
        row.date.setText(item.date);
        // A read status of "1" hides the dot with INVISIBLE, which keeps its space so the text
        // does not shift; any other value, including the "0" default, shows the dot.
        row.unread.setVisibility("1".equals(item.readStatus) ? View.INVISIBLE : View.VISIBLE);
        row.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens rather than when the row was bound, so it
            // follows inserts and removals made since.
            if (callback != null) callback.markAsRead(row.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Row extends RecyclerView.ViewHolder {
        /**
         * The views are looked up once per holder and reused on every bind.
         */
        public final TextView title, message, date;
        public final View unread;

        public Row(View view) {
            super(view);
            title = view.findViewById(R.id.textView4);
            message = view.findViewById(R.id.textView5);
            date = view.findViewById(R.id.date);
            unread = view.findViewById(R.id.unread_nofication);
        }
    }
}
