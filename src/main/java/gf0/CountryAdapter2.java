/*
 * Backs a RecyclerView list of phone-number countries and lets it be searched. Rows are created
 * from one cell layout and bound from the visible list, countries. The filter always searches
 * filteredCountries, which acts as the full source list, and replaces countries with the matches
 * before refreshing the whole list. Because of this, a new query starts from the full source list
 * rather than narrowing the previous result. Each row shows name, dialling code, flag, a
 * documents-required badge and a local-number button, and clicking a row passes the country to a
 * SearchItemClickListener.
 */
package gf0;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.MultiTaskRunner;
import app.offers.view.ComposeUtils;
import app.ui.click.SearchItemClickListener;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;

import numero.bean.numbers.PhoneNumbersCountry;

import org.linphone.R;

public final class CountryAdapter2 extends RecyclerView.Adapter implements Filterable {
    public FragmentActivity activity;
    public ArrayList<PhoneNumbersCountry> countries;
    public ArrayList<PhoneNumbersCountry> filteredCountries;
    public MultiTaskRunner selectionListener;

    public Filter countryFilter;

    @Override
    public final Filter getFilter() {
        // The filter is built once and reused, so every call returns the same instance.
        if (countryFilter == null) {
            countryFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    ArrayList<PhoneNumbersCountry> matches = new ArrayList<>();
                    // A null constraint becomes an empty query, and since every string contains
                    // "", all countries match.
                    String query = constraint == null ? "" : constraint.toString().toLowerCase(Locale.getDefault());
                    for (PhoneNumbersCountry country : filteredCountries) {
                        // Name matching ignores case under the default locale, while the phone
                        // code is compared as typed. For example, "ind" matches "India" and
                        // "Indonesia", and "44" matches any code containing 44.
                        if (country.name.toLowerCase(Locale.getDefault()).contains(query) || country.getPhoneCode().contains(query)) {
                            matches.add(country);
                        }
                    }
                    results.count = matches.size();
                    results.values = matches;
                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Swapping the list reference and calling notifyDataSetChanged redraws every
                    // row; getItemCount then reports the match count.
                    countries = (ArrayList<PhoneNumbersCountry>) results.values;
                    notifyDataSetChanged();
                }
            };
        }
        return countryFilter;
    }

    @Override
    public final int getItemCount() {
        return countries.size();
    }

    @Override
    public final long getItemId(int position) {
        long id = 0L;
        try {
            // A non-numeric id such as "abc" leaves the result at 0, so several rows can share id
            // 0, while "44" yields 44.
            id = Long.parseLong(countries.get(position).id);
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        return id;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CountryViewHolder2 viewHolder = (CountryViewHolder2) holder;
        PhoneNumbersCountry country = countries.get(position);
        String name = country.name;
        viewHolder.nameText.setText(name);
        String phoneCode = country.getPhoneCode();
        viewHolder.codeText.setText("+" + phoneCode);

        String icon = country.icon;

        if (country.documentsRequired) {
            viewHolder.requiredBadge.setVisibility(View.VISIBLE);
        } else {
            viewHolder.requiredBadge.setVisibility(View.GONE);
        }

        // The button is reset to GONE before the check, because recycled holders may still show it
        // from an earlier country.
        viewHolder.localButton.setVisibility(View.GONE);
        // Only the exact string "1" shows the local button.
        if (country.hasLocal.equals("1")) {
            viewHolder.localButton.setVisibility(View.VISIBLE);
        }

        if (icon != null && !icon.equals("")) {
            Picasso.get().load(icon).fit().into(viewHolder.flagView);
        } else {
            // Fall back to a bundled flag named after the country
            try {
                // Builds a mipmap name from the country name: the part before the first '-' is
                // lowercased and its spaces become underscores, so "United Kingdom-London" gives
                // "united_kingdom".
                String countryName = name.split("-")[0];
                String resourceName = countryName.toLowerCase(Locale.ENGLISH).replace(" ", "_");
                int countryResID = viewHolder.adapter.activity.getResources().getIdentifier("com.esim.numero:mipmap/" + resourceName, null, null);
                viewHolder.flagView.setImageResource(countryResID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        SearchItemClickListener rowClickListener = new SearchItemClickListener(15, this, country);
        viewHolder.rootLayout.setOnClickListener(rowClickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = ComposeUtils.inflateLayout(parent, R.layout.country_sim_cell_2, parent, false);
        return new CountryViewHolder2(this, inflate);
    }

}
