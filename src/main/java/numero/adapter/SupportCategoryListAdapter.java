/*
 * Lists help-desk categories, one row per HelpDeskCategory in the given list, showing its name and
 * id. Rows read the list on every getView call, so the adapter reflects the caller's list as it is
 * when rows are drawn.
 */
package numero.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import numero.support.HelpDeskCategory;

import org.linphone.R;

public class SupportCategoryListAdapter extends BaseAdapter {
    private static LayoutInflater inflater = null;
    /**
     * Holds the caller's list reference itself, so changes the caller makes to that list show up
     * once the view redraws.
     */
    private ArrayList<HelpDeskCategory> HelpDeskCategoryList;
    private Activity activity;

    public SupportCategoryListAdapter(Activity activity, ArrayList<HelpDeskCategory> ticketList) {
        this.activity = activity;
        HelpDeskCategoryList = ticketList;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        // One row per category; an empty list gives no rows.
        return HelpDeskCategoryList.size();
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
            vi = inflater.inflate(R.layout.support_category_cell, null);

        TextView name = (TextView) vi.findViewById(R.id.category_name);
        name.setText(HelpDeskCategoryList.get(position).name);
        TextView id = (TextView) vi.findViewById(R.id.category_id);
        // The bean's fields are read directly: HelpDeskCategory has no getters.
        id.setText(HelpDeskCategoryList.get(position).id);

        return vi;
    }


}
