/*
 * Shows a searchable list of BundleCountry rows in a RecyclerView. allCountries holds the full
 * list and countries the rows currently shown. The filter matches names against the query and
 * swaps in the result list, then redraws every row. Each bound row shows the name, an optional
 * "+code", a flag loaded with Glide from a URL or a bundled resource, an optional
 * required-document icon and a separator. Each row also gets a click listener carrying the adapter
 * and its country.
 */
package app.country2;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.velvovio.ClickListener;


import java.util.ArrayList;
import java.util.Locale;

import numero.bean.travel.BundleCountry;

import org.linphone.R;

import app.offers.view.ComposeUtils;

public final class CountryListAdapter extends RecyclerView.Adapter implements Filterable {
    /**
     * Set by CountryListDialog to a CountryDispatcher whose target is the dialog itself.
     */
    public CountryDispatcher dispatcher;
    /**
     * Source list for every search; the filter reads it and never changes it, so each new query
     * searches the full set rather than the last result.
     */
    public ArrayList allCountries;
    /**
     * Starts as the same list object as allCountries and is replaced by each filter result; when
     * null, the adapter reports zero rows.
     */
    public ArrayList countries;
    public boolean showRequiredDocs;
    public boolean showCodes;
    public Filter filter;

    public final Filter getFilter() {
        // Created on first use and then reused for every later query.
        if (this.filter == null) this.filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList matches = new ArrayList();
                // A null constraint becomes "", which every name contains, so clearing the search
                // shows all countries again; query and names are both lower-cased with the default
                // locale, so matching ignores case.
                String query = constraint == null ? "" : constraint.toString().toLowerCase(Locale.getDefault());
                for (Object o : allCountries) {
                    // Substring match anywhere in the name: the query "land" matches both
                    // "Finland" and "Poland".
                    if (((BundleCountry) o).name.toLowerCase(Locale.getDefault()).contains(query)) {
                        matches.add(o);
                    }
                }
                results.count = matches.size();
                results.values = matches;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces only the shown list with the new result list, which leaves allCountries
                // intact; the full redraw follows because rows may be added or removed anywhere.
                countries = (ArrayList) results.values;
                notifyDataSetChanged();
            }
        };
        return this.filter;
    }

    public final int getItemCount() {
        ArrayList arrayList = this.countries;
        return arrayList != null ? arrayList.size() : 0;
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = ComposeUtils.inflateLayout(viewGroup, R.layout.country_item, viewGroup, false);
        CountryViewHolder countryViewHolder = new CountryViewHolder(view);
        countryViewHolder.cardView = (CardView) view.findViewById(R.id.country_bg);
        countryViewHolder.flagView = (ImageView) view.findViewById(R.id.imageView31);
        countryViewHolder.nameText = (TextView) view.findViewById(R.id.name);
        countryViewHolder.codeText = (TextView) view.findViewById(R.id.code);
        countryViewHolder.separator = view.findViewById(R.id.seperater);
        countryViewHolder.requiredDocIcon = (ImageView) view.findViewById(R.id.country_requerd_doc_);
        return countryViewHolder;
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        CountryViewHolder countryViewHolder = (CountryViewHolder) holder;
        BundleCountry bundleCountry = (BundleCountry) this.countries.get(i);
        String name = bundleCountry.name;
        countryViewHolder.nameText.setText(name);
        // Cleared to a space on every bind, so a recycled row that showed a code does not keep it
        // when codes are hidden; with codes shown, phoneCode "49" becomes "+49".
        countryViewHolder.codeText.setText(" ");
        if (this.showCodes) {
            TextView textView = countryViewHolder.codeText;
            StringBuilder sb = new StringBuilder("+");
            sb.append(bundleCountry.phoneCode);
            textView.setText(sb.toString());
        }
        // A flag URL takes priority; otherwise the resource name is the part of the name before
        // the first "-", lower-cased with spaces turned to underscores, e.g. "South Africa-ZA"
        // gives "south_africa", and getIdentifier returns 0 when no such resource exists.
        if (bundleCountry.flagUrl != null) {
            Glide.with(countryViewHolder.itemView.getContext()).load(bundleCountry.flagUrl).placeholder(R.drawable.ic_unknown).into(countryViewHolder.flagView);
        } else {
            // Falls back to a bundled flag resource named after the country.
            int identifier = countryViewHolder.flagView.getContext().getResources().getIdentifier("com.esim.numero:mipmap/" + name.split("-")[0].toLowerCase(Locale.ENGLISH).replace(" ", "_"), null, null);
            Glide.with(countryViewHolder.itemView.getContext()).load(identifier).placeholder(R.drawable.ic_unknown).into(countryViewHolder.flagView);
        }
        // Hidden on every bind so recycled rows don't keep the icon.
        countryViewHolder.requiredDocIcon.setVisibility(View.GONE);
        Log.d("searchCountry", "onBindViewHolder: " + bundleCountry.toString());
        if (this.showRequiredDocs) {
            BundleCountry bundleCountry2 = bundleCountry.numberReplacement;
            // When a numberReplacement is present, only its requiredId counts and the country's
            // own flag is ignored; without one, the country's own requiredId decides.
            if ((bundleCountry2 == null && bundleCountry.requiredId) || (bundleCountry2 != null && bundleCountry2.requiredId)) {
                countryViewHolder.requiredDocIcon.setVisibility(View.VISIBLE);
            }
        }
        // Set on every bind, so any color left on a recycled card is overwritten.
        countryViewHolder.cardView.setCardBackgroundColor(Color.parseColor("#ffffff"));
        // A new listener is made per bind, so a recycled card always reports the country it
        // currently shows.
        countryViewHolder.cardView.setOnClickListener(new ClickListener(22, this, bundleCountry));
        // Only the last row hides its separator; holders are reused, so every other row must set
        // it visible again.
        if (i == this.countries.size() - 1) {
            countryViewHolder.separator.setVisibility(View.GONE);
        } else {
            countryViewHolder.separator.setVisibility(View.VISIBLE);
        }
    }
}
