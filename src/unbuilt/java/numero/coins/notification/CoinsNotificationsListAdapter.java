/*
 * Feeds a RecyclerView with notifications in three kinds of rows: null entries shown as loading
 * rows, entries carrying a native ad, and ordinary notification cards. getItemViewType picks the
 * kind for each position, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills a card with title, message, date header and time, a cover or icon image, an unread dot and
 * a click handler. Callers grow and shrink the list through the add, remove, mark and delete
 * methods, each of which notifies the adapter so visible rows are rebound. Card taps are reported
 * by position through OnNotificationClickListener.
 */
package numero.coins.notification;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import numero.bean.notifications.Notification;

import org.linphone.R;

public class CoinsNotificationsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Live list, shared through getNotificationList and replaceable through setNotificationList. A
     * null entry means a loading row.
     */
    private List<Notification> notificationList = new ArrayList<>();
    private Context context;

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder.
     */
    private final int Notification_Default = 1;
    private final int Notification_With_NativeAD = 2;
    private final int Notification_Loading = 3;

    private OnNotificationClickListener onNotificationClickListener;

    public CoinsNotificationsListAdapter(Context context) {
        this.context = context;
    }

    public void addNotificationList(List<Notification> notificationList) {
        this.notificationList.addAll(notificationList);
        // A full refresh rebinds every row, not only the appended ones.
        notifyDataSetChanged();
    }

    public void addNotification(Notification notification) {
        this.notificationList.add(notification);
        notifyItemInserted(notificationList.size() - 1);
    }

    public void removeNotification() {
        // Removes the last entry, so the list must not be empty. The index passed to
        // notifyItemRemoved is the old last index, which equals the new size: with 5 entries,
        // index 4 is removed, the size becomes 4, and position 4 is notified.
        notificationList.remove(notificationList.size() - 1);
        notifyItemRemoved(notificationList.size());
    }


    @Override
    public int getItemCount() {
        // Covers a null list assigned through setNotificationList.
        return (notificationList != null) ? notificationList.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == Notification_Default) {
            View v1 = inflater.inflate(R.layout.notifications_item_2, parent, false);
            viewHolder = new NotificationViewHolder(v1);
        } else if (viewType == Notification_With_NativeAD) {
            View v2 = inflater.inflate(R.layout.notifications_native_add, parent, false);
            viewHolder = new NotificationNativeAdViewHolder(v2, inflater);
        } else {
            View v3 = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.notifications_item_loading, parent, false);
            viewHolder = new LoadingViewHolder(v3);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Notification notification = notificationList.get(position);
        // The holder type is tested before the notification is used, so a null entry bound to a
        // loading holder returns at the next check without being dereferenced.
        if (holder instanceof NotificationNativeAdViewHolder) {
            ((NotificationNativeAdViewHolder) holder).initUnifiedNativeAdWithView(notification.getNativeAd().getNativeAd());
            return;
        }
        if (!(holder instanceof NotificationViewHolder)) return;

        NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;
        String message = notification.getMessage();
        notificationViewHolder.txtmessage.setText(message);
        String title = notification.getTitle();
        notificationViewHolder.txttitle.setText(title);
        String action = notification.getCustomAction();
        String text ="";
        String color="";
        // Only these two actions read button text and color from the push data; for every other
        // action both stay empty.
        if (action.equals("marketing_offer") || action.equals("marketing_message")) {
             text = notification.getPushData().getButtonText();
             color =notification.getPushData().getButtonColor();
        }
        // The time field holds Unix seconds as a string, which is multiplied by 1000 into
        // milliseconds for Date.
        long unix = Long.parseLong(notification.getTime());
        String time;
        String dateSubTitleStr;
        Date date = new Date(unix * 1000L);
        SimpleDateFormat dateFormatForDayMonth =
                new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        String str_days = dateFormatForDayMonth.format(date);
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat timeFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        // Both sides are formatted to day precision in the device time zone, so this tests whether
        // the notification falls on the current calendar day. Today's items get the "today" header
        // and a clock time such as "03:05 PM". Older items get a weekday, day and full month name
        // header and a short day-month label.
        if (str_days.equals(timeFormat.format(calendar.getTime()))) {
            SimpleDateFormat dateFormatForTime = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            String res = dateFormatForTime.format(date);
            dateSubTitleStr = this.context.getString(R.string.today);
            time = res;

        } else {
            SimpleDateFormat dateFormatForMonth = new SimpleDateFormat("E dd MMMM", Locale.ENGLISH);
            SimpleDateFormat dateFormatForShortMonth = new SimpleDateFormat("dd-MMM", Locale.ENGLISH);
            dateSubTitleStr = dateFormatForMonth.format(date);
            time = dateFormatForShortMonth.format(date);

        }

        notificationViewHolder.txttime.setText(time);
        notificationViewHolder.txtdateTitle.setText(dateSubTitleStr);


        // The catch swallows failures such as Color.parseColor rejecting a malformed color string.
        try {
            if (text.equals("")) {
                notificationViewHolder.btn_action_text.setVisibility(View.GONE);
            } else {
                notificationViewHolder.btn_action_text.setVisibility(View.GONE);
                notificationViewHolder.btn_action_text.setText(text);
                notificationViewHolder.btn_action_text.setBackgroundColor(Color.parseColor(color));
            }
        } catch (Exception e) {
        }

        // The date header appears only on entries flagged by isHeaderDate and is hidden on the
        // rest.
        if (!notification.isHeaderDate())
            notificationViewHolder.txtdateTitle.setVisibility(View.GONE);
        else
            notificationViewHolder.txtdateTitle.setVisibility(View.VISIBLE);
        notificationViewHolder.image_container.setCardBackgroundColor(Color.parseColor(notification.getGroupColor()));
        String cover = notification.getCoverImage();
        // A cover given as null, empty or the literal text "null" counts as absent, and the
        // notification icon is loaded instead.
        if (cover == null || cover.isEmpty() || cover.equalsIgnoreCase("null")) {
            try {
                Picasso.get().load(notification.getNotificationIcon()).into(notificationViewHolder.img_cover);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Picasso.get().load(cover).into(notificationViewHolder.img_cover);
        }
        notificationViewHolder.img_cover.setVisibility(View.VISIBLE);


        // Status "0" marks an unread item and shows the dot; any other value, such as the "1"
        // written by markAsRead, hides it.
        if (notification.getStatus().equals("0")) {
            notificationViewHolder.unreadNofication.setVisibility(View.VISIBLE);
        } else {

            notificationViewHolder.unreadNofication.setVisibility(View.GONE);
        }

        // The lambda captures the position from this bind, so it is correct only until the list
        // shifts and the row is rebound.
        notificationViewHolder.card.setOnClickListener(v -> {
            if (getOnNotificationClickListener() != null) {
                getOnNotificationClickListener().onOpenClicked(position);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries become loading rows; otherwise haveNativeAd chooses between the ad row and
        // a card.
        if (getNotificationList().get(position) == null) {

            return Notification_Loading;
        } else if (getNotificationList().get(position).haveNativeAd()) {
            return Notification_With_NativeAD;
        } else {
            return Notification_Default;
        }
    }

    class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void markAllAsRead() {
        for (int i = 0; i < notificationList.size(); i++) {
            // Null loading entries are skipped.
            if (notificationList.get(i) != null) notificationList.get(i).setStatus("1");
        }
        notifyDataSetChanged();
    }


    public void markAsRead(int position) {
        // Unlike markAllAsRead, this does not skip nulls, so the position must hold a real
        // notification.
        notificationList.get(position).setStatus("1");
        notifyDataSetChanged();
    }


    public void deleteItem(int position) {
        // The full refresh after removal rebinds every row, which updates the positions captured
        // by the click listeners.
        notificationList.remove(position);
        notifyDataSetChanged();
    }

    class NotificationViewHolder extends RecyclerView.ViewHolder {

        public ImageView unreadNofication, img_icon, img_cover;
        public TextView txtmessage, txttitle, txttime, btn_action_text, txtdateTitle;
        public LinearLayout linNotific, viewForeground;
        public CardView card, image_container;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            findViews(itemView);
        }

        /**
         * The layout ids do not match the roles: textView5 holds the message, btn3 the time,
         * textView4 the title, textView1 the date header and btn the action button.
         */
        private void findViews(View v) {
            image_container = v.findViewById(R.id.image_container);
            txtmessage = (TextView) v.findViewById(R.id.textView5);
            txttime = (TextView) v.findViewById(R.id.btn3);
            txttitle = (TextView) v.findViewById(R.id.textView4);
            txtdateTitle = (TextView) v.findViewById(R.id.textView1);
            btn_action_text = (TextView) v.findViewById(R.id.btn);
            img_icon = (ImageView) v.findViewById(R.id.imageView);
            img_cover = (ImageView) v.findViewById(R.id.imageView2);
            linNotific = (LinearLayout) v.findViewById(R.id.lin_all);
            card = (CardView) v.findViewById(R.id.card);
            unreadNofication = v.findViewById(R.id.unread_nofication);
            viewForeground = v.findViewById(R.id.view_foreground);


        }


    }


    /**
     * Of these callbacks, this adapter calls only onOpenClicked, from a card tap, with the bound
     * position.
     */
    public interface OnNotificationClickListener {
        void onOpenClicked(int position);

        void onMarkAsReadClicked(int position);

        void onDeleteClicked(int position);
    }

    public OnNotificationClickListener getOnNotificationClickListener() {
        return onNotificationClickListener;
    }


    public void setOnNotificationClickListener(OnNotificationClickListener onNotificationClickListener) {
        this.onNotificationClickListener = onNotificationClickListener;
    }


    public List<Notification> getNotificationList() {
        return notificationList;
    }

    public void setNotificationList(List<Notification> notificationList) {
        // Replaces the backing list without notifying the adapter, so the caller must trigger a
        // refresh; afterwards the adapter shares the caller's list.
        this.notificationList = notificationList;
    }
}
