/*
 * Lists the data-package items of one status and lets the user pay for a chosen item by Google
 * Play, account balance, PayPal, card or another method. newInstance packs the items and status
 * into the arguments, onCreate unpacks them, and onCreateView builds the list, sets up billing,
 * reads stored user values and requests the balance. Tapping an item's top-up stores it in
 * currentCalveTroItemt and Selected_SKU, then opens the payment dialog; every payment method reads
 * those two fields. Card, PayPal and "others" fetch content from the server and open
 * PaymentWebActivity, whose OK result is handled in onActivityResult. Google Play purchases go
 * through BillingManager, are saved as restore items, sent to the server and then consumed.
 */
package numero.velnovan.pakcages.my_pkgs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;

import numero.api.GetBalanceApi;
import numero.api.data_packages.BuyDataPackage;
import numero.api.data_packages.BuyDataPackageUsingBalance;
import numero.api.data_packages.BuyDataPackageUsingPaypal;
import numero.api.data_packages.BuyPackageUsingOthers;
import numero.api.data_packages.GetBuyDataEmerchentPayLink;
import numero.api.data_packages.GetBuyDataPaypalLink;
import numero.base.BaseFragment;
import numero.bean.BaseResponse;
import numero.bean.balance.BalanceResponse;
import numero.bean.data_packages.MyCalveTroItem;
import numero.billing.BillingManager;
import numero.popups.AlertMessageDialog;
import numero.popups.ConfirmationDialog;
import numero.popups.OnActionsClickLister;
import com.zensavan.common.utils.tracking.adjust.AdjustUtils;
import numero.velnovan.pakcages.details.PaymentWebActivity;
import app.paymentoptions.PayOptionDialog;
import numero.velnovan.pakcages.details.options.PaymentType;

import org.linphone.R;
import org.linphone.restore.LocalStorageForRestore;
import org.linphone.restore.RestoreItem;

public class MyCalveTroFragment extends BaseFragment {
    /**
     * Argument keys written by newInstance and read back by onCreate; the two must stay identical
     * or onCreate reads null.
     */
    private static final String ARG_type = "type";
    private static final String ARG_MyCalveTroItem = "MyCalveTroItem";
    public static int MyCalveTroRequestCode = 20002;
    private static final int REQUEST_CODE_PAYMENT = 1;

    /**
     * Status read from the arguments; stays null when the fragment was created without arguments.
     */
    public Type type;
    private RecyclerView recyclerView;
    /**
     * Items from the arguments; the list is only built when this is non-null and non-empty.
     */
    private ArrayList<MyCalveTroItem> calveTroItems;
    private PayOptionDialog payOptionDialog;
    private BillingManager billingManager;
    /**
     * Set from the clicked item's Android id by string concatenation; used as the Play product id,
     * as the key of the saved restore item and as the stored "product_Id". Empty until the first
     * click.
     */
    private String Selected_SKU = "";
    /**
     * Item last clicked; the payment methods take package, eSIM and item ids from it, so they are
     * only reached after a click has set it.
     */
    private MyCalveTroItem currentCalveTroItemt = null;
    private MyPackagesAdapter_2 mAdapter;
    /**
     * Replaced by each startBuyPkgLoading call, so stopBuyPkgLoading dismisses only the most
     * recent progress dialog.
     */
    private ProgressDialog mdialog;
    private SharedPreferences numeroPrefs;
    private String security_token, id_client, login_number, isRequestSent;

    /**
     * Request code for PaymentWebActivity; onActivityResult compares against it.
     */
    private final int CreditCardWebActivity_Code = 1901;
    /**
     * Stays 0 until the balance response is parsed, so until then the balance option appears only
     * for items priced at 0 or less.
     */
    private double currentBalance;


    public enum Type {
        Active,InActive,Expired
    }

    public MyCalveTroFragment() {
        // Required empty public constructor
    }

