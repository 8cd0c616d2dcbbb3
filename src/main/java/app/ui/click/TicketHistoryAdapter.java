/*
 * Lists a user's support tickets, one ticket_history_item row per entry, showing title, message,
 * date and ticket ID. Tickets with unread replies are marked with an icon and a highlighted title.
 * Title colors are resolved through the activity field, so it must be set before any row is drawn.
 */
package app.ui.click;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import compat.ContextColors;

import java.util.ArrayList;

import org.linphone.R;

/**
 * Rows come from five static parallel lists shared by all instances. getCount reads only ticketIds,
 * so the others must be at least as long.
 */
public final class TicketHistoryAdapter extends BaseAdapter {
   public static LayoutInflater inflater;
   public static ArrayList titles;
   public static ArrayList messages;
   public static ArrayList dates;
   public static ArrayList unreadCounts;
   public static ArrayList ticketIds;
   public FragmentActivity activity;

   @Override
   public final Object getItem(int position) {
      return position;
   }

   @Override
   public final long getItemId(int position) {
      return (long)position;
   }

   @Override
   public final int getCount() {
      return ticketIds.size();
   }

   @Override
   public final View getView(int position, View view, ViewGroup parent) {
      // A recycled view is reused as is; each text, the icon visibility and the title color are
      // written again below, so nothing carries over from its earlier position.
      if (view == null) {
         view = inflater.inflate(R.layout.ticket_history_item, (ViewGroup)null);
      }

      TextView titleView = (TextView)view.findViewById(R.id.textView1);
      String text = titles.get(position).toString();
      titleView.setText(text);
      TextView textView = (TextView)view.findViewById(R.id.textView3);
      text = messages.get(position).toString();
      textView.setText(text);
      textView = (TextView)view.findViewById(R.id.textView2);
      text = dates.get(position).toString();
      textView.setText(text);
      textView = (TextView)view.findViewById(R.id.textView4);
      text = ticketIds.get(position).toString();
      textView.setText(text);
      ImageView unreadIcon = (ImageView)view.findViewById(R.id.textView7);
      String unreadCount = unreadCounts.get(position).toString();
      // The count is compared as text, so only exactly 0 means read; 00 or an empty string is
      // treated as unread. INVISIBLE keeps the icon's space, so titles stay aligned across read
      // and unread rows.
      if (unreadCount.equals("0")) {
         unreadIcon.setVisibility(View.INVISIBLE);
                  titleView.setTextColor(ContextColors.getColor(this.activity, R.color.onBoardColorDesc));
      } else {
         unreadIcon.setVisibility(View.VISIBLE);
                titleView.setTextColor(ContextColors.getColor(this.activity, R.color.colorPrimary));
      }

      return view;
   }
}
