/*
 * Fills a list of missed-call rows from three static parallel lists and wires each row to its
 * actions. getView inflates or reuses a history_cell view and writes the short SIP text, full SIP
 * text and time for one position. It then attaches three listeners: a tap listener, a long-press
 * copier, and a detail-icon opener that receives the adapter so it can reach the activity. The
 * lists and inflater are static, so every instance shows the same data, and they must be set
 * before the list view asks for rows.
 */
package app.ui.click;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import compat.ContextColors;

import java.util.ArrayList;

import org.linphone.R;

public final class CallHistoryAdapter extends BaseAdapter {
   public static LayoutInflater inflater;
   /**
    * Parallel to fullSips and times; getCount uses only this list, so the other two must be at
    * least as long or getView throws IndexOutOfBoundsException.
    */
   public static ArrayList sipUris;
   public static ArrayList fullSips;
   public static ArrayList times;
   public FragmentActivity activity;

   /**
    * Returns the position itself, not row data; code that needs a row's values must read the
    * static lists.
    */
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
      return sipUris.size();
   }

   @Override
   public final View getView(int position, View view, ViewGroup parent) {
      // A recycled row is reused as is; every text, the icon, the separator and all listeners
      // below are set again, so nothing carries over from its earlier position.
      if (view == null) {
         view = inflater.inflate(R.layout.history_cell, (ViewGroup)null);
      }

      TextView textView = (TextView)view.findViewById(R.id.sip_uri);
      String sipUri = sipUris.get(position).toString();
      StringBuilder builder;
      builder = new StringBuilder();
      builder.append("log3333 ==>");
      builder.append(sipUri);
      Log.d("displayName", builder.toString());
      textView.setText(sipUri);

      textView = (TextView)view.findViewById(R.id.full_sip);
      String fullSip = fullSips.get(position).toString();
      textView.setText(fullSip);
      textView = (TextView)view.findViewById(sg.bigo.ads.R.id.time);
      String time = times.get(position).toString();
      textView.setText(time);
      ((ImageView)view.findViewById(sg.bigo.ads.R.id.icon)).setImageDrawable(ContextColors.getDrawable(activity, R.drawable.call_status_missed));
      ((LinearLayout)view.findViewById(R.id.separator)).setVisibility(View.GONE);
      RelativeLayout historyClick = (RelativeLayout)view.findViewById(R.id.history_click);
      historyClick.setOnClickListener(new SearchItemClickListener(2, this, fullSip));
      ImageView detail = (ImageView)view.findViewById(R.id.detail);
      historyClick.setOnLongClickListener(new CopyNumberLongClickListener(sipUri, fullSip));
      // Arguments go in as (fullSip, sipUri), so the listener's sipUri field holds this row's full
      // SIP text and its fullSip field holds the short text.
      detail.setOnClickListener(new HistoryDetailClickListener(this, fullSip, sipUri, time));
      return view;
   }
}
