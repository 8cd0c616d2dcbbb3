/*
 * Lists the user's active bundles and lets them buy one again through one of several payment
 * routes. A rebuy click stores the chosen bundle in currentSelectedMyBundle. A non-expired bundle
 * first gets an eSIM profile check; then the payment option dialog opens. Card, PayPal and other
 * web routes open PaymentWebActivity and finish in onActivityResult. Play purchases go through
 * BillingManager, are saved for restore, booked on the server and then consumed. Balance purchases
 * call the server directly. Every successful route ends in goToFinishProcess, which notifies the
 * OnSuccessReBuyListener.
 */
package numero.virtualmobile.bundles.mybundle;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import numero.api.GetBalanceApi;
import numero.api.bundle.MyBundle;
import numero.api.data_packages.GetBuyBundlePaypalLink;
import numero.api.data_packages.travel.BuyBundleWithBalance;
import numero.api.data_packages.travel.BuyInappBundlesApi;
import numero.api.data_packages.travel.BuyTravelEmerchentPayLink;
import numero.api.data_packages.travel.BuyTravelPackageUsingOthers;
import numero.base.BaseFragment;
import numero.bean.BaseResponse;
import numero.billing.BillingManager;
import numero.popups.ConfirmationDialog;
import numero.popups.OnActionsClickLister;
import com.zensavan.common.utils.tracking.adjust.AdjustUtils;
import numero.velnovan.pakcages.details.PaymentWebActivity;
import app.paymentoptions.PayOptionDialog;
import numero.velnovan.pakcages.details.options.PaymentType;

import org.linphone.R;
import org.linphone.restore.LocalStorageForRestore;
import org.linphone.restore.RestoreItem;

public class MyBundleFragment extends BaseFragment {

    private static final String ARG_Status = "status";
    private static final String ARG_ActiveBundles = "myActiveBundles";
    /**
     * Comes from the fragment arguments or from setData.
     */
    ArrayList<MyBundle> myActiveBundles;
    private RecyclerView myBundlesRecyclerview;
    private PayOptionDialog payOptionDialog;
    private BillingManager billingManager;
    /**
     * Kept from launching the Play flow until the purchase callback, and used as the restore key.
     */
    private String Selected_SKU;
    private ProgressDialog mdialog;
    private MyBundle currentSelectedMyBundle;
    private OnSuccessReBuyListener onSuccessReBuyListener;
    /**
     * Starts at 0 and is set when the balance response arrives. Until then the balance option
     * appears only for prices of 0 or less.
     */
    private double currentBalance;
    /**
     * Request code that picks out the payment web screen's result in onActivityResult.
     */
    private final int CreditCardWebActivity_Code = 1233;
    private String status;
    private static final int REQUEST_CODE_PAYMENT = 1;

    public MyBundleFragment() {
    }


