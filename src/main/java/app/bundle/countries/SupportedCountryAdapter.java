/*
 * Backs the supported-countries list with three row kinds and a name search. getItemViewType picks
 * a view-type id for each country, onCreateViewHolder inflates the matching layout and wires a
 * holder, and onBindViewHolder fills that holder according to its class. The owner assigns the
 * three ids, items and filteredItems before attaching the adapter. items is what the list shows,
 * and NameFilter rebuilds it from filteredItems and refreshes the whole list.
 */
package app.bundle.countries;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.offers.view.ComposeUtils;

import com.bumptech.glide.Glide;

import formatting.OfferFormatter;

import java.util.ArrayList;

import numero.bean.balance.creditbundle.SupportedCountry;

import org.linphone.R;

public final class SupportedCountryAdapter extends RecyclerView.Adapter implements Filterable {
    public int viewTypeDefault;
    public int viewTypeRate;
    public NameFilter filter;
    /**
     * When true, getItemViewType returns viewTypeRate for every row.
     */
    public boolean filtering;
    /**
     * The rows currently shown; each filter result replaces this list.
     */
    public ArrayList items;
    /**
     * The unfiltered source list that every search runs against.
     */
    public ArrayList filteredItems;
    public int viewTypeFull;

    @Override
    public final Filter getFilter() {
        // Created on the first call and reused afterwards, so all searches share one filter.
        if (filter == null) {
            filter = new NameFilter();
        }
        return filter;
    }

