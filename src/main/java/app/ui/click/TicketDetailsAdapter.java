/*
 * Renders a support ticket's message thread as chat bubbles from eight static parallel lists.
 * getView fills a ticket_details_item row for one position with the HTML-rendered body, time,
 * track ID, subject, replier, type and message ID. It shows an open-attachment control only when
 * the row has an attachment. It then places the bubble by type: ticket rows get the wide start
 * margin and a pink background, other rows the wide end margin and a gray one. dpToPx converts
 * those margins with the activity's display metrics, so activity must be set before rows are
 * drawn.
 */
package app.ui.click;

import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

import numero.support.TicketDetailsActivity;

import org.linphone.R;

import app.dispatch5.TicketCallback;

public final class TicketDetailsAdapter extends BaseAdapter {
   public static LayoutInflater inflater;
   /**
    * getCount reads only bodies, so every other list here must hold at least as many items or
    * getView throws IndexOutOfBoundsException.
    */
   public static ArrayList bodies;
   public static ArrayList times;
   public static ArrayList repliers;
   public static ArrayList subjects;
   public static ArrayList trackIds;
   public static ArrayList types;
   public static ArrayList messageIds;
   public static ArrayList attachments;
   public TicketDetailsActivity activity;
   public TicketCallback ticketCallback;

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
      return bodies.size();
   }

   @Override
   public final View getView(final int position, View view, ViewGroup parent) {
      if (view == null) {
         view = inflater.inflate(R.layout.ticket_details_item, (ViewGroup)null);
      }

      TextView textView = (TextView)view.findViewById(R.id.textView1);
      // The body is parsed as HTML, so markup such as <b> becomes styling rather than visible
      // text.
      Spanned body = Html.fromHtml(bodies.get(position).toString());
      textView.setText(body);
      textView = (TextView)view.findViewById(R.id.textView2);
      String text = times.get(position).toString();
      textView.setText(text);
      textView = (TextView)view.findViewById(R.id.textView4);
      String trackId = trackIds.get(position).toString();
      textView.setText(trackId);
      textView = (TextView)view.findViewById(R.id.textView5);
      text = subjects.get(position).toString();
      textView.setText(text);
      textView = (TextView)view.findViewById(R.id.textView6);
      text = repliers.get(position).toString();
      textView.setText(text);
      textView = (TextView)view.findViewById(R.id.textView8);
      String type = types.get(position).toString();
      textView.setText(type);

      textView = (TextView)view.findViewById(R.id.textView7);
      String messageId = messageIds.get(position).toString();
      textView.setText(messageId);
      FrameLayout item = (FrameLayout)view.findViewById(R.id.relitem);
      TextView attachmentView = (TextView)view.findViewById(R.id.textView9);
      String attachment;
      String attachmentText;
      // A null entry becomes the string null, so the check below treats it the same as an empty
      // string or stored null text.
      if (attachments.get(position) != null) {
         attachmentText = attachments.get(position).toString();
         attachmentView.setText(attachmentText);
         attachment = attachmentText;
      } else {
         attachment = "null";
      }

      View openAttachment = view.findViewById(R.id.textView23);
      // With no attachment the open control is hidden; otherwise it is shown and given a listener
      // that carries the attachment text.
      if (attachment.equals("") || attachment.equals("null")) {
         openAttachment.setVisibility(View.GONE);
      } else {
         openAttachment.setVisibility(View.VISIBLE);
         openAttachment.setOnClickListener(new SearchItemClickListener(3, this, attachment));
      }

      // The cast needs relitem's parent to supply FrameLayout.LayoutParams; any other parent type
      // makes it throw ClassCastException.
      ViewGroup.MarginLayoutParams layoutParams = (FrameLayout.LayoutParams)item.getLayoutParams();
      // The type match is case-sensitive. At density 2.0 a ticket row gets a 140 px start margin
      // and a 35 px end margin, and other rows get the reverse. Both branches set both margins and
      // the background, so a recycled view never keeps the other side's placement.
      if (type.equals("ticket")) {
         layoutParams.setMarginStart((int)this.dpToPx(70.0F));
         layoutParams.setMarginEnd((int)this.dpToPx(17.5F));
         item.setBackgroundResource(R.drawable.ic_chat_pink_22);
      } else {
         layoutParams.setMarginStart((int)this.dpToPx(17.5F));
         layoutParams.setMarginEnd((int)this.dpToPx(70.0F));
         item.setBackgroundResource(R.drawable.ic_chat_gray_2);
      }

      // Reassigning the params makes the view request a new layout, so the changed margins take
      // effect.
      item.setLayoutParams(layoutParams);
      return view;
   }

   /**
    * px = dp × density. At density 1.5, 17.5dp gives 26.25, which callers truncate to 26.
    */
   public final float dpToPx(float dp) {
      return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.activity.getResources().getDisplayMetrics());
   }
}
