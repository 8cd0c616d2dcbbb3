/*
 * Adapter over raw ArrayLists holding Area objects: allAreas keeps the full list and areas the one
 * shown. The Filter matches against allAreas and replaces areas in publishResults, after which the
 * whole list redraws. Each row's tap goes to SearchItemClickListener kind 18, together with this
 * adapter and the bound area.
 */
package app.galtenia.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.click.SearchItemClickListener;

import java.util.ArrayList;

import numero.bean.Area;

import org.linphone.R;

/**
 * The areas of the USA areas sheet, filtered by name or code; a tapped area goes back to the sheet
 * in listener, which hands it to the number screen and closes.
 */
public final class SearchableFilterHolder extends RecyclerView.Adapter implements Filterable {
    /**
     * Never reassigned, so every filter starts from the full list and widening a query brings rows
     * back.
     */
    public final ArrayList allAreas;
    /**
     * Starts as the same list object as allAreas; after a filter it is the filter's own new list.
     */
    public ArrayList areas;
    public UsaAreasBottomSheet listener;
    public Filter filter;

    public SearchableFilterHolder(ArrayList areas) {
        this.allAreas = areas;
        this.areas = areas;
    }

    @Override
    public final Filter getFilter() {
        // Created once and reused, so getFilter always returns the same instance.
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    ArrayList matches = new ArrayList();
                    // Example: "bro" becomes "BRO" and matches a name such as "Brooklyn"; a null
                    // or empty query matches every area, since contains("") is true.
                    String query = constraint == null ? "" : constraint.toString().toUpperCase();
                    for (Object o : allAreas) {
                        Area area = (Area) o;
                        // The code is compared without upper-casing, so a query of digits matches
                        // any code that contains them, for example "21" in "212".
                        if (area.getName().toUpperCase().contains(query) || area.areaCode.contains(query)) {
                            matches.add(area);
                        }
                    }
                    results.count = matches.size();
                    results.values = matches;
                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // results.values is the matches list built in performFiltering, which is never
                    // null.
                    areas = (ArrayList) results.values;
                    notifyDataSetChanged();
                }
            };
        }
        return filter;
    }

    @Override
    public final int getItemCount() {
        return areas.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sim_area_cell, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Area area = (Area) areas.get(position);
        ((TextView) holder.itemView.findViewById(R.id.area_name)).setText(area.getDisplayName());
        ((TextView) holder.itemView.findViewById(R.id.area_code)).setText(area.areaCode);
        holder.itemView.setOnClickListener(new SearchItemClickListener(18, this, area));
    }
}
