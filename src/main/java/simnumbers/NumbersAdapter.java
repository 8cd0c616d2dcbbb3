/*
 * Adapts a raw list of number beans to rows of the platform's one-line list layout, reusing
 * recycled rows and setting only their text. The area and category values are kept for callers and
 * play no part in drawing.
 */
package simnumbers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import numero.bean.Number;

/**
 * The numbers on sale in one area, one row each with the number as the bean holds it, with its "+"
 * (its hidden form when it has one). A null list shows no rows.
 */
public class NumbersAdapter extends BaseAdapter {
    public final Context context;
    public final String areaId;
    public final String areaName;
    public final String categoryId;
    public final ArrayList numbers;

    public NumbersAdapter(Context context, String areaId, String areaName, String categoryId, ArrayList numbers) {
        this.context = context;
        this.areaId = areaId;
        this.areaName = areaName;
        this.categoryId = categoryId;
        this.numbers = numbers;
    }

    @Override
    public int getCount() {
        return numbers == null ? 0 : numbers.size();
    }

    @Override
    public Object getItem(int position) {
        // With a null list getCount is 0, so a list view never asks for an item here.
        return numbers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        Number number = (Number) numbers.get(position);
        String hidden = number.getHiddenPhoneNumber();
        ((TextView) row.findViewById(android.R.id.text1)).setText(hidden != null && !hidden.isEmpty() ? hidden : number.getNumber());
        return row;
    }
}
