/*
 * Shows the local-plan countries. When its view is created it binds its views and child fragments,
 * then starts a server fetch. The result of that fetch comes back through DalreMexCallbacks into
 * showCountries, which builds a CountryAdapter and wires the search box to it. A
 * MessagePlaceHolderFragment stands in for the list while loading, on error or when there is no
 * data, and its retry goes back to fetchPlans. The running request is kept so that onDestroy can
 * stop its executor.
 */
package app.dalremex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensavan.common.utils.tracking.EventLogHelper;

import java.util.ArrayList;

import numero.util.MessagePlaceHolderFragment;
import numero.api.ApiRequest2;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

import app.ui3.BaseFragment;
import app.ui.click.ActionClickListener;
import app.model.BaseResponse2;
import app.paymentoptions.MultiTextWatcher;
import purchase.RequestRunner;
import requests.LocalPlansRequest;

public class DalreMexFragment extends BaseFragment implements View.OnClickListener {
    public CountryAdapter adapter;
    public LinearLayout container;
    public ImageView clearButton;
    public RecyclerView countryList;
    public EditText searchInput;
    public LinearLayout noDataLayout;
    public MessagePlaceHolderFragment noDataFragment;
    public TopActionBarFragment topActionBar;
    public LocalPlansRequest purchaseTask;
    public RechargeCallback callback;

    public final void fetchPlans() {
        // Without a connection nothing happens here: the views keep their current state and no
        // request is made.
        if (this.noDataFragment.hasInternetConnection()) {
            this.container.setVisibility(View.GONE);
            this.noDataFragment.showLoading();
            // The request starts with an empty BaseResponse2 and runs on its own executor with
            // runner kind 8.
            LocalPlansRequest request = new LocalPlansRequest(getActivity());
            request.response = new BaseResponse2();
            request.executor.execute(new RequestRunner(request, 8));
            this.purchaseTask = request;
            request.listener = new DalreMexCallbacks(this);
        }
    }

    public final void showCountries(ArrayList arrayList) {
        // A null list leaves the loading placeholder in place.
        if (arrayList != null) {
            this.noDataFragment.hideViews();
            this.container.setVisibility(View.VISIBLE);
            // An empty list ends with the no-data message shown and the list container hidden.
            if (arrayList.isEmpty()) {
                this.noDataFragment.showImageAndText(0, getString(R.string.no_data));
                this.container.setVisibility(View.GONE);
                return;
            }
            this.container.setVisibility(View.VISIBLE);
            getParentFragmentManager();
            FragmentActivity activity = getActivity();
            // A new adapter is built on every call. Passing the same list as both countries and
            // filteredCountries gives the filter the complete set to search, and the first query
            // replaces only countries.
            CountryAdapter countryAdapter = new CountryAdapter();
            countryAdapter.activity = activity;
            countryAdapter.countries = arrayList;
            countryAdapter.filteredCountries = arrayList;
            this.adapter = countryAdapter;
            countryAdapter.callback = this.callback;
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            this.countryList.setLayoutManager(linearLayoutManager);
            this.countryList.setItemAnimator(new DefaultItemAnimator());
            this.countryList.setAdapter(this.adapter);
            this.searchInput.addTextChangedListener(new MultiTextWatcher(this, 10));
        }
    }

    @Override
    public final void onClick(View view) {
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_local_plans_coutnries, viewGroup, false);
        // The action bar is a child fragment declared in the layout; if it is absent, the title
        // and back handling are skipped.
        TopActionBarFragment topActionBarFragment = (TopActionBarFragment) getChildFragmentManager().findFragmentById(R.id.fragment);
        this.topActionBar = topActionBarFragment;
        if (topActionBarFragment != null) {
            topActionBarFragment.setOnBackClickListener(new DalreMexCallbacks(this));
            this.topActionBar.setTitle(getString(R.string.local_planse));
            this.topActionBar.transparentBg();
        }
        this.container = (LinearLayout) inflate.findViewById(R.id.contaner);
        this.searchInput = (EditText) inflate.findViewById(R.id.editText4);
        this.clearButton = (ImageView) inflate.findViewById(R.id.iv_clear);
        this.countryList = (RecyclerView) inflate.findViewById(R.id.countryList);
        this.noDataLayout = (LinearLayout) inflate.findViewById(R.id.no_data);
        this.noDataFragment = (MessagePlaceHolderFragment) getChildFragmentManager().findFragmentById(R.id.no_data_fragment);
        this.clearButton.setOnClickListener(new ActionClickListener(this, 29));
        // The placeholder calls back through this object to retry, which reruns fetchPlans.
        this.noDataFragment.helper = new DalreMexCallbacks(this);
        EventLogHelper.getInstance().view_local_calling_plans_page();
        // Runs after every view lookup, because fetchPlans and the later showCountries read
        // container and noDataFragment.
        fetchPlans();
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ApiRequest2 request = this.purchaseTask;
        if (request != null) {
            // shutdownNow stops the executor from taking new work and tries to interrupt a fetch
            // still running for this screen.
            request.executor.shutdownNow();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The search text is cleared whenever the screen pauses, so it is empty when the user
        // comes back.
        this.searchInput.setText("");
    }
}