    public static MyCalveTroFragment newInstance(Type type, ArrayList<MyCalveTroItem> calveTroItems) {
        MyCalveTroFragment fragment = new MyCalveTroFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_MyCalveTroItem, calveTroItems);
        args.putSerializable(ARG_type, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // May return null; onCreateView checks for null before building the list.
            calveTroItems = getArguments().getParcelableArrayList(ARG_MyCalveTroItem);
            type = (Type) getArguments().getSerializable(ARG_type);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_data_packages, container, false);
        initView(view);
        // Billing is set up before the list exists, so its purchase listener is in place before
        // any item can be clicked.
        initInAppBilling();
        getUserData();
        // Asynchronous; currentBalance changes only once the response handler runs.
        getBalance();
        Log.d("calveTroItems", "calveTroItems ==>" + (calveTroItems == null ? 0 : calveTroItems.size()));
        // With no items the RecyclerView keeps no adapter and stays empty.
        if (calveTroItems != null && !calveTroItems.isEmpty()) {
            initRecyclerView(calveTroItems);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
    }

    private void initRecyclerView(ArrayList<MyCalveTroItem> calveTroItems) {
        mAdapter = new MyPackagesAdapter_2(calveTroItems, getChildFragmentManager());
        mAdapter.setOnTopUpClickedListener(item -> {
            // The item and SKU are stored before the connection check, so the selection is kept
            // even when the check fails and no dialog opens.
            currentCalveTroItemt = item;
            Selected_SKU = item.getAndroidId() + "";
            if (checkConnectionWithShowMessage()) {
                selectOption(currentCalveTroItemt);
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
    }

    private void getBalance() {
        GetBalanceApi getBalanceApi = new GetBalanceApi(getActivity());
        // A null or empty balance is treated as "0.0"; if parsing or reading the response throws,
        // the stack trace is printed and the earlier balance is kept.
        getBalanceApi.setOnGetBalanceResponseListener(new GetBalanceApi.OnGetBalanceResponseListener() {
            @Override
            public void onGetBalanceResponse(BalanceResponse response) {
                try {
                    String balance = response.getBalance();
                    if (balance == null || balance.isEmpty())
                        balance = "0.0";
                    currentBalance = Double.parseDouble(balance);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void selectOption(MyCalveTroItem currentCalveTroItem) {
        // Example: balance 15.0 and price "9.99" give 15.0 >= 9.99, so Balance is offered; with
        // price "20" it is left out.
        double itemPrice = Double.parseDouble(currentCalveTroItem.getPrice());
        boolean showBalanceOption = currentBalance >= itemPrice;

        // The order added here is the order shown: Google Play, optional Balance, PayPal, card,
        // others.
        ArrayList<PaymentType> options = new ArrayList<>();
        options.add(PaymentType.GooglePlay);
        if (showBalanceOption)
            options.add(PaymentType.Balance);
        options.add(PaymentType.PayPal);
        options.add(PaymentType.CreditCard);
        options.add(PaymentType.Others);
        payOptionDialog = PayOptionDialog.newInstance(options);
        // selectedType is only used by the card route, where it is passed to the link request as
        // its type.
        payOptionDialog.setActionClickedListener((paymentType, selectedType) -> {

            switch (paymentType) {
                case Balance:
                    showBalanceConfirmationMsg();
                    break;
                case GooglePlay:
                    makePurchase();
                    break;
                case CreditCard:
                    GetBuyDataEmerchentPayLink(selectedType);
                    break;
                case Others:
                    makePurchaseUsingOthers();
                    break;
                case PayPal:
                    makePurchaseUsingPayPal();
                    break;
                default:
                    break;
            }

            // The dialog is dismissed after any branch, including the default one that does
            // nothing.
            payOptionDialog.dismiss();
        });
        payOptionDialog.show(getChildFragmentManager(), "tag");
    }

    /**
     * Asks for confirmation first; only the confirm button starts the balance purchase, and cancel
     * does nothing.
     */
    public void showBalanceConfirmationMsg() {
        String message = getString(R.string.buy_package_with_credits_msg);
        ConfirmationDialog dialog = ConfirmationDialog.newInstance(getString(R.string.alert), message, getString(R.string.ok), getString(R.string.cancel), new OnActionsClickLister() {
            @Override
            public void onConfirmClicked() {
                makePurchaseUsingBalance();
            }

            @Override
            public void onCancelClicked() {

            }
        });
        dialog.show(getChildFragmentManager(), "dd");
    }
    /**
     * Buys with the account balance using the current item's package id and eSIM id; success calls
     * goToFinish, failure shows the server message, and a null response only hides the progress
     * dialog.
     */
    private void makePurchaseUsingBalance(){
        startBuyPkgLoading();
        String esimId = currentCalveTroItemt.getEsimId();
        String id = currentCalveTroItemt.getPackageId() + "";
        BuyDataPackageUsingBalance getBuyDataPaypalLink = new BuyDataPackageUsingBalance(getActivity(), id, esimId);
        getBuyDataPaypalLink.setOnResponseListener(new BuyDataPackageUsingBalance.OnResponseListener<String>() {
            @Override
            public void onResponse(BaseResponse<String> response1) {
                try {
                    // The progress dialog is hidden first, so it closes even if a later step
                    // throws inside the try.
                    stopBuyPkgLoading();
                    if (response1 != null) {
                        if (response1.isSuccess()) {
                            goToFinish();
                        } else {
                            alertDialog(response1.getMessage());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Requests a card payment link for the current item with the type chosen in the payment
     * dialog; on success the returned data is opened in the payment web screen.
     */
    private void GetBuyDataEmerchentPayLink(String type) {
        startBuyPkgLoading();
        String esimId = currentCalveTroItemt.getEsimId();
        String id = currentCalveTroItemt.getPackageId() + "";
        GetBuyDataEmerchentPayLink getBuyDataEmerchentPayLink = new GetBuyDataEmerchentPayLink(getActivity(), id, esimId, type);
        getBuyDataEmerchentPayLink.setOnResponseListener(new GetBuyDataEmerchentPayLink.OnResponseListener<String>() {
            @Override
            public void onResponse(BaseResponse<String> response) {
                try {
                    stopBuyPkgLoading();
                    if (response != null) {
                        if (response.isSuccess()) {
                            openWebView(response, getString(R.string.pay_with) + " " + getString(R.string.visa_card));
                        } else {
                            alertDialog(response.getMessage());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * The response data is passed as the page content; the web screen's result returns through
     * onActivityResult with CreditCardWebActivity_Code.
     */
    private void openWebView(BaseResponse<String> response1, String title) {

        String content = response1.getData();
        Intent intent = new Intent(getActivity(), PaymentWebActivity.class);
        intent.putExtra(PaymentWebActivity.ARG_Content, content);
        intent.putExtra(PaymentWebActivity.ARG_Title, title);
        startActivityForResult(intent, CreditCardWebActivity_Code);
    }

    /**
     * Same request-then-web-page flow as the card route, but for the "others" method and with its
     * own dialog title.
     */
    private void makePurchaseUsingOthers() {
        startBuyPkgLoading();
        String esimId = currentCalveTroItemt.getEsimId();
        String id = currentCalveTroItemt.getPackageId() + "";
        BuyPackageUsingOthers getBuyDataPaypalLink = new BuyPackageUsingOthers(getActivity(), id, esimId);
        getBuyDataPaypalLink.setOnResponseListener(new BuyPackageUsingOthers.OnResponseListener<String>() {
            @Override
            public void onResponse(BaseResponse<String> response1) {
                try {
                    stopBuyPkgLoading();
                    if (response1 != null) {
                        if (response1.isSuccess()) {
                            openWebView(response1, getString(R.string.pay_with) + " " + getString(R.string.others_option));
                        } else {
                            alertDialog(response1.getMessage());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Sends the Play purchase JSON and signature, the platform "Android", the package id and the
     * eSIM id to the server for confirmation.
     */
    private void BuyDataPackage(MyCalveTroItem item, Purchase purchase) {
        String jsonPurchase = purchase.getOriginalJson() + "";
        String signature = purchase.getSignature();
        startBuyPkgLoading();
        BuyDataPackage buyDataPackage = new BuyDataPackage(getActivity(), signature, jsonPurchase, "Android", item.getPackageId() + "", item.getEsimId());
        buyDataPackage.setOnResponseListener(new BuyDataPackage.OnResponseListener<String>() {
            @Override
            public void onResponse(BaseResponse<String> response1) {
                try {
                    stopBuyPkgLoading();
                    if (response1 != null) {
                        if (response1.isSuccess()) {
                            // The restore item is removed only when the server reports success;
                            // otherwise it stays in local storage.
                            LocalStorageForRestore.getInstance().removeRestoreItemBySKU(Selected_SKU);
                        }

                        // Consumption and the stored values follow any non-null response, whether
                        // it succeeded or not.
                        consumePurchase(purchase);
                        String purchaseToken = purchase.getPurchaseToken();
                        // Each apply writes one key to "Recharge_Req_V2": the SKU, the purchase
                        // token and the server response code.
                        SharedPreferences prefs = getActivity().getSharedPreferences("Recharge_Req_V2", Context.MODE_PRIVATE);
                        prefs.edit().putString("product_Id", Selected_SKU).apply();
                        prefs.edit().putString("purchase_token", purchaseToken).apply();
                        prefs.edit().putString("response", response1.getResponseCode()).apply();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    private void goToFinish(){
    }

    @Override
    public void onDestroy() {

        // Each cleanup step has its own try, so a failure ending the billing connection still lets
        // the dialog close and super.onDestroy run.
        try {
            if (billingManager != null)
                billingManager.endConnection();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (payOptionDialog != null) {
            try {
                payOptionDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Only an OK result from the payment web screen counts as finished; a cancel or other
            // result is ignored.
            if (requestCode == CreditCardWebActivity_Code && resultCode == Activity.RESULT_OK) {
                goToFinish();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown through the overridden showMessageDialog, which always builds an AlertMessageDialog.
     */
    public void noInternetConnection() {
        showMessageDialog(getString(R.string.mobile_data_turned), getString(R.string.turn_on_mobile));
    }

    private void initInAppBilling() {
        // Purchases reported by the billing manager are passed to startOnlinePurchase.
        billingManager = new BillingManager(getActivity(), BillingManager.Source.MyCalveTro);
        billingManager.setHandlePurchaseListener(item -> {
            startOnlinePurchase(item);
        });
    }

    private void makePurchase() {
        // On an emulator it returns without any message.
        if (isEmulator()) return;

        billingManager.queryInappSkuDetails(Selected_SKU, (billingResult, skuDetails) -> {

            //login and store account error
            if (billingResult.getResponseCode() == 6 || skuDetails == null) {
                alertDialog(getString(R.string.storAccount_error));
                AdjustUtils.paymentFailedEvent();
                return;
            }

            //launch billing dialog
            billingManager.lunchBillingFlow(skuDetails.get(0));
        });
    }

    /**
     * Consumes the purchase through the billing manager when one exists; the callback only logs
     * the result code and debug message.
     */
    private void consumePurchase(Purchase item) {

        Log.d("makePurchase", "onPurchasesUpdated item  -------------------+>");
        Log.d("makePurchase", "onPurchasesUpdated item  3==>" + item.toString());
        Log.d("makePurchase", "onPurchasesUpdated list  4==>" + item.getPurchaseState() + "");

        if (billingManager != null) {
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
                Log.d("makePurchase", "onConsumeResponse billingResult 5 ==>" + billingResult.getResponseCode());
                Log.d("makePurchase", "onConsumeResponse billingResult 6 ==>" + billingResult.getDebugMessage());
            };

            // Consume the purchase async
            billingManager.consumePurchase(item.getPurchaseToken(), listener);
        }
    }

    private void stopBuyPkgLoading() {
        if (mdialog != null) {
            mdialog.dismiss();
        }
    }

    /**
     * Builds a new dialog on every call and makes it non-cancelable right after showing it, so
     * only stopBuyPkgLoading closes it.
     */
    private void startBuyPkgLoading() {
        mdialog = new ProgressDialog(getActivity());
        mdialog.setMessage(getString(R.string.please_wait));
        mdialog.show();
        mdialog.setCancelable(false);
    }

    /**
     * Reads the stored token, client id and login number into fields, with empty strings when a
     * key is absent.
     */
    private void getUserData() {
        numeroPrefs = getActivity().getApplicationContext().getSharedPreferences("NumeroPrefs", 0);
        security_token = numeroPrefs.getString("token", "");
        id_client = numeroPrefs.getString("id_client", "");
        login_number = numeroPrefs.getString("login_number", "");
    }

    public void startOnlinePurchase(Purchase item) {
        // Only purchases in the PURCHASED state go on; any other state is ignored here.
        if (item.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            String jsonPurchase = item.getOriginalJson() + "";
            String signature = item.getSignature();
            String purchaseToken = item.getPurchaseToken();
            isRequestSent = "1";
            RestoreItem restoreItem = new RestoreItem();
            restoreItem.setPaymentJsonResponse(jsonPurchase);
            restoreItem.setSignature(signature);
            restoreItem.setSKU(Selected_SKU);
            restoreItem.setPurchaseToken(purchaseToken);
            // The purchase is saved for restore before the server call, so it can still be
            // restored if the call fails; BuyDataPackage removes it after a successful response.
            LocalStorageForRestore.getInstance().addRestoreItem(restoreItem);
            // Uses whichever item is current when the billing callback arrives.
            BuyDataPackage(currentCalveTroItemt, item);
        }
    }

    @Override
    protected void showMessageDialog(String title, String message) {
        // This overload and the next one both forward to the four-argument version with no OK
        // listener.
        showMessageDialog(title, message, 0, null);
    }

    @Override
    protected void showMessageDialog(String title, String message, int matchType) {
        showMessageDialog(title, message, matchType, null);
    }

    @Override
    protected void showMessageDialog(String title, String message, int macthType, AlertMessageDialog.OnOkClickListener onOkClickListener) {
        // The dialog is always built with type 0 and false, whatever type is passed in.
        AlertMessageDialog messageDialog = AlertMessageDialog.newInstance(title, message, 0, false);
        // The OK listener is attached only when one is given.
        if (onOkClickListener != null)
            messageDialog.setOnOkClickListener(onOkClickListener);
        messageDialog.show(getChildFragmentManager(), "fds");

    }

    /**
     * Asks the server for a PayPal link using the item's id rather than its package id, passing
     * the eSIM id first; on success the link content is opened in the payment web screen.
     */
    private void makePurchaseUsingPayPal() {
        currentCalveTroItemt.getPrice();
        String esimId = currentCalveTroItemt.getEsimId();
        String id = currentCalveTroItemt.getId() + "";
        GetBuyDataPaypalLink getBuyDataPaypalLink = new GetBuyDataPaypalLink(getActivity(), esimId, id);
        getBuyDataPaypalLink.setOnResponseListener(new GetBuyDataPaypalLink.OnResponseListener<String>() {
            @Override
            public void onResponse(BaseResponse<String> response1) {
                try {
                    stopBuyPkgLoading();
                    if (response1 != null) {
                        if (response1.isSuccess()) {
                            openWebView(response1, getString(R.string.pay_with) + " " + getString(R.string.visa_card));
                        } else {
                            alertDialog(response1.getMessage());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Confirms a PayPal payment by payment id and the current item's package id; success calls
     * goToFinish, failure shows the server message.
     */
    private void BuyDataPackageUsingPaypal(String paymentId) {
        startBuyPkgLoading();
        BuyDataPackageUsingPaypal buyDataPackage = new BuyDataPackageUsingPaypal(getActivity(), paymentId, currentCalveTroItemt.getPackageId() + "");
        buyDataPackage.setOnResponseListener(new BuyDataPackageUsingPaypal.OnResponseListener<String>() {
            @Override
            public void onResponse(BaseResponse<String> response1) {
                try {
                    stopBuyPkgLoading();
                    if (response1 != null) {
                        if (response1.isSuccess()) {
                            goToFinish();
                        } else {
                            alertDialog(response1.getMessage());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
