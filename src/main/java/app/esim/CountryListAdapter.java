/*
 * List adapter for expired numbers with a text filter. items is the visible list, and allItems is
 * a full copy taken at construction; filter rebuilds items from allItems by matching on number.
 * getView fills each row's number, country, area and notify fields. It also wires the re-buy
 * button to a ClickDispatcher that carries the row's position.
 */
package app.esim;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.clicks.ClickDispatcher;
import app.model.MyExpiredNumber;
import app.wrapper.Counter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import org.linphone.R;

public final class CountryListAdapter extends BaseAdapter {
    /**
     * When data is passed in, this is that same list object. filter therefore clears and refills
     * the caller's own list.
     */
    public final ArrayList items;
    /**
     * Snapshot taken at construction. Rows added to the caller's list afterwards are not in it, so
     * the next filter call leaves them out.
     */
    public final ArrayList allItems;
    /**
     * Static, so every instance uses the inflater from the most recently constructed adapter.
     */
    public static LayoutInflater inflater;
    public Counter listener;

    public CountryListAdapter(FragmentActivity activity, ArrayList data) {
        if (data != null) {
            this.items = data;
            this.allItems = new ArrayList(data);
        } else {
            this.items = new ArrayList();
            this.allItems = new ArrayList();
        }
        Object systemService = activity.getSystemService("layout_inflater");
        inflater = (LayoutInflater) systemService;
    }

    /**
     * Matches case-insensitively as a substring of number, using the default locale. For example,
     * query "44" keeps a row numbered "+4420" but drops "+3312". An empty query restores all rows,
     * and a null query throws NullPointerException.
     */
    public final void filter(String query) {
        String lowerCase = query.toLowerCase(Locale.getDefault());
        ArrayList arrayList = this.items;
        arrayList.clear();
        int length = lowerCase.length();
        ArrayList arrayList2 = this.allItems;
        if (length == 0) {
            arrayList.addAll(arrayList2);
        } else {
            Iterator it = arrayList2.iterator();
            while (it.hasNext()) {
                MyExpiredNumber item = (MyExpiredNumber) it.next();
                if (item.number.toLowerCase(Locale.getDefault()).contains(lowerCase)) {
                    arrayList.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        ArrayList arrayList = this.items;
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        return (MyExpiredNumber) this.items.get(i);
    }

    /**
     * Ids are just positions, so a row's id changes whenever filter drops or reorders rows.
     */
    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        return i;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View view, ViewGroup viewGroup) {
        // Reuses the recycled row view when one is passed in; otherwise it inflates a new row
        // without a parent.
        if (view == null) {
            view = inflater.inflate(R.layout.my_expired_numbers_cell, null);
        }
        TextView numberText = (TextView) view.findViewById(R.id.number);
        MyExpiredNumber simCardItem = (MyExpiredNumber) this.items.get(position);
        numberText.setText(simCardItem.number.toString());
        TextView countryText = (TextView) view.findViewById(R.id.country);
        String areaName = simCardItem.areaName;
        // Builds "France - Paris" from countryName "France" and areaName "Paris". When areaName is
        // null or empty, only the country is shown.
        countryText.setText(simCardItem.countryName + ((areaName == null || areaName.isEmpty()) ? "" : " - " + simCardItem.areaName));
        ((TextView) view.findViewById(R.id.country_id)).setText(simCardItem.countryId.toString());
        ((TextView) view.findViewById(R.id.area_id)).setText(simCardItem.areaId);
        TextView areaText = (TextView) view.findViewById(R.id.area);
        String area = simCardItem.areaName;
        // Unlike the country line, this field checks only for null. An empty areaName therefore
        // shows " - ".
        areaText.setText(area != null ? " - ".concat(area) : "");
        TextView willNotifyText = (TextView) view.findViewById(R.id.will_notify);
        willNotifyText.setText(simCardItem.willNotify);
        ((TextView) view.findViewById(R.id.re_buy_btn)).setOnClickListener(new ClickDispatcher(this, position, 9));
        ImageView notifyIcon = (ImageView) view.findViewById(R.id.imageView33);
        // The icon shows only when willNotify is exactly "1"; otherwise it is hidden.
        if (willNotifyText.getText().toString().equals("1")) {
            notifyIcon.setVisibility(View.VISIBLE);
        } else {
            notifyIcon.setVisibility(View.GONE);
        }
        return view;
    }
}
