/*
 * Lists the user's expired calling-credit bundles and lets a re-buyable one be bought again
 * through Google Play billing and then registered with the server. Loading follows the same path
 * as the active-credits screen: getMyBundles feeds goTo, which shows either a fresh adapter or the
 * no-expired-credit message. A re-buy click stores the bundle and its identifier in
 * currentSelctedMyCreditBundle and Selected_SKU, which makePurchase, startONlinePurchse and
 * buyVelvoVioOffer all read later, so they must be set before the billing flow starts. A completed
 * purchase is saved as a restore item and sent to the server; on success it is consumed and
 * removed from restore storage, and the host activity then switches to its first tab.
 */
package numero.velnovan.recharge.credit_offers;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;

import numero.api.balance.BuyCalkCridetBundleApi;
import numero.api.balance.GetMyExpiredCallCreditsApi;
import numero.base.BaseFragment;
import numero.bean.balance.creditbundle.MyCreditBundle;
import numero.billing.BillingManager;
import numero.util.MessagePlaceHolderFragment;
import com.zensavan.common.utils.tracking.adjust.AdjustUtils;
import numero.velnovan.recharge.credit_offers.countries.CountriesFragmentDialog;

import org.linphone.R;
import org.linphone.restore.LocalStorageForRestore;
import org.linphone.restore.RestoreItem;

public class MyExpiredCallingCreditsFragment extends BaseFragment {
    private RecyclerView bundlesRecyclerView;
    private ArrayList<MyCreditBundle> myCreditBundles = new ArrayList<>();
    private ArrayList<MyCreditBundle> myExpiredCreditBundles = new ArrayList<>();
    /**
     * Created in onCreateView and disconnected in onDestroy; its purchase listener is the only way
     * into startONlinePurchse.
     */
    private BillingManager billingManager;
    private MessagePlaceHolderFragment noDataFragment;
    private GetMyExpiredCallCreditsApi getBundles;
    /**
     * SKU of the bundle last chosen for re-buy; it is used for the store query, the restore item
     * and the restore item's later removal.
     */
    private String Selected_SKU;
    private MyCreditBundle currentSelctedMyCreditBundle;
    private ProgressDialog mdialog;

    public MyExpiredCallingCreditsFragment() {
    }

    public static MyExpiredCallingCreditsFragment newInstance() {
        MyExpiredCallingCreditsFragment fragment = new MyExpiredCallingCreditsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Each purchase the manager hands back goes straight to startONlinePurchse, which acts only on
     * purchases in the PURCHASED state.
     */
    private void initINAppBilling() {
        billingManager = new BillingManager(getActivity(), BillingManager.Source.MyCallingCreditOffers);
        billingManager.setHandlePurchaseListener(purchase -> {
            startONlinePurchse(purchase);
        });

    }


    public void makePurchase() {
        // On an emulator nothing happens at all: no store query, no dialog and no tracking event.
        if (!isEmulator())
            billingManager.queryInappSkuDetails(Selected_SKU, (billingResult, list) -> {
                // An ERROR response code, a null list or an empty list all count as failure, which
                // shows an error dialog and sends a payment-failure event; otherwise the first SKU
                // detail returned drives the billing flow.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ERROR || list == null || list.isEmpty()) {
                    alertDialog(getString(R.string.storAccount_error));
                    AdjustUtils.paymentFailedEvent();
                } else {
                    // Launch the billing flow
                    billingManager.lunchBillingFlow(list.get(0));
                }
            });
    }


