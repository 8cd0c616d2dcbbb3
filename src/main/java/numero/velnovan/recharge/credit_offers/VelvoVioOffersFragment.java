/*
 * Lists bundle offers fetched by GetVelvoVioBundlesApi and runs the in-app purchase for the one
 * the user taps. A tap stores the bundle in currentCreditBundle and its identifier in
 * Selected_SKU. An unverified user may first confirm or change the login number, and then the SKU
 * is queried and the billing flow is launched. When BillingManager returns a purchase,
 * startOnlinePurchase saves a restore record, logs the revenue event and sends the signature and
 * receipt to BuyCalkCridetBundleApi. Only after the server accepts does handleSucccess consume the
 * purchase, open MyCallingCreditsActivity and remove the restore record.
 */
package numero.velnovan.recharge.credit_offers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;

import numero.api.balance.BuyCalkCridetBundleApi;
import numero.api.balance.GetVelvoVioBundlesApi;
import numero.assistant.auth.ChangeNumberActivity;
import numero.assistant.auth.ConfirmMobileDialog;
import numero.base.BaseFragment;
import numero.bean.balance.creditbundle.VelvoVioBundle;
import numero.billing.BillingManager;
import numero.util.MessagePlaceHolderFragment;
import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.tracking.EventLogHelper;
import com.zensavan.common.utils.tracking.adjust.AdjustUtils;
import numero.velnovan.recharge.credit_offers.countries.CountriesFragmentDialog;

import org.linphone.R;
import org.linphone.restore.LocalStorageForRestore;
import org.linphone.restore.RestoreItem;

public class VelvoVioOffersFragment extends BaseFragment implements View.OnClickListener {

    private static final String ARG_Screen = "screen";

    private RecyclerView bundlesRecyclerView;
    private GetVelvoVioBundlesApi getVelvoVioBundlesApi;
    private ProgressDialog mdialog;
    private BillingManager billingManager;
    /**
     * SKU of the offer being bought; it is set in checkUserValidity and read again when the
     * purchase arrives and when its restore record is removed.
     */
    private String Selected_SKU = "";
    /**
     * Bundle the user last tapped; it supplies the price for the revenue event and the offer ID
     * sent to the server.
     */
    private VelvoVioBundle currentCreditBundle;
    private ProgressDialog mProgress;
    private MessagePlaceHolderFragment placeHolderFragment;

    /**
     * Request codes that onActivityResult matches to decide whether to open the user's bundles or
     * resume the purchase.
     */
    private static final int WebActivity_Code = 321;
    private static final int ChangeNumber_RequestCode = 432;

    public VelvoVioOffersFragment() {
        // Required empty public constructor
    }

