/*
 * Narrows the region adapter's rows by a case-insensitive name match against the adapter's
 * unfiltered list. It then swaps the result into the list the rows display.
 */
package app.regions.ui;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import numero.bean.data_packages.v2.Region;

/**
 * Filters the regions list by the typed text: a region stays when its name contains the text,
 * case ignored. An empty text shows the full list again.
 */
public final class RegionFilter extends Filter {
    public final RegionsAdapter adapter;

    public RegionFilter(RegionsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final FilterResults performFiltering(CharSequence charSequence) {
        // The full list is filteredRegions; regions is what the rows show.
        List all = adapter.filteredRegions;
        // A null text counts as empty, and " Asia " becomes "asia" before matching.
        String query = charSequence == null ? "" : charSequence.toString().trim().toLowerCase(Locale.US);
        List result;
        // In this branch the result is the full list object itself, not a copy, so afterwards
        // regions and filteredRegions are the same list. A null full list leaves regions null.
        if (query.isEmpty() || all == null) {
            result = all;
        } else {
            result = new ArrayList();
            for (Object item : all) {
                Region region = (Region) item;
                // A region with a null name is dropped whenever there is a query.
                if (region.name != null && region.name.toLowerCase(Locale.US).contains(query)) {
                    result.add(region);
                }
            }
        }
        FilterResults filterResults = new FilterResults();
        filterResults.values = result;
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // filteredRegions is never touched, so the next query again searches everything.
        adapter.regions = (List) filterResults.values;
        adapter.notifyDataSetChanged();
    }
}