    @Override
    public final int getItemCount() {
        // Counts the rows shown, so after a search this is the number of matches; a null list
        // gives 0.
        ArrayList arrayList = items;
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override
    public final int getItemViewType(int i) {
        SupportedCountry supportedCountry = (SupportedCountry) items.get(i);

        // When this flag is set, every row uses the rate layout
        if (filtering) {
            return viewTypeRate;
        }

        Log.d("supportedCountry", "supportedCountry: " + supportedCountry.minutes);
        String minutes = supportedCountry.minutes;
        // Example: minutes "0" with landlineMin "50" and mobileMin "100" gives viewTypeFull;
        // minutes "120" gives viewTypeDefault whatever the other values are.
        boolean nullOrZero = (minutes == null || minutes.isEmpty() || minutes.equalsIgnoreCase("null") || minutes.equalsIgnoreCase("0")) ? true : false;
        Log.d("supportedCountry", "supportedCountry nullOrZero: " + nullOrZero);
        boolean isNonEmptyValue = SupportedCountriesDialog.isNonEmptyValue(supportedCountry.landlineMin);
        if (nullOrZero) {
            Log.d("supportedCountry", "supportedCountry: notNull " + isNonEmptyValue);
            // The full layout needs no minutes plus both landline and mobile minutes; any other combination
            // falls back to the default row.
            return (isNonEmptyValue && SupportedCountriesDialog.isNonEmptyValue(supportedCountry.mobileMin)) ? viewTypeFull : viewTypeDefault;
        } else {
            return viewTypeDefault;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Branches on the holder's class rather than on the view type, so the layout chosen in
        // onCreateViewHolder decides which fields are filled.
        SupportedCountry supportedCountry = (SupportedCountry) items.get(i);
        if (viewHolder instanceof MinutesCountryHolder) {
            MinutesCountryHolder minutesCountryHolder = (MinutesCountryHolder) viewHolder;
            // Glide loads the country's flag source into the flag image.
            Glide.with(minutesCountryHolder.flag.getContext()).load(supportedCountry.flag).into(minutesCountryHolder.flag);
            Context context = minutesCountryHolder.name.getContext();
            OfferFormatter.setAppended(new StringBuilder(""), supportedCountry.name, minutesCountryHolder.name);
            String minutes = supportedCountry.minutes;
            // Unlike getItemViewType, this check does not treat "0" as empty, so "0" shows as "0 "
            // plus the minutes string.
            if (minutes == null || minutes.isEmpty() || minutes.equalsIgnoreCase("null")) {
                minutesCountryHolder.minutes.setVisibility(View.GONE);
            } else {
                // Example: minutes = "120" gives the text "120 " followed by the localized minutes
                // string.
                minutesCountryHolder.minutes.setText(OfferFormatter.newBuilder("", minutes, " ").append(context.getString(R.string.min)).toString());
                minutesCountryHolder.minutes.setAllCaps(false);
                // Visibility is set back to visible because a recycled holder may have been hidden
                // for an earlier row.
                minutesCountryHolder.minutes.setVisibility(View.VISIBLE);
            }
        } else if (viewHolder instanceof FullCountryHolder) {
            FullCountryHolder fullCountryHolder = (FullCountryHolder) viewHolder;
            Glide.with(fullCountryHolder.flag.getContext()).load(supportedCountry.flag).into(fullCountryHolder.flag);
            OfferFormatter.setAppended(new StringBuilder(""), supportedCountry.name, fullCountryHolder.name);
            OfferFormatter.setAppended(new StringBuilder(""), supportedCountry.mobileMin, fullCountryHolder.mobileMinutes);
            // The landline minutes go into the view named freeCredit.
            OfferFormatter.setAppended(new StringBuilder(""), supportedCountry.landlineMin, fullCountryHolder.freeCredit);
        } else if (viewHolder instanceof RateCountryHolder) {
            RateCountryHolder rateCountryHolder = (RateCountryHolder) viewHolder;
            Glide.with(rateCountryHolder.flag.getContext()).load(supportedCountry.flag).into(rateCountryHolder.flag);
            OfferFormatter.setAppended(new StringBuilder(""), supportedCountry.name, rateCountryHolder.name);
            OfferFormatter.setAppended(new StringBuilder(""), supportedCountry.mobileMin, rateCountryHolder.mobileMinutes);
            OfferFormatter.setAppended(new StringBuilder(""), supportedCountry.landlineMin, rateCountryHolder.freeCredit);
            String landline = supportedCountry.landlineRates;
            // Each rate view is hidden for a null or empty string and shown otherwise, resetting
            // whatever state a recycled holder carried.
            if (landline == null || landline.isEmpty()) {
                rateCountryHolder.landlineRate.setVisibility(View.GONE);
            } else {
                rateCountryHolder.landlineRate.setVisibility(View.VISIBLE);
                OfferFormatter.setAppended(new StringBuilder(""), supportedCountry.landlineRates, rateCountryHolder.landlineRate);
            }
            String mobile = supportedCountry.mobileRates;
            if (mobile == null || mobile.isEmpty()) {
                rateCountryHolder.mobileRate.setVisibility(View.GONE);
            } else {
                rateCountryHolder.mobileRate.setVisibility(View.VISIBLE);
                OfferFormatter.setAppended(new StringBuilder(""), supportedCountry.mobileRates, rateCountryHolder.mobileRate);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Log.d("ItemViewType", "viewType ==>" + i);
        // The layout is picked in two steps: viewTypeFull gets the _2 layout, viewTypeRate then
        // overrides with _3, and any other id, including viewTypeDefault, gets the base layout and
        // a MinutesCountryHolder.
        int iInflateLayout = i == viewTypeFull ? R.layout.vh_call_credit__bundle_supported_country_detials_2 : R.layout.vh_call_credit__bundle_supported_country_detials;
        int iInflateLayout2 = i == viewTypeRate ? R.layout.vh_call_credit__bundle_supported_country_detials_3 : iInflateLayout;
        View viewInflateLayout = ComposeUtils.inflateLayout(viewGroup, iInflateLayout2, viewGroup, false);
        // Each holder's views are looked up once here, so binding needs no view lookups.
        if (i == viewTypeFull) {
            FullCountryHolder fullCountryHolder = new FullCountryHolder(viewInflateLayout);
            fullCountryHolder.flag = (ImageView) viewInflateLayout.findViewById(R.id.img);
            fullCountryHolder.name = (TextView) viewInflateLayout.findViewById(R.id.name);
            fullCountryHolder.mobileMinutes = (TextView) viewInflateLayout.findViewById(R.id.mobile_mints);
            fullCountryHolder.freeCredit = (TextView) viewInflateLayout.findViewById(R.id.free_credit);
            return fullCountryHolder;
        }
        if (i == viewTypeRate) {
            RateCountryHolder rateCountryHolder = new RateCountryHolder(viewInflateLayout);
            rateCountryHolder.flag = (ImageView) viewInflateLayout.findViewById(R.id.img);
            rateCountryHolder.name = (TextView) viewInflateLayout.findViewById(R.id.name);
            rateCountryHolder.mobileMinutes = (TextView) viewInflateLayout.findViewById(R.id.mobile_mints);
            rateCountryHolder.freeCredit = (TextView) viewInflateLayout.findViewById(R.id.free_credit);
            rateCountryHolder.mobileRate = (TextView) viewInflateLayout.findViewById(R.id.mobile_rate);
            rateCountryHolder.landlineRate = (TextView) viewInflateLayout.findViewById(R.id.landline_rate);
            return rateCountryHolder;
        }

        MinutesCountryHolder minutesCountryHolder = new MinutesCountryHolder(viewInflateLayout);
        minutesCountryHolder.flag = (ImageView) viewInflateLayout.findViewById(R.id.img);
        minutesCountryHolder.name = (TextView) viewInflateLayout.findViewById(R.id.name);
        minutesCountryHolder.minutes = (TextView) viewInflateLayout.findViewById(R.id.minit);
        return minutesCountryHolder;
    }

    /**
     * Keeps the countries whose name contains the typed text, ignoring case; filteredItems holds
     * the full list and items what is shown.
     */
    public final class NameFilter extends Filter {
        /**
         * Runs off the main thread. The query is trimmed and lower-cased, so "  GER " becomes
         * "ger" and keeps a country named Germany. An empty query keeps every country, and
         * countries with a null name drop out for any other query.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            String query = constraint == null ? "" : constraint.toString().trim().toLowerCase();
            ArrayList matches = new ArrayList();
            // Always starts from filteredItems, so shortening the text widens the result again
            // instead of narrowing the previous matches.
            for (Object item : filteredItems) {
                SupportedCountry country = (SupportedCountry) item;
                if (query.isEmpty() || (country.name != null && country.name.toLowerCase().contains(query))) {
                    matches.add(country);
                }
            }
            FilterResults results = new FilterResults();
            results.values = matches;
            results.count = matches.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread; items becomes the new match list while filteredItems keeps
            // the full list, and the whole list is redrawn because positions can change
            // arbitrarily.
            items = (ArrayList) results.values;
            notifyDataSetChanged();
        }
    }
}
