package app.notifications.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.e1;
import androidx.recyclerview.widget.j2_2;

import app.numbers.area.LoadingViewHolder;
import app.clicks.ClickDispatcher;
import push.PushData;

import com.zensavan.common.utils.NumeroPrefsManager;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import notification.model.NotificationItem;
import numero.notifications.NotificationCenter;

import org.linphone.R;

/**
 * items may hold null entries, which show as loading rows.
 */
public final class NotificationsHolder extends e1 {
    public NotificationCenter backupCenter;
    public NotificationCenter center;

    public ArrayList items;

    @Override
    public final int getItemCount() {
        // A null list counts as empty.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public final int getItemViewType(int i) {
        // Type 0 is a notification and type 1, for null entries, is the loading row.
        return items.get(i) != null ? 0 : 1;
    }

    @Override
    public final j2_2 onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        if (i == 0) {
            return new NotificationViewHolder(this, from.inflate(R.layout.notifications_item_2, viewGroup, false));
        }
        return new LoadingViewHolder(from.inflate(R.layout.notifications_item_loading, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(j2_2 viewHolder, final int position) {
        if (viewHolder instanceof NotificationViewHolder) {
            NotificationViewHolder holder = (NotificationViewHolder) viewHolder;
            NotificationItem item = (NotificationItem) items.get(position);
            String message = item.message;
            holder.titleView.setText(message);
            String title = item.title;
            holder.messageView.setText(title);
            String customAction = item.customAction;
            String btnTxt = "";
            String color = "";
            // customAction must be non-null, since equals is called on it.
            if (customAction.equals("marketing_offer") || customAction.equals("marketing_message")) {
                PushData pushData = item.pushData;
                // Button text and colour are read only for marketing actions. Otherwise they stay
                // empty.
                btnTxt = (String) pushData.buttonText;
                color = (String) pushData.buttonColor;

            }
            // time is a string of Unix seconds. Non-numeric text throws. "60" becomes 60000 ms.
            long time = Long.parseLong(item.time);
            Date date = new Date(time * 1000L);
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
            SimpleDateFormat timeFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm a", Locale.ENGLISH);
            String date1 = dateFormat.format(date);
            String timeStr = timeFormat.format(date);
            holder.dateView.setText(timeStr);
            Calendar calendar = Calendar.getInstance();
            String time1;
            String date2;
            // Same-day check compares formatted dates in the default time zone. Today's items show
            // the clock time and a "today" label.
            if (date1.equals(new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(calendar.getTime()))) {
                time1 = new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(date);
                date2 = holder.adapter.center.getString(R.string.today);
            } else {
                SimpleDateFormat date3 = new SimpleDateFormat("E dd MMMM", Locale.ENGLISH);
                SimpleDateFormat time2 = new SimpleDateFormat("dd-MMM", Locale.ENGLISH);
                date2 = date3.format(date);
                time1 = time2.format(date);
            }
            holder.timeView.setText(time1);
            holder.subtitleView.setText(date2);
            // Color.parseColor failures are swallowed so binding continues.
            try {
                if (btnTxt.equals("")) {
                    holder.actionButton.setVisibility(View.GONE);
                } else {
                    holder.actionButton.setVisibility(View.GONE);
                    holder.actionButton.setText(btnTxt);
                    holder.actionButton.setBackgroundColor(Color.parseColor(color));
                }
            } catch (Exception ignored) {
            }
            // The date header shows only on flagged items. The swipe helper reads this view's
            // visibility to offset its buttons.
            if (!item.isHeaderDate) {
                holder.subtitleView.setVisibility(View.GONE);
            } else {
                holder.subtitleView.setVisibility(View.VISIBLE);
            }
            String groupColor = item.groupColor;
            // This is outside any try, so an unparseable groupColor throws here.
            holder.imageContainer.setCardBackgroundColor(Color.parseColor(groupColor));
            String shippingImage = item.coverImage;
            // The literal string "null" counts as no cover image.
            if (shippingImage != null && !shippingImage.isEmpty() && !shippingImage.equalsIgnoreCase("null")) {
                Picasso.get().load(shippingImage).into(holder.iconView);
            } else {
                try {
                    // Falls back to the notification icon, and logs any load failure.
                    Picasso.get().load(item.notificationIcon).into(holder.iconView);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            holder.iconView.setVisibility(View.VISIBLE);
            // Unread state comes from the stored set of unread ids.
            if (NumeroPrefsManager.getInstance().getUnReadNotifications().contains(item.id)) {
                holder.unreadDot.setVisibility(View.VISIBLE);
            } else {
                holder.unreadDot.setVisibility(View.GONE);
            }
            // The dispatcher receives the position as bound.
            holder.cardView.setOnClickListener(new ClickDispatcher(this, position, 4));
        }
    }
}
