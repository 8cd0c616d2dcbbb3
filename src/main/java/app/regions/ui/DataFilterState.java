/*
 * Shows the region list from the fragment arguments as a horizontal list, or a no-data label when
 * the list is missing or empty. A deep-link string passed alongside may open the details screen
 * for one region right after the list is set up. onCreate has to read the arguments before
 * onCreateView, which relies on regions and deepLink being set; with no arguments both stay null
 * and the empty state shows.
 */
package app.regions.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui3.BaseAppFragment;

import java.util.ArrayList;

import numero.bean.data_packages.v2.Region;
import numero.velnovan.pakcages.details.details2.DataPackageDetailsActivity;

import org.linphone.R;

public class DataFilterState extends BaseAppFragment {
    public RecyclerView recyclerView;
    public ArrayList regions;
    public RegionsAdapter adapter;
    public TextView noDataView;
    public String deepLink;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            this.regions = getArguments().getParcelableArrayList("Region");
            this.deepLink = getArguments().getString("deepLink");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_data_packages_regoins, container, false);
        
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        this.noDataView = (TextView) view.findViewById(R.id.no_data);

        ArrayList arrayList = this.regions;
        // Returning here skips adapter setup and leaves any deep link unhandled and still in the
        // arguments.
        if (arrayList == null || arrayList.isEmpty()) {
            this.noDataView.setVisibility(View.VISIBLE);
            return view;
        }
        this.noDataView.setVisibility(View.GONE);
        
        // The adapter keeps this same list object rather than a copy, along with the child
        // fragment manager.
        this.adapter = new RegionsAdapter(this.regions, getChildFragmentManager());
        // Horizontal and not reversed, so regions scroll left to right in list order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false);
        
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setAdapter(this.adapter);

        // This runs once; the deep link is cleared below so a recreated view does not open it
        // again. Matching is case-insensitive, and both "europe_data" and "unlimited_europe" lead
        // to Europe.
        if (this.deepLink != null) {
            // map the deep link to the region name it opens
            String regionName = "";
            if (this.deepLink.equalsIgnoreCase("north_america_data")) {
                regionName = "North America";
            } else if (this.deepLink.equalsIgnoreCase("asia_data")) {
                regionName = "Asia";
            } else if (this.deepLink.equalsIgnoreCase("europe_data") || this.deepLink.equalsIgnoreCase("unlimited_europe")) {
                regionName = "Europe";
            } else if (this.deepLink.equalsIgnoreCase("latin_america_data")) {
                regionName = "Latin America";
            } else if (this.deepLink.equalsIgnoreCase("middle_east_data")) {
                regionName = "Middle East";
            } else if (this.deepLink.equalsIgnoreCase("Oceania_data")) {
                regionName = "Oceania";
            } else if (this.deepLink.equalsIgnoreCase("global_data")) {
                regionName = "Global";
            }

            // Stays null when no name matches; an unrecognized link leaves regionName empty, which
            // matches only a region whose name is empty.
            Region targetRegion = null;
            // The first region whose name equals the mapped name, ignoring case, wins.
            for (int i = 0; i < this.regions.size(); i++) {
                if (((Region) this.regions.get(i)).name.equalsIgnoreCase(regionName)) {
                    targetRegion = (Region) this.regions.get(i);
                    break;
                }
            }

            // With no match nothing opens, but the link is still cleared below.
            if (targetRegion != null) {
                // Starts the details activity with the matched Region under "ContinentItem" and
                // the type string exactly as written.
                Intent existingIntent = new Intent(requireActivity(), DataPackageDetailsActivity.class);
                
                existingIntent.putExtra("type", "Regioal");
                existingIntent.putExtra("ContinentItem", targetRegion);
                startActivity(existingIntent);
            }
            // Clearing the field stops a new view from this same instance reopening the link;
            // removing the argument stops onCreate from reading it back when the fragment is
            // recreated.
            this.deepLink = null;
            if (getArguments() != null) {
                getArguments().remove("deepLink");
            }
        }

        return view;
    }
}
