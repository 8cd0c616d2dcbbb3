/*
 * Shows a list of active items in a recycler view, with a child no-data holder fragment. Once the
 * view exists, it starts a MyEsimsRequest on the request's executor if the holder reports a
 * connection, and otherwise shows the no-internet state. A ServiceDefaults instance is set as the
 * request's listener, and onDestroy cancels each request still held.
 */
package app.ui.clicks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui3.BaseFragment;

import esim.requests.MyEsimsRequest;
import esim.requests.MyEsimsTask;

import loaders.DetailsRequest;
import loaders.PlanRequest;

import numero.util.NoDataHolderFragment;

import org.linphone.R;

public class ActiveLormeTroFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public NoDataHolderFragment noDataFragment;
    public MyEsimsRequest loader;
    public DetailsRequest detailsRequest;
    public PlanRequest planRequest;
    public AdRenderer helper;

    public ActiveLormeTroFragment() { }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_active_full_esim, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        noDataFragment = (NoDataHolderFragment) getChildFragmentManager().findFragmentById(R.id.no_data_fragment);

        // This must run after the child fragment lookup, because loadContent uses noDataFragment
        // straight away.
        loadContent();
        return view;
    }

    public final void loadContent() {
        // The holder gets its own ServiceDefaults (role 0), separate from the request listener
        // (role 1).
        noDataFragment.helper = new ServiceDefaults(this, 0);

        if (noDataFragment.hasInternetConnection()) {
            noDataFragment.showLoading();
            loader = new MyEsimsRequest(requireActivity());
            loader.response = null;
            loader.executor.execute(new MyEsimsTask(loader, 0));
            loader.listener = new ServiceDefaults(this, 1);
        } else {
            noDataFragment.showNoInternet();
        }
    }

    @Override
    public final void onDestroy() {
        // Each request field stays null unless its request was started, so each cancel is guarded.
        if (loader != null) loader.cancel();
        if (planRequest != null) planRequest.cancel();
        if (detailsRequest != null) detailsRequest.cancel();
        super.onDestroy();
    }
}
