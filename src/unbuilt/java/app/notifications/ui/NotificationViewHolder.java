/*
 * Row holder for the notification list that looks up each of the row's views once by id and keeps
 * them in fields, with the adapter it belongs to.
 */
package app.notifications.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.j2_2;

import org.linphone.R;

public final class NotificationViewHolder extends j2_2 {
    public final NotificationsHolder adapter;
    public final CardView imageContainer;
    public final TextView titleView;
    public final TextView timeView;
    public final TextView dateView;
    public final TextView messageView;
    public final TextView subtitleView;
    public final TextView actionButton;
    public final ImageView iconView;
    public final CardView cardView;
    public final ImageView unreadDot;

    public NotificationViewHolder(NotificationsHolder adapter, View view) {
        super(view);
        this.adapter = adapter;
        imageContainer = view.findViewById(R.id.image_container);
        titleView = view.findViewById(R.id.textView5);
        timeView = view.findViewById(R.id.btn3);
        dateView = view.findViewById(R.id.date);
        messageView = view.findViewById(R.id.textView4);
        // Same id the swipe helper looks up as its header view, so while this view is visible the
        // swipe buttons are drawn below it.
        subtitleView = view.findViewById(R.id.textView1);
        actionButton = view.findViewById(R.id.btn);
        iconView = view.findViewById(R.id.imageView2);
        LinearLayout linAll = view.findViewById(R.id.lin_all);
        cardView = view.findViewById(R.id.card);
        unreadDot = view.findViewById(R.id.unread_nofication);
    }
}