    private void consumePurchase(Purchase purchase) {
        // Consuming the token lets the same one-time product be bought again; only an OK result
        // moves the user to the first tab, and any other result leaves the screen as it is.
        if (billingManager != null) {
            ConsumeResponseListener consumeResponseListener =
                    (billingResult, purchaseToken) -> {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            goToMyCallingCreditsActivity();
                        }
                    };
            billingManager.consumePurchase(purchase.getPurchaseToken(), consumeResponseListener);
        }
    }

    public void startONlinePurchse(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            // Concatenating with an empty string turns a null JSON into the text "null" rather
            // than a null reference.
            String s = "" + purchase.getOriginalJson();
            String signed = purchase.getSignature();
            try {

                // The purchase is saved locally before the server call, so the restore item
                // remains whenever that call fails; it is removed only after a successful server
                // response.
                RestoreItem restoreItem = new RestoreItem();
                restoreItem.setPaymentJsonResponse(s);
                restoreItem.setSignature(signed);
                restoreItem.setSKU(Selected_SKU);
                LocalStorageForRestore.getInstance().addRestoreItem(restoreItem);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The price defaults to 0 when the bundle's price text is not a number; for example
            // "4.99" reports 4.99 and "abc" reports 0 to the tracking event.
            double doublePrice = 0;

            try {
                doublePrice = Double.parseDouble(currentSelctedMyCreditBundle.getPrice());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            AdjustUtils.addInAppPurchasesEvent(doublePrice, purchase.getOrderId());
            buyVelvoVioOffer(purchase);

        }
    }


    /**
     * Requires the host activity to be a MyCallingCreditsActivity; with any other host the cast
     * throws a ClassCastException.
     */
    private void goToMyCallingCreditsActivity() {
        ((MyCallingCreditsActivity) getActivity()).goToFristTab();
    }


    private void buyVelvoVioOffer(Purchase purchase) {
        String purchaseJsonObject = "" + purchase.getOriginalJson();
        // originalJson holds the purchase signature, which is sent together with the JSON text,
        // the bundle's id and an empty destination.
        String originalJson = purchase.getSignature();
        // Without a selected bundle nothing is sent to the server and no loading dialog appears.
        if (currentSelctedMyCreditBundle != null) {
            showLoadingView();
            String name = currentSelctedMyCreditBundle.getId();
            String destination = "";
            new BuyCalkCridetBundleApi(getActivity(), name, destination, originalJson, purchaseJsonObject).setOnResponseListener(baseResponse -> {
                hideLoadingView();
                if (baseResponse != null) {
                    Log.d("baseResponse", "baseResponse==>" + baseResponse.toString());
                    if (baseResponse.isSuccess()) {
                        // Consumption and restore-item removal happen only after server success; a
                        // failure response shows its message, and a null response only closes the
                        // dialog.
                        consumePurchase(purchase);
                        LocalStorageForRestore.getInstance().removeRestoreItemBySKU(Selected_SKU);

                    } else {
                        alertDialog(baseResponse.getMessage());
                    }
                }
            });
        }
    }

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
            mdialog = new ProgressDialog(getActivity());
            // The dialog appears only while the fragment is visible; otherwise hideLoadingView
            // later dismisses a dialog that was never shown.
            if (MyExpiredCallingCreditsFragment.this.isVisible() && mdialog != null) {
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

        // makePurchase reads billingManager, so this must run before any re-buy click can reach
        // it.
        initINAppBilling();

        // The adapter is built here only when myCreditBundles already holds items; otherwise the
        // list waits for goTo.
        if (!myCreditBundles.isEmpty())
            initMyBundleAdapter(myCreditBundles);
        return root;
    }


    public void getMyBundles() {
        noDataFragment.showLoading();
        getBundles = new GetMyExpiredCallCreditsApi(getActivity());
        // A success response hands the expired list to goTo; a failure shows the server's message,
        // and a null response shows the stock no-expired-credit text.
        getBundles.setOnResponseListener(baseResponse -> {
            noDataFragment.hideLoading();
            if (baseResponse != null) {
                if (baseResponse.isSuccess()) {
                    myExpiredCreditBundles = baseResponse.getData().getExpired();
                    goTo(myExpiredCreditBundles);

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
        noDataFragment = (MessagePlaceHolderFragment) getChildFragmentManager().findFragmentById(R.id.no_data_fragment);
    }


    private void initMyBundleAdapter(ArrayList<MyCreditBundle> originalBundleList) {
        MyVelvoVioOffersAdapter velvoVioOffersAdapter = new MyVelvoVioOffersAdapter(originalBundleList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        bundlesRecyclerView.setLayoutManager(linearLayoutManager);
        velvoVioOffersAdapter.setDetailsClickedListener((list, fromBundle) -> CountriesFragmentDialog.newInstance(list, fromBundle).show(getChildFragmentManager(), "tag"));
        // Unlike the active-credits screen, a re-buy click here records the selection and then
        // starts makePurchase straight away.
        velvoVioOffersAdapter.setOnReBuyClickListener(myCreditBundle -> {
            currentSelctedMyCreditBundle = myCreditBundle;
            Selected_SKU = myCreditBundle.getIdentifier();
            Log.d("myCreditBundle", "initMyBundleAdapter myCreditBundle : " + myCreditBundle.toString());
            makePurchase();

        });
        bundlesRecyclerView.setAdapter(velvoVioOffersAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    public void goTo(ArrayList<MyCreditBundle> myCreditBundles) {
        // The list is hidden first so that only a non-empty list makes it visible; null or zero
        // bundles end in showNoData.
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
        String message = getString(R.string.no_call_credit_expired);
        noDataFragment.showImageAndText(R.drawable.ic_no_call_credit_2, message);
    }

    @Override
    public void onDestroy() {
        // Either field may still be null, for example when no load was started for lack of a
        // connection.
        if (billingManager != null)
            billingManager.endConnection();
        if (getBundles != null)
            getBundles.cancel(false);

        super.onDestroy();
    }
}
