/*
 * Wires a search field and a country list inside an already inflated view, without being a
 * fragment itself. The constructor finds the views and attaches a text watcher that forwards each
 * edit to the adapter's filter. It builds the list only when countries were given; otherwise it
 * shows the no-data view.
 */
package numero.velnovan.pakcages.local;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import numero.api.data_packages.GetDataPackages;
import numero.bean.data_packages.v2.Country;

import org.linphone.R;

public class CalveTroLocaList {

    private CalveTroAdapter mAdapter;
    private TextView noData;
    private RecyclerView recyclerView;
    private EditText searchEt;
    private ArrayList<Country> dataItems;

    private GetDataPackages getCalveTro;

    /**
     * searchEt must be assigned before initView runs, since the watcher is attached to it there.
     */
    public CalveTroLocaList(View v, EditText searchEt, ArrayList<Country> dataItems) {
        this.dataItems = dataItems;
        this.searchEt = searchEt;
        initView(v);
        if (dataItems != null && dataItems.size() > 0) {
            initRecyclerView(v.getContext());
        } else
            noData.setVisibility(View.VISIBLE);
    }


    private void initRecyclerView(Context context) {

        // Hides the no-data view; the adapter keeps the same list object passed to the
        // constructor.
        noData.setVisibility(View.GONE);
        mAdapter = new CalveTroAdapter(dataItems);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
    }

    private void initView(View v) {
        recyclerView = v.findViewById(R.id.recyclerView);
        noData = v.findViewById(R.id.no_data);
        searchEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // With no data the adapter is never created, so typing is ignored; otherwise every
                // keystroke filters by the whole current text.
                if (mAdapter != null)
                    mAdapter.getFilter().filter(s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
