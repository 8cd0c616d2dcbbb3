/*
 * Shows the user's active call-credit bundles. onCreateView binds the views, finds the no-data
 * holder child fragment, gives it a BalanceCallbacks and starts loading. loadBundles runs a
 * MyCallCreditBalanceRequest on its executor, and BalanceCallbacks fills the list when the result
 * arrives. With no connection it only sets retryPending, which the holder's cancel action uses to
 * retry. onDestroy stops a request that is still running.
 */
package app.velvovio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui3.BaseFragment;
import numero.util.NoDataHolderFragment;
import requests.MyCallCreditBalanceRequest;

import org.linphone.R;

public class MyVelvoVioBalanceFragment extends BaseFragment {
    public MyCallCreditBalanceRequest loadTask;
    public NoDataHolderFragment noDataFragment;
    public View container;
    public RecyclerView bundlesRecyclerView;
    /**
     * True when the last loadBundles found no connection; BalanceCallbacks.onCancel reads it to
     * choose between reloading and opening recharge.
     */
    public boolean retryPending = false;

    public MyVelvoVioBalanceFragment() {
        new ArrayList<>();
    }

    public final void loadBundles() {
        if (noDataFragment.hasInternetConnection()) {
            retryPending = false;

            noDataFragment.showLoading();
            // The container stays hidden until a non-empty result makes it visible again.
            container.setVisibility(View.GONE);
            MyCallCreditBalanceRequest task = new MyCallCreditBalanceRequest(getActivity());
            task.response = null;
            // runs the request on the task's executor
            task.executor.execute(task);
            loadTask = task;
            // BalanceCallbacks receives the request's result and writes it into this fragment's
            // views.
            loadTask.callback = new BalanceCallbacks(this);
        } else {
            retryPending = true;
        }
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_calling_credit_balance, container, false);

        this.container = view.findViewById(R.id.container);
        bundlesRecyclerView = view.findViewById(R.id.bundles_recyclerView);

        FragmentManager noChildFragmentManager = getChildFragmentManager();
        noDataFragment =
                (NoDataHolderFragment) noChildFragmentManager.findFragmentById(R.id.no_data_fragment);
        // Cancel events from the no-data holder go to BalanceCallbacks, which reloads or opens
        // recharge; the layout must contain the no_data_fragment child.
        noDataFragment.helper = new BalanceCallbacks(this);

        // Loading starts only after noDataFragment and the views are assigned, because loadBundles
        // and its callback use both.
        loadBundles();

        return view;
    }

    @Override
    public final void onDestroy() {
        // loadTask is null if loading never started; shutdownNow stops the executor and interrupts
        // a request still in progress.
        if (loadTask != null) loadTask.executor.shutdownNow();
        super.onDestroy();
    }
}
