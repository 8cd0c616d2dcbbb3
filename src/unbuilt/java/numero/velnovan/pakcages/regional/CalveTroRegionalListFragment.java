/*
 * Fragment version of the regional list. The region list travels in the arguments bundle and is
 * read in onCreate. In onCreateView it is bound to a vertical list through
 * CalveTroRegionalAdapter, or replaced by the no-data text when it is null or empty. A search
 * field is wired to the adapter's name filter but hidden when the view is created, and it is
 * cleared whenever the fragment pauses.
 */
package numero.velnovan.pakcages.regional;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import numero.api.data_packages.GetDataPackages;
import numero.base.BaseFragment;
import numero.bean.data_packages.v2.Region;

import org.linphone.R;

public class CalveTroRegionalListFragment extends BaseFragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    private CalveTroRegionalAdapter mAdapter;
    private EditText searchEt;
    private TextView noData;
    private GetDataPackages getCalveTro;
    private static final String ARG_DataItems = "dataee";
    private static final String ARG_DevicesItems = "devicesItems";

    private ArrayList<Region> regionArrayList;

    public CalveTroRegionalListFragment() {
        // Required empty public constructor
    }

    /**
     * The list goes into the arguments so that it survives the fragment being recreated by the
     * system.
     */
    public static CalveTroRegionalListFragment newInstance(ArrayList<Region> regionArrayList) {
        CalveTroRegionalListFragment fragment = new CalveTroRegionalListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_DataItems, regionArrayList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            regionArrayList = getArguments().getParcelableArrayList(ARG_DataItems);
            // A bundle without this key yields null here, which the log shows as null.
            Log.d("regionArrayList","onCreate: "+String.valueOf(regionArrayList));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_data_packages_local_list, container, false);
        initView(view);
        // The adapter is created only on this branch, so mAdapter stays null when there is nothing
        // to show.
        if (regionArrayList!=null && regionArrayList.size()>0){
            initRecyclerView();
        }else noData.setVisibility(View.VISIBLE);
        return view;
    }

    private void initRecyclerView() {
        noData.setVisibility(View.GONE);
        mAdapter = new CalveTroRegionalAdapter(regionArrayList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Clearing the field sends an empty constraint through the watcher, which makes the
            // filter publish the full list again. The null check covers a fragment whose view was
            // never created.
            if(searchEt!=null) searchEt.setText("");
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void initView(View view) {
        recyclerView =  view.findViewById(R.id.recyclerView);
        searchEt =  view.findViewById(R.id.search_et);
        // Hidden from the start, so the watcher below reacts only to text set from code, such as
        // the clearing in onPause.
        searchEt.setVisibility(View.GONE);
        noData = view.findViewById(R.id.no_data);

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Skipped while mAdapter is null, that is, when the list was empty. Filtering runs
                // asynchronously, and the adapter updates the rows when it publishes the result.
                if (mAdapter!=null)mAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }
}
