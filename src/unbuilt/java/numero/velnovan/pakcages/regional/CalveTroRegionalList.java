/*
 * Binds a list of regions to a RecyclerView inside an existing view, without a fragment lifecycle
 * of its own. The constructor looks up the views first. It then either builds a vertical list with
 * CalveTroRegionalAdapter or, for a null or empty list, shows the no-data text.
 */
package numero.velnovan.pakcages.regional;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import numero.bean.data_packages.v2.Region;

import org.linphone.R;

public class CalveTroRegionalList {

    private RecyclerView recyclerView;
    private TextView noData;
    private CalveTroRegionalAdapter mAdapter;
    private ArrayList<Region> regionArrayList;

    public CalveTroRegionalList(View view, ArrayList<Region> regionArrayList) {
        this.regionArrayList = regionArrayList;
        initView(view);
        // A null list and an empty list both lead to the no-data text, and in that case no adapter
        // is set.
        if (regionArrayList!=null && regionArrayList.size()>0){
            Context ctx = view.getContext();
            initRecyclerView(ctx);
        }else noData.setVisibility(View.VISIBLE);
    }

    private void initRecyclerView(Context ctx) {
        noData.setVisibility(View.GONE);
        mAdapter = new CalveTroRegionalAdapter(regionArrayList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(ctx);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        // Logs the whole list through its toString.
        Log.d("CalveTroRegionalList","CalveTroRegionalList: countries ==>" +regionArrayList);
    }

    private void initView(View view) {
        recyclerView =  view.findViewById(R.id.recyclerView);
        noData = view.findViewById(R.id.no_data);
    }
}