    public static MyBundleFragment newInstance(ArrayList<MyBundle> myActiveBundles, String status) {
        MyBundleFragment fragment = new MyBundleFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_ActiveBundles, myActiveBundles);
        args.putString(ARG_Status, status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            try {
                // If reading the parcels fails, the exception is printed and the fields stay null.
                myActiveBundles = getArguments().getParcelableArrayList(ARG_ActiveBundles);
                status = getArguments().getString(ARG_Status);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_acitve_bundle, container, false);
        initView(view);
        initINAppBilling();
        // The balance is fetched only when online. A null or empty value counts as 0.0, and a
        // parse failure keeps the previous value.
        if (hasConnection()) {
            new GetBalanceApi(getActivity()).setOnGetBalanceResponseListener(response -> {
                try {
                    String balance = response.getBalance();
                    if (balance == null || balance.isEmpty())
                        balance = "0.0";
                    currentBalance = Double.parseDouble(balance);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
        initList(myActiveBundles);
        return view;
    }

    private void initList(ArrayList<MyBundle> myActiveBundles) {
        // Needs a non-null list. An empty list leaves the RecyclerView with no layout manager or
        // adapter.
        if (!myActiveBundles.isEmpty()) {
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            myBundlesRecyclerview.setLayoutManager(manager);
            MyBundlesAdapter adapter = new MyBundlesAdapter(myActiveBundles);
            myBundlesRecyclerview.setAdapter(adapter);
            adapter.setOnReBuyBtnClickedListener(currentSelectedMyBundle -> {
                // The lambda parameter shadows the field. Copying it into the field lets the later
                // Play and balance callbacks know which bundle is being bought.
                this.currentSelectedMyBundle = currentSelectedMyBundle;
                showCheckDialog(currentSelectedMyBundle);
            });
        }
    }

    private void showCheckDialog(MyBundle selectedItem) {
        if (checkConnectionWithShowMessage()) {
            // Needs a non-null status. Only non-expired bundles pass through the eSIM profile
            // check, whose OK opens the payment options; expired ones go straight there.
            if (!selectedItem.getBundleStatus().equalsIgnoreCase("EXPIRED")) {
                CheckESimProfileDialog checkESimProfileDialog = CheckESimProfileDialog.newInstance();
                checkESimProfileDialog.setOnOKClickedListener(() -> showPayOptionDialog(selectedItem));
                checkESimProfileDialog.show(getChildFragmentManager(), "CheckESimProfileDialog");
            } else {
                showPayOptionDialog(selectedItem);
            }
        }
    }

    private void initView(View view) {
        myBundlesRecyclerview = view.findViewById(R.id.my_bundles);
    }

    /**
     * Replaces the list and builds a new adapter for it.
     */
    public void setData(ArrayList<MyBundle> myActiveBundles) {
        this.myActiveBundles = myActiveBundles;
        initList(myActiveBundles);
    }


    private void stopBuyPkgLoading() {
        if (mdialog != null)
            mdialog.dismiss();
    }

    private void startBuyPkgLoading() {
        // Each call creates a new dialog and overwrites mdialog, so stopBuyPkgLoading dismisses
        // only the latest one.
        mdialog = new ProgressDialog(getActivity());
        mdialog.setMessage(getString(R.string.please_wait));
        mdialog.show();
        mdialog.setCancelable(false);
    }

    private void makePurchaseUsingPayPal(MyBundle selectedItem) {
        selectedItem.getFinalPrice();
        String bundleId = selectedItem.getBundleId();
        String bundleCategoryId = selectedItem.getBundleCategoryId();
        String countryId = selectedItem.getCountryId();
        // Sends the package's expiry date, whereas the other web routes send today's date.
        String expireDate = selectedItem.getPackageInfo().getDateExpiry();

        new GetBuyBundlePaypalLink(getActivity(), bundleId, bundleCategoryId, countryId, expireDate, "", "")
                .setOnResponseListener((BaseResponse<String> baseResponse) -> {
                    try {
                        stopBuyPkgLoading();
                        if (baseResponse != null) {
                            if (baseResponse.isSuccess())
                                openWebView(baseResponse,
                                        getString(R.string.pay_with) + " " + getString(R.string.visa_card));
                            else
                                alertDialog(baseResponse.getMessage());

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    private void makePurchaseUsingOthers(MyBundle selectedItem) {
        startBuyPkgLoading();
        // Joining with an empty string turns a null id into the text "null".
        String countryId = "" + selectedItem.getCountryId();
        String bundleId = "" + selectedItem.getBundleId();
        String bundleCategoryId = "" + selectedItem.getBundleCategoryId();
        String currentDate = "" + getCurrentDate();
        new BuyTravelPackageUsingOthers(getActivity(), bundleId,
                bundleCategoryId,
                countryId,
                currentDate, selectedItem.getEsimId(), "").setOnResponseListener((BaseResponse<String> baseResponse) -> {
            try {
                stopBuyPkgLoading();
                if (baseResponse != null) {
                    if (baseResponse.isSuccess())
                        openWebView(baseResponse,
                                getString(R.string.pay_with) + " " + getString(R.string.others_option));
                    else
                        alertDialog(baseResponse.getMessage());

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK from the payment web screen counts as success; a cancel or any other
        // request goes to super.
        if (requestCode == CreditCardWebActivity_Code && resultCode == Activity.RESULT_OK) {
            goToFinishProcess();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void goToFinishProcess() {
        if (getOnSuccessReBuyListener() != null) {
            getOnSuccessReBuyListener().onReBuySuccess();
        }
    }

    private void openWebView(BaseResponse<String> baseResponse, String title) {
        String content = baseResponse.getData();
        Intent intent = new Intent(getActivity(), PaymentWebActivity.class);
        intent.putExtra(PaymentWebActivity.ARG_Content, content);
        intent.putExtra(PaymentWebActivity.ARG_Title, title);
        // Uses the request code that onActivityResult checks to complete the rebuy.
        startActivityForResult(intent, CreditCardWebActivity_Code);

    }

    private void makePurchaseUsingCreditCard(String mail, MyBundle selectedItem) {
        startBuyPkgLoading();
        String countryId = "" + selectedItem.getCountryId();
        String bundleId = "" + selectedItem.getBundleId();
        String bundleCategoryId = "" + selectedItem.getBundleCategoryId();
        String currentDate = "" + getCurrentDate();
        new BuyTravelEmerchentPayLink(getActivity(), countryId, bundleId, bundleCategoryId, mail, currentDate, selectedItem.getEsimId(), "").setOnResponseListener((BaseResponse<String> baseResponse) -> {
            try {
                stopBuyPkgLoading();
                if (baseResponse != null) {
                    if (baseResponse.isSuccess())
                        openWebView(baseResponse,
                                getString(R.string.pay_with) + " " + getString(R.string.visa_card));
                    else
                        alertDialog(baseResponse.getMessage());

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onDestroy() {
        if (billingManager != null) billingManager.endConnection();
        super.onDestroy();
    }

    public void showPayOptionDialog(MyBundle selectedItem) {
        if (selectedItem != null) {
            // Throws if the price is null or not a number. Example: balance 12.5 and price 10 adds
            // Balance after GooglePlay; with price 15 it is left out.
            double price = Double.parseDouble(selectedItem.getFinalPrice());

            boolean canBuy = currentBalance >= price;
            ArrayList<PaymentType> paymentsType = new ArrayList<>();
            paymentsType.add(PaymentType.GooglePlay);
            if (canBuy)
                paymentsType.add(PaymentType.Balance);
            paymentsType.add(PaymentType.PayPal);
            paymentsType.add(PaymentType.CreditCard);
            paymentsType.add(PaymentType.Others);

            payOptionDialog = PayOptionDialog.newInstance(paymentsType);
            // The mail value is used only by the credit card route.
            payOptionDialog.setActionClickedListener((paymentType, mail) -> {
                switch (paymentType) {
                    case CreditCard:
                        makePurchaseUsingCreditCard(mail, selectedItem);
                        break;
                    case PayPal:
                        makePurchaseUsingPayPal(selectedItem);
                        break;
                    case GooglePlay:
                        makePurchasUsingPlayStore(selectedItem.getIdentifier());
                        break;
                    case Balance:
                        showBalanceConfimMsg();
                        break;
                    case Others:
                        makePurchaseUsingOthers(selectedItem);
                        break;
                }
                // The option dialog closes after the chosen route has started.
                payOptionDialog.dismiss();
            });
            payOptionDialog.show(getChildFragmentManager(), "tag");
        } else {
            // A null bundle shows the select-active-date message instead of the options.
            alertDialog(getString(R.string.select_active_date));
        }
    }

    private void showBalanceConfimMsg() {
        String msg = getString(R.string.buy_package_with_credits_msg);

        ConfirmationDialog confirmationDialog = ConfirmationDialog.newInstance(getString(R.string.alert)
                , msg, getString(R.string.ok), getString(R.string.cancel),
                new OnActionsClickLister() {
                    @Override
                    public void onConfirmClicked() {
                        // Only confirm starts the balance purchase; cancel does nothing.
                        makePurchaseUsingBalance();
                    }

                    @Override
                    public void onCancelClicked() {
                    }
                });

        confirmationDialog.show(getChildFragmentManager(), "dd");
    }

    private void initINAppBilling() {

        // Each view creation builds a new manager, and onDestroy ends its connection. Completed
        // purchases come back through startOnlinePurchase.
        billingManager = new BillingManager(getActivity(), BillingManager.Source.MyBundles);
        billingManager.setHandlePurchaseListener(this::startOnlinePurchase);
    }

    public void makePurchasUsingPlayStore(String mSKU) {
        Selected_SKU = mSKU;
        // On an emulator, or with a null or empty SKU, it returns without any message.
        if (isEmulator()) return;
        if (Selected_SKU == null || Selected_SKU.isEmpty()) return;
        billingManager.queryInappSkuDetails(Selected_SKU, (billingResult, list) -> {
            // An ERROR code, or no product details, shows an alert and logs a payment failure
            // event. Otherwise the flow launches with the first details entry.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ERROR
                    || list == null || list.isEmpty()) {
                alertDialog(getString(R.string.storAccount_error));
                AdjustUtils.paymentFailedEvent();
            } else {
                billingManager.lunchBillingFlow(list.get(0));
            }
        });
    }

    private void consumePurchase(Purchase purchas) {

        // The purchase is consumed only after the server has booked it. Only an OK result finishes
        // the rebuy, and a failed consume shows nothing.
        ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                goToFinishProcess();
            }
        };
        billingManager.consumePurchase(purchas.getPurchaseToken(),
                listener);
    }

    public void startOnlinePurchase(Purchase purchas) {

        // Only PURCHASED is handled; purchases in any other state are ignored here.
        if (purchas.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            String mPaymentJsonResponse = "" + purchas.getOriginalJson();
            String signature = purchas.getSignature();
            String purchaseToken = purchas.getPurchaseToken();


            // The purchase is saved locally before the server call. If booking fails, the saved
            // data remains and can be restored later.
            RestoreItem restoreItem = new RestoreItem();
            restoreItem.setPaymentJsonResponse(mPaymentJsonResponse);
            restoreItem.setSignature(signature);
            restoreItem.setSKU(Selected_SKU);
            restoreItem.setPurchaseToken(purchaseToken);
            LocalStorageForRestore.getInstance().addRestoreItem(restoreItem);


            bookAPackageUsingPlayStore(purchas);
        }
    }

    private String getCurrentDate() {
        // Formats today as year-month-day with Locale.ENGLISH, so the digits do not depend on the
        // device locale.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
    }

    public void bookAPackageUsingPlayStore(Purchase purchas) {
        // Books the bundle on the server with the Play purchase, then consumes the purchase on success


        String mPaymentJsonResponse = "" + purchas.getOriginalJson();
        String signature = purchas.getSignature();
        // Needs currentSelectedMyBundle, which a rebuy click sets before any purchase can arrive.
        String countryId = "" + currentSelectedMyBundle.getCountryId();
        String bundleId = "" + currentSelectedMyBundle.getBundleId();
        String bundleCategoryId = "" + currentSelectedMyBundle.getBundleCategoryId();
        String currentDate = "" + getCurrentDate();

        startBuyPkgLoading();

        BuyInappBundlesApi buyInappBundlesApi = new BuyInappBundlesApi(getActivity(), bundleId,
                bundleCategoryId, countryId, currentDate, signature,
                mPaymentJsonResponse, currentSelectedMyBundle.getEsimId(), ""
                , null);

        buyInappBundlesApi.setOnResponseListener(baseResponse -> {
            stopBuyPkgLoading();
            if (baseResponse != null) {
                if (baseResponse.isSuccess()) {
                    // The restore item is removed only after the server confirms the booking.
                    LocalStorageForRestore.getInstance().removeRestoreItemBySKU(Selected_SKU);
                    consumePurchase(purchas);
                } else {
                    alertDialog(baseResponse.getMessage());
                }
            }
        });
    }

    private void makePurchaseUsingBalance() {
        String countryId = "" + currentSelectedMyBundle.getCountryId();
        String bundleId = "" + currentSelectedMyBundle.getBundleId();
        String bundleCategoryId = "" + currentSelectedMyBundle.getBundleCategoryId();
        String currentDate = "" + getCurrentDate();
        startBuyPkgLoading();
        new BuyBundleWithBalance(getActivity(), bundleId, bundleCategoryId, currentDate, currentSelectedMyBundle.getEsimId(), "")
                .setOnResponseListener((BaseResponse<String> baseResponse) -> {
                    try {
                        stopBuyPkgLoading();
                        if (baseResponse != null) {
                            if (baseResponse.isSuccess())
                                goToFinishProcess();
                            else
                                alertDialog(baseResponse.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    public OnSuccessReBuyListener getOnSuccessReBuyListener() {
        return onSuccessReBuyListener;
    }

    public void setOnSuccessReBuyListener(OnSuccessReBuyListener onSuccessReBuyListener) {
        this.onSuccessReBuyListener = onSuccessReBuyListener;
    }

    /**
     * Called once a rebuy has completed by any payment route.
     */
    public interface OnSuccessReBuyListener {
        void onReBuySuccess();
    }
}