    public static VelvoVioOffersFragment newInstance() {
        VelvoVioOffersFragment fragment = new VelvoVioOffersFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_call_cridet_bundle, container, false);
        initView(view);
        initInAppBilling();
        // The placeholder gets a reference to the fetch method; initView must run first, because
        // it looks up placeHolderFragment.
        placeHolderFragment.helper = this::getVelvoVioBundlesApi;
        getVelvoVioBundlesApi();
        return view;
    }

    private void initInAppBilling() {
        // BillingManager passes the purchases it receives to startOnlinePurchase; this is set up
        // before the list loads, so it is ready before any card can be tapped.
        billingManager = new BillingManager(getActivity(), BillingManager.Source.CallingCreditOffers);
        billingManager.setHandlePurchaseListener(this::startOnlinePurchase);
    }


    public void makePurchase() {
        // On an emulator nothing happens. Otherwise the first SKU detail returned launches the
        // flow, and an ERROR code, a null list or an empty list shows the store error and logs a
        // failed payment.
        if (!isEmulator()) {
            billingManager.queryInappSkuDetails(Selected_SKU, (result, skuDetailsList) -> {
                if (result.getResponseCode() != BillingClient.BillingResponseCode.ERROR && skuDetailsList != null && !skuDetailsList.isEmpty()) {

                    billingManager.lunchBillingFlow(skuDetailsList.get(0));
                } else {
                    alertDialog(getString(R.string.storAccount_error));
                    AdjustUtils.paymentFailedEvent();

                }
            });
        }
    }

    private void consumePurchase(Purchase purchase, ConsumeResponseListener consumeResponseListener) {
        billingManager.consumePurchase(purchase.getPurchaseToken(), consumeResponseListener);

    }

    public void startOnlinePurchase(Purchase purchase) {
        // Only completed purchases are handled; any other state returns with no action.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            String receipt = purchase.getOriginalJson() + "";
            String signature = purchase.getSignature();
            String purchaseToken = purchase.getPurchaseToken();

            try {
                // The restore record is removed only after consumption succeeds, so it stays
                // stored if the server call or consumption fails; a storage error is printed and
                // does not stop the purchase.
                RestoreItem restoreItem = new RestoreItem();
                restoreItem.setPaymentJsonResponse(receipt);
                restoreItem.setSignature(signature);
                restoreItem.setSKU(Selected_SKU);
                LocalStorageForRestore.getInstance().addRestoreItem(restoreItem);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A price that does not parse leaves 0, so the event is still logged: for example,
            // "4.99" gives 4.99 and "abc" gives 0.
            double price = 0;
            try {
                price = Double.parseDouble(currentCreditBundle.getPrice());
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
            AdjustUtils.addInAppPurchasesEvent(price, purchase.getOrderId());
            buyVelvoVioOffer(signature, receipt, purchase);
        }

    }

    private void buyVelvoVioOffer(String signature, String receipt, Purchase purchase) {
        // With no tapped bundle, the server call is skipped and the purchase is not consumed.
        if (currentCreditBundle != null) {
            showProgress();
            String subscripedMSISDN = "";
            String velvoVioOfferId = currentCreditBundle.getVelvoVioOfferId();
            BuyCalkCridetBundleApi buyVelvoVioOfferApi = new BuyCalkCridetBundleApi(getActivity(), velvoVioOfferId, subscripedMSISDN, signature, receipt);
            // The progress dialog is hidden for every response. A null response then does nothing,
            // a failure shows the server message, and a success moves on to consumption.
            buyVelvoVioOfferApi.setOnResponseListener(response -> {
                hideProgress();
                if (response != null) {
                    if (response.isSuccess()) {
                        if (billingManager!=null)
                        handleSucccess(purchase);
                    } else {
                        alertDialog(response.getMessage());
                    }
                }
            });
        }
    }

    private void handleSucccess(Purchase purchase) {
        // Consumption happens only after the server has accepted the purchase; a result other than
        // OK leaves the restore record in place and keeps the user on this screen.
        consumePurchase(purchase, (billingResult, s) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                EventLogHelper.getInstance().velvoVioOffer();
               goToMyBundle();
                LocalStorageForRestore.getInstance().removeRestoreItemBySKU(Selected_SKU);

            }
        });
    }


    public void hideLoadingView() {
        try {
            if (mdialog != null)
                mdialog.dismiss();
        } catch (Exception ex) {
        }
    }

    public void showLoadingView() {
        try {
            mdialog = new ProgressDialog(getActivity());
            if (isVisible())
                if (mdialog != null) {
                    mdialog.setMessage(getString(R.string.please_wait));
                    mdialog.setCancelable(false);
                    mdialog.show();
                }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the billing connection, cancels a running fetch and closes the loading dialog
        // before the fragment goes away.
        if (billingManager != null)
            billingManager.endConnection();
        if (getVelvoVioBundlesApi != null)
            getVelvoVioBundlesApi.cancel(true);
        if (mdialog != null && mdialog.isShowing()) {
            mdialog.dismiss();
        }
        super.onDestroy();
    }

    public void getVelvoVioBundlesApi() {
        // Without a connection nothing is fetched and the list is left as it is.
        if (placeHolderFragment.hasInternetConnection()) {
            placeHolderFragment.showLoading();
            bundlesRecyclerView.setVisibility(View.GONE);
         getVelvoVioBundlesApi = new GetVelvoVioBundlesApi(getActivity());
            // Any response hides the loading view and shows the list. An empty data list or a null
            // response shows the no-credit placeholder, while a failure shows the server message
            // with the same image.
            getVelvoVioBundlesApi.setOnResponseListener(response -> {
                placeHolderFragment.hideLoading();
                bundlesRecyclerView.setVisibility(View.VISIBLE);
                if (response != null) {
                    if (response.isSuccess()) {
                        if (response.getData().isEmpty()) {
                            showNoData();
                        } else {
                            initVelvoVioAdapter(response.getData());
                        }
                    } else {
                        String message = response.getMessage();
                        placeHolderFragment.showImageAndText(R.drawable.ic_no_call_credit_2, message);
                    }
                }else{
                    showNoData();
                }
            });
        }
    }


    private void initVelvoVioAdapter(ArrayList<VelvoVioBundle> data) {
        VelvoVioOffersAdapter velvoVioOffersAdapter = new VelvoVioOffersAdapter(data);
        // A tap records the bundle and continues with its identifier as the SKU.
        velvoVioOffersAdapter.setOnItemClickedListener(currentCreditBundle -> {
            this.currentCreditBundle = currentCreditBundle;
            checkUserValidity(currentCreditBundle.getIdentifier());
        });
        velvoVioOffersAdapter.setDetailsClickedListener((supportedCountries, expand) -> {
            // Opens the countries dialog with the full list that the adapter passes.
            CountriesFragmentDialog dialog = CountriesFragmentDialog.newInstance(supportedCountries, expand);
            dialog.show(getChildFragmentManager(), "tag");
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        bundlesRecyclerView.setLayoutManager(linearLayoutManager);
        bundlesRecyclerView.setAdapter(velvoVioOffersAdapter);
    }

    private void goToChangeNumber() {
        Intent intent = new Intent(getActivity(), ChangeNumberActivity.class);
        // The current login number is passed to the change screen; a RESULT_OK return resumes the
        // purchase in onActivityResult.
        intent.putExtra(ChangeNumberActivity.ARG_Old_Number, NumeroPrefsManager.getInstance().getLoginNumber());
        startActivityForResult(intent, ChangeNumber_RequestCode);


    }

    private void checkUserValidity(String sku) {
        Selected_SKU = sku;
        // An unverified user must confirm the login number first: confirming buys straight away,
        // and editing opens the change-number screen.
        if (!NumeroPrefsManager.getInstance().isVerified()) {
            String dialog_title = getString(R.string.credit_confirm_msg);
            String dialog_msg = NumeroPrefsManager.getInstance().getLoginNumber();
            ConfirmMobileDialog confirmMobileDialog = ConfirmMobileDialog.newInstance(dialog_msg, dialog_title);
            confirmMobileDialog.setOnActionClickListener(new ConfirmMobileDialog.OnActionClickListener() {
                @Override
                public void onConfirmClicked() {
                    makePurchase();
                }

                @Override
                public void onEditClicked() {
                    goToChangeNumber();
                }
            });
            confirmMobileDialog.show(getChildFragmentManager(), "dd");
        } else {
            makePurchase();
        }
    }


    private void showProgress() {
        mProgress = new ProgressDialog(getActivity());
        mProgress.setMessage(getString(R.string.please_wait));
        mProgress.setCancelable(false);
        mProgress.show();
    }

    private void hideProgress() {
        if (mProgress != null)
            mProgress.hide();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two codes are checked independently: a WebActivity result opens the user's bundles,
        // and a number change continues the purchase with the stored SKU.
        if (requestCode == WebActivity_Code && resultCode == Activity.RESULT_OK) {
            goToMyBundle();
        }
        if (requestCode == ChangeNumber_RequestCode && resultCode == Activity.RESULT_OK) {
            makePurchase();
        }
    }

    private void goToMyBundle() {
        Intent intent = new Intent(getActivity(), MyCallingCreditsActivity.class);
        // ARG_From tells the bundle screen that it was opened after buying calling credits.
        intent.putExtra(MyCallingCreditsActivity.ARG_From, MyCallingCreditsActivity.ARG_BuyCallingCredits);
        startActivity(intent);

    }
    private void initView(View view) {
        bundlesRecyclerView = view.findViewById(R.id.bundles_recyclerView);
        // The placeholder is a child fragment found by its layout ID, so it must be looked up here
        // before any fetch uses it.
        placeHolderFragment = (MessagePlaceHolderFragment) getChildFragmentManager().findFragmentById(R.id.no_data_fragment);

    }

    private void showNoData() {
            String message = getString(R.string.no_call_credit_balance_available);
        placeHolderFragment.showImageAndText(R.drawable.ic_no_call_credit_2, message);
    }

    @Override
    public void onClick(View view) {
    }


}
