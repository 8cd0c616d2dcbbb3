/*
 * Turns the result of the active call-credit request into the state of MyVelvoVioBalanceFragment:
 * a list of active bundles, a placeholder when there are none, or the server's message on failure.
 * The same class is the no-data holder's helper. There, cancel either retries loading after a
 * connectivity gap or opens RechargeActivity. It is also the adapter's selection listener, opening
 * a supported-countries dialog for a chosen bundle. Every entry point reads and writes the
 * fragment's public views and its retryPending flag, so the fragment's onCreateView must have run
 * first.
 */
package app.velvovio;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import app.bundle.countries.SupportedCountriesDialog;
import app.model.BaseResponse2;
import app.core3.BalanceCallback;
import numero.api.ActivityCallback;
import numero.api.balance.MyVelvoVioBundleResponse;
import numero.bean.balance.creditbundle.MyCreditBundle;
import numero.velnovan.recharge.RechargeActivity;

import org.linphone.R;

public final class BalanceCallbacks
        implements BalanceCallback, ActivityCallback, CreditSelectionListener {
    /**
     * Fragment whose views and flags every callback reads; each new BalanceCallbacks built here is
     * bound to this same instance.
     */
    public final MyVelvoVioBalanceFragment fragment;

    public BalanceCallbacks(MyVelvoVioBalanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseResponse2 response) {
        MyVelvoVioBalanceFragment fragment = this.fragment;
        // The request completes asynchronously, so a result can arrive when the fragment is no
        // longer visible; such results are dropped without touching any view.
        if (fragment.isVisible()) {
            fragment.noDataFragment.hideLoading();
            String string;
            if (response != null) {
                if (response.isSuccess()) {
                    // On success the payload is cast to MyVelvoVioBundleResponse, and only its
                    // active list is used on this screen.
                    MyVelvoVioBundleResponse bundleResponse = (MyVelvoVioBundleResponse) response.data;
                    ArrayList<MyCreditBundle> bundles = bundleResponse.active;
                    // The list starts hidden and is made visible again only in the non-empty
                    // branch below.
                    fragment.bundlesRecyclerView.setVisibility(View.GONE);
                    // A null list and an empty list are treated alike: both hide the container and
                    // show the buy-credit placeholder.
                    if (bundles == null || bundles.isEmpty()) {
                        fragment.container.setVisibility(View.GONE);
                        fragment.bundlesRecyclerView.setVisibility(View.GONE);
                        string = fragment.getString(R.string.no_call_credit_active);
                        fragment.noDataFragment.showPlaceholderText(
                                R.string.buy_call_credit,
                                R.drawable.ic_no_active_num,
                                string);
                    } else {
                        fragment.container.setVisibility(View.VISIBLE);
                        fragment.noDataFragment.hideAll();
                        fragment.bundlesRecyclerView.setVisibility(View.VISIBLE);

                        // A fresh adapter and layout manager are built on every successful
                        // response, replacing whatever list was shown before.
                        MyBundleAdapter adapter = new MyBundleAdapter(bundles);
                        LinearLayoutManager layoutManager =
                                new LinearLayoutManager(fragment.getActivity());
                        fragment.bundlesRecyclerView.setLayoutManager(layoutManager);

                        // Taps on a bundle come back to onCreditsSelected through a new callback
                        // bound to the same fragment.
                        adapter.selectionListener = new BalanceCallbacks(fragment);

                        fragment.bundlesRecyclerView.setAdapter(adapter);
                    }
                } else {
                    // A failed response shows the server-supplied message rather than the
                    // placeholder.
                    fragment.noDataFragment.showMessageText(
                            R.drawable.no_expired_nums,
                            response.getMessage());
                }
            } else {
                // A null response falls back to the same placeholder as an empty bundle list.
                string = fragment.getString(R.string.no_call_credit_active);
                fragment.noDataFragment.showPlaceholderText(R.string.buy_call_credit, R.drawable.ic_no_active_num, string);
            }
        }
    }

    @Override
    public void onCancel() {
        MyVelvoVioBalanceFragment fragment = this.fragment;
        // retryPending is set by loadBundles when it found no connection, so cancel then means
        // reload; otherwise cancel opens RechargeActivity.
        if (fragment.retryPending) {
            fragment.loadBundles();
        } else {
            Intent intent = new Intent(fragment.requireActivity(), RechargeActivity.class);
            fragment.startActivity(intent);
        }
    }

    @Override
    public void onCreditsSelected(
            ArrayList supportedCredits,
            boolean fromEuBundle,
            String title,
            String buyBundleID,
            boolean isPro) {
        
        // title is not used; the dialog is built from the credits list, the EU flag, the bundle id
        // and the pro flag, and is shown on the child fragment manager so it belongs to this
        // fragment.
        Fragment fragment = this.fragment;
        SupportedCountriesDialog dialog =
                SupportedCountriesDialog.newInstance(supportedCredits, fromEuBundle, buyBundleID, isPro);
        dialog.show(fragment.getChildFragmentManager());
    }
}
