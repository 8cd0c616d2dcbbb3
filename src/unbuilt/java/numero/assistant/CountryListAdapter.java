/*
 * Binds a list of BundleCountry items to a RecyclerView, showing each country's name and flag,
 * optionally a required-document icon, and reporting taps through an OnSelectCountryListener. A
 * text filter narrows the rows: filterList keeps the full list from the constructor and countries
 * holds the rows on screen, which publishResults replaces. Each getItemCount call also reports
 * through OnEmptyListListener whether the shown list is empty, letting a host toggle a not-found
 * view. Taps clear and set the selected flag on the shown items before forwarding the tapped one.
 */
package numero.assistant;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import numero.bean.travel.BundleCountry;

import org.linphone.R;

public class CountryListAdapter extends RecyclerView.Adapter<CountryListAdapter.ViewHolder> implements Filterable {

    private ArrayList<BundleCountry> countries;
    private ArrayList<BundleCountry> filterList;
    private CustomFilter filter;
    /**
     * When true, rows whose country or its number replacement requires an ID show the document
     * icon.
     */
    private boolean showDocIcon = false;
    private OnSelectCountryListener onSelectCountryListener;

    OnEmptyListListener onEmptyListListener;

    public CountryListAdapter(ArrayList<BundleCountry> countries, boolean showDocIcon) {
        this.countries = countries;
        this.filterList = countries;
        this.showDocIcon = showDocIcon;
    }

    @NonNull
    @Override
    public CountryListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_item, parent, false);
        return new ViewHolder(v);
    }

    public CountryListAdapter.OnEmptyListListener getOnEmptyListListener() {
        return this.onEmptyListListener;
    }

    public void setOnEmptyListListener(CountryListAdapter.OnEmptyListListener onEmptyListListener) {
        this.onEmptyListListener = onEmptyListListener;
    }

    @Override
    public void onBindViewHolder(@NonNull CountryListAdapter.ViewHolder holder, final int position) {
        BundleCountry h = countries.get(position);
        String str = h.getName();
        holder.name.setText(str);
        // The code field is blanked with a single space rather than showing a value.
        holder.code.setText(" ");
        // The flag resource name is the part of the name before the first dash, lowercased, with
        // spaces as underscores; "New Zealand" looks up new_zealand.
        String s1 = str.split("-")[0].toLowerCase(Locale.ENGLISH).replace(" ", "_");
        Context context = (holder.img.getContext());
        int drawableResourceId = context.getResources().getIdentifier("com.esim.numero:mipmap/" + s1, null, null);
        holder.img.setImageResource(drawableResourceId);
        // Holders are recycled, so the icon is hidden first and only shown again when this row
        // qualifies.
        holder.countryRequerdDoc_.setVisibility(View.GONE);
        Log.d("searchCountry", "onBindViewHolder: "+ h.toString());
        if (showDocIcon) {
            // A number replacement, when present, decides the rule: with none the country's own
            // isRequiredId is used, otherwise the replacement's.
            if (h.getNumberReplacement() == null && h.isRequiredId() || h.getNumberReplacement() != null && h.getNumberReplacement().isRequiredId())
                holder.countryRequerdDoc_.setVisibility(View.VISIBLE);
        }
        holder.countryBg.setCardBackgroundColor(Color.parseColor("#ffffff"));
        // The lambda captures h, so the tap acts on the country bound to this row at bind time.
        holder.countryBg.setOnClickListener(view -> {
            // Only items in the currently shown list are cleared; after a non-empty query these
            // are copies, so flags on the full list are not touched.
            for (int i = 0; i < countries.size(); i++)
                countries.get(i).setSelected(false);
            h.setSelected(true);
            if (getOnSelectCountryListener() != null)
                getOnSelectCountryListener().onSelectCountry(h);
            // Full refresh so every row rebinds after the selection change.
            notifyDataSetChanged();
        });
        // The divider is hidden under the last row only.
        if (position == countries.size() - 1)
            holder.seperater.setVisibility(View.GONE);
        else
            holder.seperater.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        int c = countries != null ? countries.size() : 0;
        // Called on each count query, so the listener can fire many times with the same value.
        if (getOnEmptyListListener() != null)
            getOnEmptyListListener().onEmptyList(c == 0 ? true : false);
        return c;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new CustomFilter();
        }
        return filter;
    }

    public OnSelectCountryListener getOnSelectCountryListener() {
        return onSelectCountryListener;
    }

    public void setOnSelectCountryListener(OnSelectCountryListener onSelectCountryListener) {
        this.onSelectCountryListener = onSelectCountryListener;
    }

    /**
     * Caches the row's child views so binding skips repeated lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public CardView countryBg;
        public ImageView img;
        public TextView name;
        public TextView code;
        public View seperater;
        public ImageView countryRequerdDoc_;

        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            countryBg = itemView.findViewById(R.id.country_bg);
            img = itemView.findViewById(R.id.imageView31);
            name = itemView.findViewById(R.id.name);
            code = itemView.findViewById(R.id.code);
            seperater = itemView.findViewById(R.id.seperater);
            countryRequerdDoc_ = itemView.findViewById(R.id.country_requerd_doc_);
        }
    }

    class CustomFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (constraint != null && constraint.length() > 0) {
                constraint = constraint.toString().toUpperCase();
                ArrayList<BundleCountry> filters = new ArrayList<BundleCountry>();
                // Always scans the full list, so each query starts from all countries.
                for (int i = 0; i < filterList.size(); i++) {
                    BundleCountry aCountryList = filterList.get(i);
                    // Only names are matched here, ignoring case since both sides are uppercased;
                    // "fran" matches France.
                    if (aCountryList.getName().toUpperCase().contains(constraint)) {
                        // Each match is a new BundleCountry with its fields copied over, including
                        // the selected flag.
                        BundleCountry country = new BundleCountry();
                        country.setCountryCode(aCountryList.getCountryCode());
                        country.setPhoneCode(aCountryList.getPhoneCode());
                        country.setName(aCountryList.getName());
                        country.setId(aCountryList.getId());
                        country.setRequiredId(aCountryList.isRequiredId());
                        country.setSelected(aCountryList.isSelected());
                        country.setNumberReplacement(aCountryList.getNumberReplacement());
                        filters.add(country);
                    }
                }
                results.count = filters.size();
                results.values = filters;
            } else {
                // An empty or null query brings back the original list object.
                results.count = filterList.size();
                results.values = filterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread; swapping countries here changes what getItemCount and
            // onBindViewHolder read.
            countries = (ArrayList<BundleCountry>) results.values;
            notifyDataSetChanged();
        }
    }

    public interface OnEmptyListListener {
        void onEmptyList(boolean isEmpty);
    }

}
