/*
 * Backs a searchable RecyclerView of LocalPlanCountry rows. Each row shows the name, a
 * "+"-prefixed dialling code and a flag, and a click hands the country to a
 * SearchItemClickListener. Two lists are kept. filteredCountries holds everything the adapter was
 * given and is never changed here. countries is what the rows show, and the name filter replaces
 * it wholesale and then redraws every row. Both lists must be set before the RecyclerView asks for
 * items, because getItemCount reads countries directly.
 */
package app.dalremex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Locale;

import numero.bean.numbers.LocalPlanCountry;

import org.linphone.R;

import formatting.OfferFormatter;
import app.ui.click.SearchItemClickListener;

public final class CountryAdapter extends RecyclerView.Adapter implements Filterable {
    /**
     * Built on the first getFilter call and reused after that.
     */
    public Filter countryFilter;
    public FragmentActivity activity;
    public ArrayList countries;
    public ArrayList filteredCountries;
    public RechargeCallback callback;

    @Override
    public final Filter getFilter() {
        if (this.countryFilter == null) {
            // Filters the whole list (filteredCountries) by name into the shown one (countries).
            this.countryFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence query) {
                    ArrayList matches = new ArrayList();
                    // A null or blank query becomes the empty string, which matches every country;
                    // for example, "  Fra " is trimmed and lowercased to "fra" and keeps "France".
                    String text = query == null ? "" : query.toString().trim().toLowerCase(Locale.ENGLISH);
                    for (Object item : filteredCountries) {
                        String name = ((LocalPlanCountry) item).name;
                        // A country with a null name is dropped unless the query is empty.
                        if (text.isEmpty() || name != null && name.toLowerCase(Locale.ENGLISH).contains(text)) {
                            matches.add(item);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = matches;
                    results.count = matches.size();
                    return results;
                }

                @Override
                protected void publishResults(CharSequence query, FilterResults results) {
                    // The result is a new list, so the full list stays intact for a later, wider
                    // query.
                    countries = (ArrayList) results.values;
                    notifyDataSetChanged();
                }
            };
        }
        return this.countryFilter;
    }

    @Override
    public final int getItemCount() {
        return this.countries.size();
    }

    @Override
    public final long getItemId(int i) {
        try {
            // The id is the country id parsed as a long: "44" gives 44, while a null or
            // non-numeric id such as "gb" throws and falls back to 0.
            return Long.parseLong(((LocalPlanCountry) this.countries.get(i)).id);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        CountryViewHolder holder = (CountryViewHolder) viewHolder;
        final LocalPlanCountry localPlanCountry = (LocalPlanCountry) this.countries.get(i);
        holder.nameText.setText(localPlanCountry.name);
        TextView textView = holder.prefixText;
        OfferFormatter.setPrefixedText(new StringBuilder("+"), localPlanCountry.phoneCode, textView);
        String flagUrl = localPlanCountry.flag;
        // The network label never appears in this list.
        holder.networkLabel.setVisibility(View.GONE);
        // The holder was given this adapter in onCreateViewHolder, so this adapter's activity
        // field must be set before any row binds, because both flag loads use it.
        CountryAdapter adapter = holder.adapter;
        // Without a flag URL, the flag is looked up as a bundled mipmap named after the text
        // before the first hyphen, lowercased, with spaces turned into underscores: "United
        // States-Local" gives "united_states". Any exception here, such as one from a null name,
        // is printed and no image is loaded.
        if (flagUrl == null || flagUrl.equals("")) {
            String lowerCase;
            try {
                lowerCase = localPlanCountry.name.split("-")[0].toLowerCase(Locale.ENGLISH);
                Glide.with(adapter.activity).load(adapter.activity.getResources().getIdentifier("com.esim.numero:mipmap/" + lowerCase.replace(" ", "_"), null, null)).apply(new RequestOptions()).into(holder.flagImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Glide.with(adapter.activity).load(flagUrl).apply(new RequestOptions()).into(holder.flagImage);
        }
        holder.row.setOnClickListener(new SearchItemClickListener(26, this, localPlanCountry));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CountryViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.country_sim_cell_2, viewGroup, false));
    }
}
