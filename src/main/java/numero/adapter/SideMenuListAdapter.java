/*
 * Fills side-menu rows from four parallel lists: name, description, icon resource id and count. An
 * empty description is hidden. A count badge appears only on the voicemail and support entries,
 * and only when their count is not "0".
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

public class SideMenuListAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Each icon entry must be an Integer resource id, because getView unboxes it with an int cast;
     * the count list may be shorter than item or hold nulls.
     */
    private static ArrayList item, description, icon, count;
    private static LayoutInflater inflater = null;

    public SideMenuListAdapter(Activity activity, ArrayList item, ArrayList description, ArrayList icon, ArrayList count) {
        this.activity = activity;
        this.item = item;
        this.description = description;
        this.icon = icon;
        this.count = count;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return item.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        if (convertView == null)
            vi = inflater.inflate(R.layout.side_menu_item_cell, null);

        TextView item_name = (TextView) vi.findViewById(R.id.item_name);
        final String i = item.get(position).toString();
        item_name.setText(i);


        TextView item_des = (TextView) vi.findViewById(R.id.item_descrip);
        final String d = description.get(position).toString();
        // An empty description hides the view; VISIBLE is set explicitly because a recycled row
        // may have been hidden before.
        if (d.isEmpty())
            item_des.setVisibility(View.GONE);
        else {
            item_des.setVisibility(View.VISIBLE);
            item_des.setText(d);
        }

        ImageView item_img = (ImageView) vi.findViewById(R.id.imageView15);
        int src = (int) icon.get(position);
        item_img.setImageResource(src);
        TextView item_count = (TextView) vi.findViewById(R.id.textView16);
        String text = null;

        // A missing index or a null element throws inside the try, leaving text null, so the badge
        // text becomes empty.
        try {
            text = count.get(position).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (text != null)
            item_count.setText(text);
        else
            item_count.setText("");

        try {
            // For example, the voicemail row with "3" shows its badge, with "0" hides it, and any
            // other row hides it whatever its count. Any exception in this check, such as a null
            // text, falls to the catch, which hides the badge.
            if (i != null && ((i.equals(activity.getString(R.string.menu_voicemail)) || (i.equals(activity.getString(R.string.menu_support)))) && ( ! text.equals("0")))) {
                item_count.setVisibility(View.VISIBLE);
            } else
                item_count.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
            item_count.setVisibility(View.GONE);
        }

        return vi;
    }

}
