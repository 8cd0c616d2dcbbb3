/*
 * Shows the user's active calling-credit bundles in a list, or a placeholder message when there
 * are none or the load fails. onCreateView binds the list and the child placeholder fragment, then
 * starts getMyBundles only when the placeholder reports a connection. The API response flows into
 * goTo, which chooses between the list and the no-data message and builds a fresh adapter for a
 * non-empty list. The pending request is cancelled in onDestroy.
 */
package numero.velnovan.recharge.credit_offers;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import numero.api.balance.GetMyCallCreditsApi;
import numero.base.BaseFragment;
import numero.bean.balance.creditbundle.MyCreditBundle;
import numero.util.MessagePlaceHolderFragment;
import numero.velnovan.recharge.credit_offers.countries.CountriesFragmentDialog;

import org.linphone.R;

public class MyCallingCreditsFragment extends BaseFragment {
    private RecyclerView bundlesRecyclerView;
    private ArrayList<MyCreditBundle> myActiveCreditBundle = new ArrayList<>();

    private MessagePlaceHolderFragment noDataFragment;
    private GetMyCallCreditsApi getBundles;
    private String Selected_SKU;
    private MyCreditBundle currentSelctedMyCreditBundle;
    /**
     * Created anew by each showLoadingView call, so hideLoadingView can only dismiss the most
     * recent one.
     */
    private ProgressDialog mdialog;

    public MyCallingCreditsFragment() {
    }

    /**
     * The argument bundle is empty; it only gives the fragment a non-null arguments object.
     */
    public static MyCallingCreditsFragment newInstance() {
        MyCallingCreditsFragment fragment = new MyCallingCreditsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Any exception raised while dismissing is swallowed, so this can be called when no dialog is
     * showing.
     */
    public void hideLoadingView() {
        try {
            if (mdialog != null) {
                mdialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    public void showLoadingView() {
        try {
            // The dialog appears only while the fragment is visible; otherwise it is created but
            // never shown, and a later hideLoadingView has nothing on screen to dismiss.
            mdialog = new ProgressDialog(getActivity());
            if (MyCallingCreditsFragment.this.isVisible() && mdialog != null) {
                mdialog.setMessage(getString(R.string.please_wait));
                mdialog.setCancelable(false);
                mdialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my_calling_credit_balance, container, false);
        initView(root);
        // The placeholder gets this method as its helper before the connection check, so it holds
        // the load call even when no request starts here.
        noDataFragment.helper = this::getMyBundles;
        if (noDataFragment.hasInternetConnection())
            getMyBundles();
        return root;
    }


    public void getMyBundles() {
        // Three outcomes: a success response sends the active list to goTo, a failure response
        // shows the server's message beside the no-credit image, and a null response shows the
        // stock no-active-credit text.
        noDataFragment.showLoading();
        // Kept in a field so onDestroy can cancel it; each call replaces the previous reference.
        getBundles = new GetMyCallCreditsApi(getActivity());
        getBundles.setOnResponseListener(baseResponse -> {
            noDataFragment.hideLoading();
            if (baseResponse != null) {
                if (baseResponse.isSuccess()) {
                    myActiveCreditBundle = baseResponse.getData().getActive();
                    goTo(myActiveCreditBundle);

                } else {
                    noDataFragment.showImageAndText(R.drawable.ic_no_call_credit_2, baseResponse.getMessage());
                }
            } else {
                showNoData();
            }
        });
    }

    private void initView(View root) {
        bundlesRecyclerView = root.findViewById(R.id.bundles_recyclerView);
        // The placeholder is a child fragment declared in the layout, and getMyBundles, goTo and
        // showNoData all use it, so it must be found here first.
        noDataFragment = (MessagePlaceHolderFragment) getChildFragmentManager().findFragmentById(R.id.no_data_fragment);
    }


    private void initMyBundleAdapter(ArrayList<MyCreditBundle> originalBundleList) {
        MyVelvoVioOffersAdapter velvoVioOffersAdapter = new MyVelvoVioOffersAdapter(originalBundleList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        bundlesRecyclerView.setLayoutManager(linearLayoutManager);
        // A details click opens the countries dialog with the bundle's full country list and its
        // from-bundle flag.
        velvoVioOffersAdapter.setDetailsClickedListener((list, fromBundle) -> CountriesFragmentDialog.newInstance(list, fromBundle).show(getChildFragmentManager(), "tag"));
        // A re-buy click records the chosen bundle and takes its identifier as the selected SKU.
        velvoVioOffersAdapter.setOnReBuyClickListener(myCreditBundle -> {
            currentSelctedMyCreditBundle = myCreditBundle;
            Selected_SKU = myCreditBundle.getIdentifier();


        });
        bundlesRecyclerView.setAdapter(velvoVioOffersAdapter);
    }

    public void goTo(ArrayList<MyCreditBundle> myCreditBundles) {
        // The list is hidden first so it stays hidden on every path except a non-empty list; for
        // example null or zero bundles end in showNoData.
        bundlesRecyclerView.setVisibility(View.GONE);
        if (myCreditBundles != null && !myCreditBundles.isEmpty()) {
            noDataFragment.hideViews();
            bundlesRecyclerView.setVisibility(View.VISIBLE);
            initMyBundleAdapter(myCreditBundles);
        } else {
            bundlesRecyclerView.setVisibility(View.GONE);
            showNoData();
        }
    }


    private void showNoData() {
        String message = getString(R.string.no_call_credit_active);
        noDataFragment.showImageAndText(R.drawable.ic_no_call_credit_2, message);
    }

    @Override
    public void onDestroy() {
        // getBundles is still null if getMyBundles never ran, for instance when there was no
        // connection at creation.
        if (getBundles != null)
            getBundles.cancel(false);

        super.onDestroy();
    }
}
