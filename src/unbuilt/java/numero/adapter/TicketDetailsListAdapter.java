/*
 * Shows a support-ticket conversation from eight parallel lists indexed by position, taking the
 * row count from the message list. Messages are rendered from HTML. Rows typed "ticket" get a pink
 * bubble pushed toward the end side, and all other rows get a gray bubble toward the start. A row
 * with an attachment path shows an icon that opens an ImageDialog through the activity's fragment
 * manager.
 */
package numero.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

import numero.base.BaseActivity;
import numero.support.ImageDialog;

import org.linphone.R;

public class TicketDetailsListAdapter extends BaseAdapter {
    private static LayoutInflater inflater = null;
    private static ArrayList trackid;
    private static ArrayList subject;
    private static ArrayList ticketdate;
    private static ArrayList ticketmessage;
    private static ArrayList userid;
    private static ArrayList replyid;
    private static ArrayList type;
    private static ArrayList attachment;
    private Activity activity;

    public TicketDetailsListAdapter(Activity a, ArrayList trackidlist, ArrayList subjectlist, ArrayList ticketdatelist, ArrayList ticketmessagelist, ArrayList useridlist, ArrayList replyidlist, ArrayList typelist, ArrayList attachmentlist) {
        activity = a;
        trackid = trackidlist;
        subject = subjectlist;
        ticketdate = ticketdatelist;
        ticketmessage = ticketmessagelist;
        userid = useridlist;
        replyid = replyidlist;
        type = typelist;
        attachment = attachmentlist;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        // The other seven lists must hold at least this many entries, or getView throws
        // IndexOutOfBoundsException.
        return ticketmessage.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (convertView == null)
            vi = inflater.inflate(R.layout.ticket_details_item, null);

        TextView ticketmsg = (TextView) vi.findViewById(R.id.textView1);
        // Html.fromHtml interprets tags in the message, so markup appears formatted rather than as
        // raw text.
        ticketmsg.setText(Html.fromHtml(ticketmessage.get(position).toString()));
        TextView ticketreplydate = (TextView) vi.findViewById(R.id.textView2);
        ticketreplydate.setText(ticketdate.get(position).toString());
        TextView tickettrackid = (TextView) vi.findViewById(R.id.textView4);
        tickettrackid.setText(trackid.get(position).toString());
        TextView ticketsubject = (TextView) vi.findViewById(R.id.textView5);
        ticketsubject.setText(subject.get(position).toString());
        TextView ticketuserid = (TextView) vi.findViewById(R.id.textView6);
        ticketuserid.setText(userid.get(position).toString());
        TextView tickettype = (TextView) vi.findViewById(R.id.textView8);
        String typemsg = type.get(position).toString();
        tickettype.setText(typemsg);
        TextView ticketreplyid = (TextView) vi.findViewById(R.id.textView7);
        ticketreplyid.setText(replyid.get(position).toString());
        FrameLayout frameLayout = vi.findViewById(R.id.relitem);
        TextView ticketattachment = (TextView) vi.findViewById(R.id.textView9);
        final String path = attachment.get(position).toString();
        ticketattachment.setText(path);
        TextView attachment_icon = vi.findViewById(R.id.textView23);
        // The attachment counts as present unless its path is empty or the literal text "null".
        // The listener is set only when the icon is shown; a hidden icon is GONE and cannot be
        // tapped.
        if ((!path.equals("")) && (!path.equals("null"))) {

            attachment_icon.setVisibility(View.VISIBLE);
            attachment_icon.setOnClickListener(v -> showDialog(path));

        } else {
            attachment_icon.setVisibility(View.GONE);
        }
        // The cast requires relitem's parent to be a FrameLayout, so its params are
        // FrameLayout.LayoutParams.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) frameLayout.getLayoutParams();


        // Type "ticket" gets a 70dp start and 17.5dp end margin with the pink bubble; any other
        // type gets the reverse with the gray bubble. Both margins are set in each branch, so a
        // recycled row never keeps old values.
        if (typemsg.equals("ticket")) {
            params.setMarginStart((int) getValueInPx(70));
            params.setMarginEnd((int) getValueInPx(17.5f));
            frameLayout.setBackgroundResource(R.drawable.ic_chat_pink_22);
        } else {
            params.setMarginStart((int) getValueInPx(17.5f));
            params.setMarginEnd((int) getValueInPx(70));
            frameLayout.setBackgroundResource(R.drawable.ic_chat_gray_2);
        }

        // Assigning the params back applies the changed margins to the layout.
        frameLayout.setLayoutParams(params);

        return vi;
    }

    private void showDialog(String path) {
        // The activity must be a BaseActivity for this cast; the dialog shows the image at the
        // given path.
        ImageDialog.newInstance(path).show(((BaseActivity) activity).getSupportFragmentManager(), "dsf");
    }

    protected float getValueInPx(float value) {
        // Converts dp to pixels using the screen density: at density 2.0, 17.5 becomes 35.0, and
        // at 1.5 it becomes 26.25, which callers truncate to 26 with an int cast.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }


}
