/*
 * Fragment form of the country list. The countries arrive as a Parcelable list in the arguments
 * and are read back in onCreate. onCreateView inflates the layout, wires the search box to the
 * adapter's filter and fills the list, or shows the no-data view when there is nothing to list.
 * onPause empties the search box, so returning to the fragment starts unfiltered.
 */
package numero.velnovan.pakcages.local;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import numero.bean.SupportedDevicesItem;
import numero.bean.data_packages.v2.Country;

import org.linphone.R;

public class CalveTroLocaListFragment extends BaseFragment implements View.OnClickListener {
    private static final String ARG_DataItems = "dataee";
    private static final String ARG_DevicesItems = "devicesItems";

    private CalveTroAdapter mAdapter;
    private TextView noData;
    private RecyclerView recyclerView;
    private EditText searchEt;
    private ArrayList<Country> dataItems;
    private ArrayList<SupportedDevicesItem> devicesItems;

    private GetDataPackages getCalveTro;


    /**
     * The list travels in the fragment arguments so it survives the system recreating the
     * fragment; onCreate reads it back under the same key.
     */
    public static CalveTroLocaListFragment newInstance(ArrayList<Country> dataItems){
        CalveTroLocaListFragment fragment = new CalveTroLocaListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_DataItems,dataItems);
        fragment.setArguments(args);
        return fragment;
    }
    public CalveTroLocaListFragment() {
        // Required empty public constructor
    }

    @SuppressWarnings("all")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            dataItems = getArguments().getParcelableArrayList(ARG_DataItems);

        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_data_packages_local_list, container, false);
        initView(v);
        // A null or empty list leaves mAdapter null, so the search watcher then does nothing.
        if (dataItems != null && dataItems.size() > 0) {
            initRecyclerView();
        } else
            noData.setVisibility(View.VISIBLE);
        return v;
    }
    /**
     * Needs initView to have run first, since it uses recyclerView and noData found there.
     */
    private void initRecyclerView() {

        noData.setVisibility(View.GONE);
        mAdapter = new CalveTroAdapter(dataItems);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
    }

    @SuppressWarnings("all")
    @Override
    public void onPause() {
        super.onPause();
        // Clearing the text fires the watcher with an empty string, which resets the adapter's
        // filter to the full list.
        try {
            if (searchEt != null)
                searchEt.setText("");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
@SuppressWarnings("all")
    private void initView(View v) {
        recyclerView = v.findViewById(R.id.recyclerView);
        // The search field here is found in this fragment's own layout, not passed in as in
        // CalveTroLocaList.
        searchEt = v.findViewById(R.id.search_et);
        noData = v.findViewById(R.id.no_data);
        searchEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Each keystroke filters by the whole current text; before the adapter exists the
                // edit is ignored.
                if (mAdapter != null)
                    mAdapter.getFilter().filter(s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @SuppressWarnings("all")
    @Override
    public void onClick(View v) {

    }

}
