/*
 * Turns the items list into two row types. A real item becomes a RowHolder filled from that item,
 * and a null entry becomes a LoadingViewHolder, so a null added to the list shows as a spinner
 * until it is removed. The list, the NotificationCenter and the click listener are plain fields
 * set by the owner. The list is kept as given, so the owner's changes show once it notifies the
 * adapter.
 */
package app.notifications;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.zensavan.common.utils.NumeroPrefsManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.clicks.ClickDispatcher;
import app.numbers.area.LoadingViewHolder;
import app.notifications.model.NotificationItem;
import numero.notifications.NotificationCenter;

import org.linphone.R;

/**
 * The rows of the notification center: title, message, time, image and an unread dot. A tap goes
 * to ClickDispatcher kind 4, which opens what the notification's type names. A null item (a page
 * being loaded) shows as a loading row.
 */
public final class NotificationsHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<NotificationItem> items = new ArrayList<>();
    public NotificationCenter activity;
    public View.OnClickListener clickListener;

    public List<NotificationItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<NotificationItem> items) {
        this.items = items;
    }

    public void setContext(NotificationCenter activity) {
        this.activity = activity;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 is a notification row and 1 is the loading row; onCreateViewHolder picks the
        // layout from the same two numbers.
        return items.get(position) != null ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            return new LoadingViewHolder(inflater.inflate(R.layout.notifications_item_loading, parent, false));
        }
        return new RowHolder(inflater.inflate(R.layout.notifications_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Loading rows have nothing to bind.
        if (!(viewHolder instanceof RowHolder)) {
            return;
        }
        RowHolder holder = (RowHolder) viewHolder;
        NotificationItem item = items.get(position);
        holder.titleView.setText(item.title);
        holder.messageView.setText(item.message);
        try {
            // The timestamp is Unix seconds held as text and is multiplied by 1000 for Date; for
            // example "60" becomes 60000 ms. Locale.ENGLISH keeps the month names the same
            // whatever the device language.
            holder.dateView.setText(new SimpleDateFormat("dd-MMM-yyyy hh:mm a", Locale.ENGLISH).format(new Date(Long.parseLong(item.timestamp) * 1000L)));
        } catch (NumberFormatException e) {
            // An empty or non-numeric timestamp blanks the date instead of leaving a recycled
            // row's old text.
            holder.dateView.setText("");
        }
        // Null, empty and the literal text "null" all count as no image. The icon is then hidden
        // so a recycled row does not show another item's picture.
        if (item.image != null && !item.image.isEmpty() && !item.image.equalsIgnoreCase("null")) {
            holder.iconView.setVisibility(View.VISIBLE);
            Picasso.get().load(item.image).into(holder.iconView);
        } else {
            holder.iconView.setVisibility(View.GONE);
        }
        // The dot shows only when the item's flag is not "1" and its id is still in the locally
        // kept unread set; either condition alone hides it.
        boolean unread = !"1".equals(item.readFlag) && NumeroPrefsManager.getInstance().getUnReadNotifications().contains(item.id);
        holder.unreadDot.setVisibility(unread ? View.VISIBLE : View.GONE);
        // The row's position is read at the tap: a delete above it moves the row without binding it again.
        holder.itemView.setOnClickListener(view -> new ClickDispatcher(this, holder.getAdapterPosition(), 4).onClick(view));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final TextView titleView, messageView, dateView;
        public final ImageView iconView, unreadDot;

        public RowHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.textView4);
            messageView = view.findViewById(R.id.textView5);
            dateView = view.findViewById(R.id.date);
            iconView = view.findViewById(R.id.imageView2);
            unreadDot = view.findViewById(R.id.unread_nofication);
        }
    }
}
