/*
 * Lists support tickets from five parallel lists indexed by position: track ID, subject, message,
 * date and unread count. The row count comes from the trackID list, so the other four lists must
 * be at least as long. The unread value decides whether the unread marker shows and which colour
 * the subject uses.
 */
package numero.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.linphone.R;

public class TicketHistoryListAdapter extends BaseAdapter {
    private static LayoutInflater inflater = null;
    private static ArrayList trackID;
    private static ArrayList subject;
    private static ArrayList message;
    private static ArrayList date;
    private static ArrayList unreadmsgs;
    private Activity activity;

    public TicketHistoryListAdapter(Activity activity, ArrayList trackIDlist, ArrayList subjectlist, ArrayList messagelist, ArrayList datelist, ArrayList unreadlist) {
        this.activity = activity;
        trackID = trackIDlist;
        subject = subjectlist;
        message = messagelist;
        date = datelist;
        unreadmsgs = unreadlist;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        // Every other list is indexed up to this size in getView.
        return trackID.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (convertView == null)
            vi = inflater.inflate(R.layout.ticket_history_item, null);

        TextView ticketsub = (TextView) vi.findViewById(R.id.textView1);
        ticketsub.setText(subject.get(position).toString());
        TextView ticketmsg = (TextView) vi.findViewById(R.id.textView3);
        ticketmsg.setText(message.get(position).toString());
        TextView ticketdate = (TextView) vi.findViewById(R.id.textView2);
        ticketdate.setText(date.get(position).toString());
        TextView tickettrackid = (TextView) vi.findViewById(R.id.textView4);
        tickettrackid.setText(trackID.get(position).toString());
        ImageView unread = (ImageView) vi.findViewById(R.id.textView7);
        // Read as text through toString, so a null element throws here.
        String checkread = unreadmsgs.get(position).toString();
        // This is an exact string match: "0" hides the marker and uses colorB, while "2", "" or
        // even "00" shows it and uses colorA. INVISIBLE rather than GONE keeps the marker's space,
        // so rows stay aligned.
        if (checkread.equals("0")) {
            unread.setVisibility(View.INVISIBLE);
            ticketsub.setTextColor(activity.getResources().getColor(R.color.colorB));
        } else {
            unread.setVisibility(View.VISIBLE);
            ticketsub.setTextColor(activity.getResources().getColor(R.color.colorA));
        }

        return vi;
    }


}
