/*
 * Shows expired call-credit bundles and offers on the same screen. onCreateView binds the views,
 * wires the no-data holder, starts the expired-bundle request and creates an OffersPresenter; each
 * of these reports back through its own ExpiredVelvoVioCallbacks. During a purchase those
 * callbacks read selectedBundle and sku from this fragment and store progressDialog on it.
 * onDestroy ends the presenter's connection and stops the request.
 */
package app.velvovio;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui3.BaseFragment;
import billing.PageSource;
import billing.OffersPresenter;
import numero.bean.balance.creditbundle.MyCreditBundle;
import numero.util.NoDataHolderFragment;
import requests.MyCallCreditExpiredRequest;

import org.linphone.R;
import org.linphone.mediastream.Log;

/**
 * Lists expired call-credit bundles and hosts the offers presenter whose purchases feed back
 * through ExpiredVelvoVioCallbacks.
 */
public class MyVelvoVioExpiredFragment extends BaseFragment {
    public MyCallCreditExpiredRequest loadTask;
    public NoDataHolderFragment noDataFragment;
    public TextView titleView;
    public RecyclerView bundlesRecyclerView;
    public OffersPresenter offersLoader;
    /**
     * If this list is non-empty when the view is created, onCreateView shows it immediately.
     */
    public final ArrayList<MyCreditBundle> bundles = new ArrayList<>();
    /**
     * Set when loadBundles found no connection; the cancel callback then reloads instead of
     * opening recharge.
     */
    public boolean retryPending = false;
    /**
     * Its offer id and price feed the payment request; when it is null a completed purchase is
     * only stored for restore.
     */
    public MyCreditBundle selectedBundle;
    /**
     * Saved as the SKU of each RestoreItem written after a purchase.
     */
    public String sku;
    public RechargeLauncher presenter;
    /**
     * Created and shown by the purchase callback while the payment request runs.
     */
    public AlertDialog progressDialog;

    public MyVelvoVioExpiredFragment() {
        new ArrayList<>();
    }

    public final void loadBundles() {
        if (noDataFragment.hasInternetConnection()) {
            retryPending = false;

            // No container is hidden here; the callbacks toggle the title and the list when the
            // result arrives.
            noDataFragment.showLoading();
            MyCallCreditExpiredRequest task = new MyCallCreditExpiredRequest(getActivity());
            task.response = null;
            // runs the request on the task's executor
            task.executor.execute(task);
            loadTask = task;
            loadTask.callback = new ExpiredVelvoVioCallbacks(this);
        } else {
            retryPending = true;
        }
    }

    /**
     * Replaces the list's adapter with a new one over bundlesList.
     */
    public final void showBundles(ArrayList<MyCreditBundle> bundlesList) {

        MyBundleAdapter adapter = new MyBundleAdapter(bundlesList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        bundlesRecyclerView.setLayoutManager(layoutManager);

        // Two separate callback instances, both bound to this fragment, receive selections and
        // item events.
        adapter.selectionListener = new ExpiredVelvoVioCallbacks(this);
        adapter.itemListener = new ExpiredVelvoVioCallbacks(this);
        bundlesRecyclerView.setAdapter(adapter);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =
                inflater.inflate(R.layout.fragment_my_calling_credit_expired, container, false);
        bundlesRecyclerView = view.findViewById(R.id.bundles_recyclerView);
        titleView = view.findViewById(R.id.tv_title);

        FragmentManager childFragmentManager = getChildFragmentManager();
        noDataFragment =
                (NoDataHolderFragment)
                        childFragmentManager.findFragmentById(R.id.no_data_fragment);
        noDataFragment.helper = new ExpiredVelvoVioCallbacks(this);

        // Loading starts only after the no-data holder is assigned, since loadBundles checks
        // connectivity through it.
        loadBundles();

        offersLoader =
                new OffersPresenter(
                        getActivity(),
                        PageSource.MyCallingCreditOffers,
                        null);
        // Purchases made through the presenter end in ExpiredVelvoVioCallbacks.onPurchaseResult.
        offersLoader.setPurchaseListener(new ExpiredVelvoVioCallbacks(this));

        // Bundles already held by the fragment are shown without waiting for the request.
        if (!bundles.isEmpty()) showBundles(bundles);

        return view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result is only logged; nothing else is done with it here.
        Log.d("makePurchase", "onActivityResult:1 ");
    }

    @Override
    public final void onDestroy() {
        // Both are null-checked because onDestroy can run without the view having been created.
        if (offersLoader != null) offersLoader.endConnection();
        if (loadTask != null) loadTask.executor.shutdownNow();
        super.onDestroy();
    }
}
