/*
 * Narrows the platform adapter's rows to those matching a typed query. It always searches the
 * adapter's unfiltered list and then swaps the matches into the list the rows show.
 */
package app.platforms;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Locale;

import numero.bean.numbers.Platform;

/**
 * Filters the platforms list by name: the platforms whose name holds the text (any case) are
 * shown, all of them when the text is empty. filteredPlatforms keeps the full list.
 */
public final class PlatformFilter extends Filter {
    public final PlatformAdapter adapter;

    public PlatformFilter(PlatformAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // A null constraint counts as empty. The query is trimmed and lowercased, so "  Tel "
        // looks for "tel" anywhere in a lowercased name.
        String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
        ArrayList<Object> matches = new ArrayList<>();
        // Reading filteredPlatforms, never platforms, means each query starts from the full list
        // instead of narrowing the previous result.
        for (Object item : adapter.filteredPlatforms) {
            Platform platform = (Platform) item;
            // With a non-empty query, a platform whose name is null never matches; with an empty
            // query every platform is kept.
            if (query.isEmpty() || (platform.name != null && platform.name.toLowerCase(Locale.ROOT).contains(query))) {
                matches.add(platform);
            }
        }
        FilterResults results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Only platforms is replaced, so filteredPlatforms stays whole for the next query.
        adapter.platforms = (ArrayList) results.values;
        adapter.notifyDataSetChanged();
    }
}
