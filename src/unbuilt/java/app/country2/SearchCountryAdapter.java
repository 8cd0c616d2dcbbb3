/*
 * ListView adapter for SearchCountry rows shown in LoginCountryListSearch. allItems keeps the list
 * given to the constructor, while items is the list currently shown; getCount, getItem and getView
 * all read items. Each row shows the name, code and short code, and Glide loads a bundled flag
 * resource named after the country.
 */
package app.country2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import imaging.ImageOptions;

import java.util.ArrayList;
import java.util.Locale;

import numero.assistant.LoginCountryListSearch;
import numero.bean.SearchCountry;

import org.linphone.R;

public final class SearchCountryAdapter extends BaseAdapter implements Filterable {
    public final LoginCountryListSearch context;
    public ArrayList items;
    /**
     * A final reference to the constructor's list; items starts as that same object and, being
     * non-final, can be pointed at another list.
     */
    public final ArrayList allItems;
    public com.appodeal.ads.utils.debug.c_2 filter;

    public SearchCountryAdapter(LoginCountryListSearch context, ArrayList items) {
        this.context = context;
        this.items = items;
        this.allItems = items;
    }

    public final int getCount() {
        return this.items.size();
    }

    public final long getItemId(int position) {
        ArrayList mTitles = this.items;
        // indexOf returns the first equal element's position, so equal items at positions 0 and 3
        // both get id 0.
        return (long) mTitles.indexOf(mTitles.get(position));
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    public final Filter getFilter() {
        // Created on first use and then reused.
        if (this.filter == null) this.filter = new com.appodeal.ads.utils.debug.c_2(this, 13);
        return this.filter;
    }

    public final View getView(int position, View v, ViewGroup parent) {
        LoginCountryListSearch context = this.context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row view is reused as is; otherwise a new one is inflated without a parent.
        if (v == null) v = inflater.inflate(R.layout.login_country_item, null);
        TextView textView = (TextView) v.findViewById(R.id.name);
        TextView textView2 = (TextView) v.findViewById(R.id.code);
        TextView textView3 = (TextView) v.findViewById(R.id.shortcode);
        ImageView imageView = (ImageView) v.findViewById(R.id.imageView31);
        textView.setText(((SearchCountry) items.get(position)).name);
        textView2.setText(((SearchCountry) items.get(position)).code);
        textView3.setText(((SearchCountry) items.get(position)).shortCode);
        // Flag resource is looked up by the country's name.
        int identifier = context.getResources().getIdentifier("com.esim.numero:mipmap/" + textView.getText().toString().split("-")[0].toLowerCase(Locale.ENGLISH).replace(" ", "_"), null, null);
        // The resource name comes from the displayed name: the text before the first "-",
        // lower-cased in the English locale with spaces turned to underscores, so "New Zealand"
        // gives "new_zealand"; getIdentifier returns 0 when no such resource exists.
        Glide.b(context).b(context).load(identifier).a(ImageOptions.create()).into(imageView);
        return v;
    }
}
