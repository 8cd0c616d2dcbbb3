/*
 * Callback whose int mode chooses what onCancel does, while onResponse always handles the list of
 * active eSIMs. On success with rows, onResponse fills the fragment's RecyclerView with a new
 * TaldaVexAdapter. Otherwise it shows the no-data placeholder. The fragment creates mode 0 as the
 * placeholder helper and mode 1 as the list request handle. This class creates mode 2 as the
 * helper after an empty or failed load, and mode 3 as the adapter's listener, through which rows
 * reach the fragment.
 */
package app.ui.calvetro;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zensavan.common.utils.tracking.EventLogHelper;

import app.core3.BalanceCallback;

import java.util.ArrayList;

import numero.api.ActivityCallback;
import numero.bean.ActiveSimsResponse;
import numero.velnovan.mobile_data.BuyDataActivity;

import org.linphone.R;

import app.model.BaseResponse2;

public final class ActiveSimsCallback implements BalanceCallback, ActivityCallback {

    public final MyCalveTroFragment fragment;
    public final int mode;

    public ActiveSimsCallback(MyCalveTroFragment myCalveTroFragment, int i) {
        this.mode = i;
        this.fragment = myCalveTroFragment;
    }

    @Override
    public void onResponse(BaseResponse2 response) {
        MyCalveTroFragment myCalveTroFragment = this.fragment;
        // Hidden before any branch, so both success and failure leave the loading state off.
        myCalveTroFragment.noDataFragment.hideLoading();
        if (response.isSuccess()) {
            // The cast assumes a successful response carries an ActiveSimsResponse in data; any
            // other type throws ClassCastException.
            ArrayList list = ((ActiveSimsResponse) response.data).activeSims;
            // The ways a top-up is paid, kept even when there is no eSIM to show.
            myCalveTroFragment.paymentMethods = ((ActiveSimsResponse) response.data).paymentMethods;
            // A null list and an empty one both take the placeholder path, the same as a failed
            // response.
            if (list != null && !list.isEmpty()) {
                FragmentManager FragmentManager2 = myCalveTroFragment.getChildFragmentManager();

                // Create a new instance of TaldaVexAdapter
                TaldaVexAdapter taldaVexAdapter = new TaldaVexAdapter();
                taldaVexAdapter.items = list;
                // Rows show their coverage dialog on this child fragment manager.
                taldaVexAdapter.fragmentManager = FragmentManager2;

                // Each successful load builds a fresh adapter, so row flags from an earlier list
                // are not carried over.
                myCalveTroFragment.adapter = taldaVexAdapter;
                // PackageClickListener uses this mode 3 object only to reach fragment.loadDetails.
                myCalveTroFragment.adapter.listener = new ActiveSimsCallback(myCalveTroFragment, 3);

                // Create a new instance of LinearLayoutManager and set it as the layout manager for the RecyclerView
                myCalveTroFragment.getActivity();
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(myCalveTroFragment.getActivity());
                myCalveTroFragment.recyclerView.setLayoutManager(linearLayoutManager);
                myCalveTroFragment.recyclerView.setItemAnimator(new DefaultItemAnimator());
                myCalveTroFragment.recyclerView.setAdapter(myCalveTroFragment.adapter);
            } else {
                String placeholderText = myCalveTroFragment.getString(R.string.no_active_data_pkg);
                myCalveTroFragment.noDataFragment.showPlaceholderText(R.string.buy_mobile_data, R.drawable.ic_no_data_pkg, placeholderText);
                // Replaces the mode 0 helper set in onCreateView, so this helper's onCancel opens
                // the buy-data screen instead of reloading.
                myCalveTroFragment.noDataFragment.helper = new ActiveSimsCallback(myCalveTroFragment, 2);
            }
        } else {
            String placeholderText = myCalveTroFragment.getString(R.string.no_active_data_pkg);
            myCalveTroFragment.noDataFragment.showPlaceholderText(R.string.buy_mobile_data, R.drawable.ic_no_data_pkg, placeholderText);
            myCalveTroFragment.noDataFragment.helper = new ActiveSimsCallback(myCalveTroFragment, 2);
        }
    }

    @Override
    public void onCancel() {
        MyCalveTroFragment myCalveTroFragment = this.fragment;
        // Mode 0 retries the list; modes 1, 2 and 3 all fall to default and open the buy-data
        // screen.
        switch (this.mode) {
            case 0:
                myCalveTroFragment.loadActiveSims();
                return;
            default:
                // requireActivity throws IllegalStateException on a detached fragment, so the
                // screen opens only while the fragment is added; otherwise nothing happens.
                if (myCalveTroFragment.isAdded()) {
                    EventLogHelper.getInstance().clickMobileDataIcon();
                    Intent intent = new Intent(myCalveTroFragment.requireActivity(), BuyDataActivity.class);
                    intent.putExtra("screen", "BuyData");
                    ActivityOptions activityOptions = ActivityOptions.makeCustomAnimation(myCalveTroFragment.requireActivity().getApplicationContext(), R.anim.fadein, R.anim.fadeout);
                    Bundle bundle = activityOptions.toBundle();
                    myCalveTroFragment.requireActivity().startActivity(intent, bundle);
                }
                return;
        }
    }
}
