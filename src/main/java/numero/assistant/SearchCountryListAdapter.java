/*
 * Lists countries in an AdapterView with a flag, name, dialing code and ISO code per row, and
 * narrows them by a text query. The adapter keeps two list references: filterList stays the full
 * list given to the constructor, while countries is what the rows show and is replaced by the
 * filter. Every query is matched against filterList, so typing a longer or shorter query never
 * compounds earlier results.
 */
package numero.assistant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import numero.bean.SearchCountry;

import org.linphone.R;

public class SearchCountryListAdapter extends BaseAdapter implements Filterable {


    Context context;
    ArrayList<SearchCountry> countries;
    ArrayList<SearchCountry> filterList;
    CustomFilter filter;

    /**
     * Both fields start as the same list object; the filter only replaces countries, never
     * filterList.
     */
    public SearchCountryListAdapter(Context ctx, ArrayList<SearchCountry> countries) {
        this.context = ctx;
        this.countries = countries;
        this.filterList = countries;
    }

    @Override
    public int getCount() {
        return countries.size();
    }

    @Override
    public Object getItem(int position) {
        return countries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return countries.indexOf(getItem(position));
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row view is reused as is and only inflated when none is passed in; every
        // field below is set again so no old row data remains.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (view == null) {
            view = inflater.inflate(R.layout.login_country_item, null);
        }
        TextView nameTxt = (TextView) view.findViewById(R.id.name);
        TextView codeTxt = (TextView) view.findViewById(R.id.code);
        TextView shortcodeTxt = (TextView) view.findViewById(R.id.shortcode);
        ImageView img = (ImageView) view.findViewById(R.id.imageView31);
        nameTxt.setText(countries.get(position).getName());
        codeTxt.setText(countries.get(position).getCode());
        shortcodeTxt.setText(countries.get(position).getIsoCode());

        // Derives the flag resource name from the text before the first dash, lowercased with
        // spaces turned into underscores, e.g. "South Africa" becomes south_africa.
        String s1 = nameTxt.getText().toString().split("-")[0].toLowerCase(Locale.ENGLISH).replace(" ", "_");
        // getIdentifier returns 0 when no mipmap of that name exists.
        int drawableResourceId = context.getResources().getIdentifier("com.esim.numero:mipmap/" + s1, null, null);
        img.setImageResource(drawableResourceId);
        return view;
    }

    @Override
    public Filter getFilter() {

        // Created lazily and kept, so every caller shares one filter instance.
        if (filter == null) {
            filter = new CustomFilter();
        }
        return filter;
    }

    class CustomFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // An empty or null query restores the full list.
            if (constraint != null && constraint.length() > 0) {
                constraint = constraint.toString().toUpperCase();
                ArrayList<SearchCountry> filters = new ArrayList<SearchCountry>();
                for (int i = 0; i < filterList.size(); i++) {
                    // Name matching ignores case because both sides are uppercased; the code check
                    // uses the same query, so "+44" matches a code containing +44.
                    if (filterList.get(i).getName().toUpperCase().contains(constraint)) {
                        // Matches are added as new SearchCountry objects built from name, code and
                        // ISO code.
                        SearchCountry p = new SearchCountry(filterList.get(i).getName(), filterList.get(i).getCode(), filterList.get(i).getIsoCode());
                        filters.add(p);
                    }
                    if (filterList.get(i).getCode().contains(constraint)) {
                        SearchCountry p = new SearchCountry(filterList.get(i).getName(), filterList.get(i).getCode(), filterList.get(i).getIsoCode());
                        filters.add(p);
                    }
                }
                results.count = filters.size();
                results.values = filters;
            } else {
                results.count = filterList.size();
                results.values = filterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread after filtering, so swapping the shown list and notifying here
            // keeps getCount and getView in step.
            countries = (ArrayList<SearchCountry>) results.values;
            notifyDataSetChanged();
        }
    }

}
