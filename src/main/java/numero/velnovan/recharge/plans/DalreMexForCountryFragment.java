/*
 * Lists the local plans for one country and drives buying a chosen plan, either through Google
 * Play billing or from the account balance. Loading fills a RecyclerView through DalreMexAdapter,
 * and a plan tap runs onLocalPlanClicked, then checkLocalPlan, then either area selection or
 * showOptionDialog. showOptionDialog compares the cached current_balance with the plan price to
 * choose between makePurchase and BuyOptionDialog. A Play purchase comes back through
 * BillingManager to startOnlinePurchase, then buyPlan, and is consumed only after the server
 * accepts it. selectedPlan, Selected_SKU and current_balance are the shared state, so a plan must
 * be tapped before any purchase step runs.
 */
package numero.velnovan.recharge.plans;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

import java.util.List;

import numero.api.GetBalanceApi;
import numero.api.balance.BuyLocalPlanApi;
import numero.api.balance.BuyLocalPlanWithBalance;
import numero.api.v2.GetLocalPlansForCountryApi;
import numero.assistant.auth.ChangeNumberActivity;
import numero.base.BaseFragment;
import numero.bean.Area;
import numero.bean.numbers.LocalPlanCountry;
import numero.bean.numbers.PhoneNumbersCategory;
import numero.bean.numbers.PhoneNumbersCountry;
import numero.billing.BillingManager;
import numero.popups.ConfirmationDialog2;
import numero.popups.HintMessageDialog;
import numero.popups.OnActionsClickLister;
import numero.util.MessagePlaceHolderFragment;
import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.tracking.adjust.AdjustUtils;
import numero.velnovan.numbers.SimNumbers;
import numero.velnovan.numbers.areas.SimCountryAreasActivity;
import numero.velnovan.recharge.credit_offers.MyCallingCreditsActivity;

import org.linphone.R;
import org.linphone.restore.LocalStorageForRestore;
import org.linphone.restore.RestoreItem;

public class DalreMexForCountryFragment extends BaseFragment implements
        View.OnClickListener, DalreMexAdapter.OnLocalPlanClickListener {

    /**
     * Bundle key under which newInstance stores the LocalPlanCountry parcelable that onCreate
     * reads back.
     */
    private static final String ARG_country = "countryId";
    private LinearLayout contaner;
    private RecyclerView countryList;
    private LocalPlanCountry localPlanCountry;
    private DalreMexAdapter adapter;
    private MessagePlaceHolderFragment placeHolderFragment;
    private GetLocalPlansForCountryApi plansApi;
    /**
     * Request code that onActivityResult matches to resume makePurchase after ChangeNumberActivity
     * returns.
     */
    private final int ChangeNumber_RequestCode = 219;
    private ProgressDialog mProgress;
    /**
     * Set on every plan tap; checkLocalPlan, showOptionDialog, buyPlan, payUsingBalance and
     * goToNext all read this field rather than a parameter.
     */
    private LocalPlan selectedPlan;
    private BillingManager billingManager;
    /**
     * Filled by the balance listener in getPlansList; it stays 0.0 if no successful response
     * arrives or the balance string does not parse.
     */
    private double current_balance = 0.0;
    /**
     * Play product id of the tapped plan; makePurchase queries it, and startOnlinePurchase stores
     * it with the restore record.
     */
    private String Selected_SKU;

    public DalreMexForCountryFragment() {
    }

    /**
     * Use this factory rather than the empty constructor, so onCreate finds the country in the
     * arguments.
     */
    public static DalreMexForCountryFragment newInstance(LocalPlanCountry localPlanCountry) {
        DalreMexForCountryFragment fragment = new DalreMexForCountryFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_country, localPlanCountry);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            localPlanCountry = getArguments().getParcelable(ARG_country);
            Log.d("localPlanCountry", "checkLocalPlan: localPlanCountry =>" + localPlanCountry.toString());

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_local_plans_for_country, container, false);
        // initView must run first because it looks up placeHolderFragment, which the next lines
        // use.
        initView(rootView);
        // Billing is set up here so that billingManager exists before any purchase path can call
        // makePurchase.
        initInAppBilling();
        // Lets the placeholder rerun the plan load, for example as a retry.
        placeHolderFragment.helper = () -> getPlansList();
        getPlansList();

        return rootView;
    }

    private void initView(View rootView) {
        contaner = rootView.findViewById(R.id.contaner);
        countryList = rootView.findViewById(R.id.countryList);
        placeHolderFragment = (MessagePlaceHolderFragment) getChildFragmentManager()
                .findFragmentById(R.id.no_data_fragment);
    }

    private void getPlansList() {
        // Without a connection it returns before hiding the list or starting any request.
        if (!placeHolderFragment.hasInternetConnection()) {
            return;
        }
        // The list container stays hidden while the loading placeholder shows; the listener
        // reverses both whether or not the call succeeded.
        contaner.setVisibility(View.GONE);
        placeHolderFragment.showLoading();
        plansApi = new GetLocalPlansForCountryApi(getActivity(), localPlanCountry.getId());
        plansApi.setOnResponseListener(response -> {
            placeHolderFragment.hideLoading();
            contaner.setVisibility(View.VISIBLE);

            if (response != null) {
                try {
                    // A failed response leaves the list as it was; any exception thrown while
                    // binding is printed and not rethrown.
                    if (response.isSuccess()) {
                        initData(response.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Balance is fetched alongside the plans so showOptionDialog can decide between Play
        // billing and balance without another call.
        GetBalanceApi getBalanceApi = new GetBalanceApi(getActivity());
        getBalanceApi.setOnGetBalanceResponseListener(response -> {

            if (response != null)
                if (response.isSuccess()) {
                    String current_balanceStr = response.getBalance();
                    try {
                        // A balance such as "12.50" becomes 12.5; an unparsable string keeps the
                        // previous value.
                        current_balance = Double.parseDouble(current_balanceStr);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
        });

    }


    private void initData(List<LocalPlan> data) {
        // Each successful load builds a new adapter and replaces any earlier one on the
        // RecyclerView.
        adapter = new DalreMexAdapter(getActivity(), data);
        adapter.setOnSupportedOperatorsClickListener(plan ->
        {
            // The supported-operators link shows the plan's operator text in a hint dialog,
            // separate from the purchase click.
            HintMessageDialog messageDialog = HintMessageDialog.newInstance(
                    getString(R.string.supported_operators),
                    plan.getSupportedOperators(),
                    R.drawable.signal_tower);

            messageDialog.show(getParentFragmentManager(), "ds");

        });
        adapter.setOnLocalPlanClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        countryList.setLayoutManager(layoutManager);
        countryList.setItemAnimator(new DefaultItemAnimator());
        countryList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLocalPlanClicked(LocalPlan plan) {
        // Both fields are set before confirmMobile, because the dialogs and billing callbacks that
        // follow read them instead of taking the plan as an argument.
        selectedPlan = plan;
        Selected_SKU = plan.getIdentifier();
        confirmMobile(plan);
    }

    private void checkLocalPlan(LocalPlan plan) {

        // Reads the selectedPlan field; it is the same object as plan, since onLocalPlanClicked
        // assigns it just before.
        if (!selectedPlan.hasNumber()) {
            String msg = "";
            String title = "";
            String confirm = "";
            String cancel = "";

            // getString throws IllegalStateException if the fragment is detached; the empty-string
            // defaults then reach the dialog instead of crashing.
            try {
                msg = getString(R.string.plan_need_no_msg);
                title = getString(R.string.alert);
                confirm = getString(R.string.buy__number);
                cancel = getString(R.string.later);
            } catch (Exception e) {
                e.printStackTrace();
            }

            OnActionsClickLister listener = new OnActionsClickLister() {
                @Override
                public void onConfirmClicked() {
                    // Without a number, confirming sends the user to pick an area and number
                    // instead of buying the plan.
                    goToPhoneNumbers(selectedPlan);
                }

                @Override
                public void onCancelClicked() {

                }
            };
            ConfirmationDialog2.newInstance(msg)
                    .setTitle(title)
                    .setImg(R.drawable.ic_need_no)
                    .setConfirmTxt(confirm)
                    .setCancelTxt(cancel)
                    .setOnActionsClickLister(listener).build()
                    .show(getParentFragmentManager(), "dd");
        } else {

            // Plan already has a number: the user must acknowledge the message built from the plan
            // name before the payment options appear.
            String msg = "";
            String title = "";
            String confirm = "";
            String cancel = "";
            try {
                String name = plan.getName();
                Log.d("localPlanCountry", "checkLocalPlan: localPlanCountry =>" + plan.toString());

                title = getString(R.string.alert);
                confirm = getString(R.string.i_understand);
                cancel = getString(R.string.cancel);
                // The plan name fills the placeholder in the has_number_must_be_defualt string.
                msg = getString(R.string.has_number_must_be_defualt, name);
            } catch (Exception e) {
                e.printStackTrace();
            }
            OnActionsClickLister listener = new OnActionsClickLister() {
                @Override
                public void onConfirmClicked() {
                    showOptionDialog();
                }

                @Override
                public void onCancelClicked() {

                }
            };
            ConfirmationDialog2.newInstance(msg)
                    .setTitle(title)
                    .setImg(R.drawable.ic_need_no)
                    .setConfirmTxt(confirm)
                    .setCancelTxt(cancel)
                    .setOnActionsClickLister(listener).build()
                    .show(getParentFragmentManager(), "dd");
        }
    }


    /**
     * Opens SimNumbers for the plan's country and category with an empty Area, building the
     * country from the plan's fields and the list country's name.
     */
    private void goToNumber(LocalPlan selectedPlan) {
        PhoneNumbersCountry country = new PhoneNumbersCountry();
        country.setName(localPlanCountry.getName());
        country.setId(selectedPlan.getPhoneNumberCountryId());
        country.setIsoCode(selectedPlan.getCode());
        country.setHasAreas(selectedPlan.hasAreas());
        country.setPhoneCode(selectedPlan.getPhoneCode());

        PhoneNumbersCategory category = new PhoneNumbersCategory();
        category.setId(selectedPlan.getPhoneNumberCategoryId());

        Area area = new Area();

        Intent intent = new Intent(getActivity(), SimNumbers.class);
        Bundle bndlanimation =
                ActivityOptions.makeCustomAnimation(
                        getActivity().getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle();

        intent.putExtra(SimNumbers.TAG_Country, country);
        intent.putExtra(SimNumbers.TAG_Category, category);
        intent.putExtra(SimNumbers.TAG_Area, area);
        startActivity(intent, bndlanimation);

    }

    /**
     * Builds the same country and category as goToNumber but opens the area list, tagged as coming
     * from the local plan flow.
     */
    private void goToArea(LocalPlan selectedPlan) {
        PhoneNumbersCountry country = new PhoneNumbersCountry();
        country.setName(localPlanCountry.getName());
        country.setId(selectedPlan.getPhoneNumberCountryId());
        country.setIsoCode(selectedPlan.getCode());
        country.setHasAreas(selectedPlan.hasAreas());
        country.setPhoneCode(selectedPlan.getPhoneCode());

        PhoneNumbersCategory category = new PhoneNumbersCategory();
        category.setId(selectedPlan.getPhoneNumberCategoryId());

        Context context = getActivity();
        Intent intent = new Intent(getActivity(), SimCountryAreasActivity.class);
        Bundle bndlanimation =
                ActivityOptions.makeCustomAnimation(
                        context.getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle();

        intent.putExtra(SimCountryAreasActivity.TAG_Country, country);
        intent.putExtra(SimCountryAreasActivity.TAG_Category, category);
        intent.putExtra(SimCountryAreasActivity.TAG_ComeFrom, SimCountryAreasActivity.TAG_LocalPlan);
        // An exception thrown by startActivity is swallowed, so the tap then does nothing visible.
        try {
            context.startActivity(intent, bndlanimation);
        } catch (Exception e) {

        }
    }

    private void goToPhoneNumbers(LocalPlan selectedPlan) {
        goToArea(selectedPlan);
    }

    private void initInAppBilling() {
        // Purchases completed in the billing flow are delivered to startOnlinePurchase through
        // this listener.
        billingManager = new BillingManager(getActivity(), BillingManager.Source.CallingCreditOffers);
        billingManager.setHandlePurchaseListener(this::startOnlinePurchase);
    }

    private void consumePurchase(Purchase purchase, ConsumeResponseListener listener) {
        // Consumption uses only the purchase token; the listener gets the billing result.
        billingManager.consumePurchase(purchase.getPurchaseToken(), listener);
    }

    private void confirmMobile(LocalPlan selectedPlan) {
        checkLocalPlan(selectedPlan);
    }

    private void goToChangeNumber() {

        Intent intent = new Intent(getActivity(), ChangeNumberActivity.class);
        intent.putExtra(ChangeNumberActivity.ARG_Old_Number, NumeroPrefsManager.getInstance().getLoginNumber());
        startActivityForResult(intent, ChangeNumber_RequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from ChangeNumberActivity under this request code continues
        // into the Play purchase; a cancel does nothing.
        if (requestCode == ChangeNumber_RequestCode && resultCode == Activity.RESULT_OK) {
            makePurchase();
        }
    }

    //region Inapp purchase
    public void makePurchase() {
        // On an emulator the method returns at once, so no query or billing flow starts.
        if (isEmulator()) {
            return;
        }

        billingManager.queryInappSkuDetails(Selected_SKU, (billingResult, skuDetailsList) -> {

            // An ERROR code, a null list or an empty list all end in the store-account alert plus
            // a failed-payment tracking event.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ERROR || skuDetailsList == null
                    || skuDetailsList.isEmpty()) {
                alertDialog(getString(R.string.storAccount_error));
                AdjustUtils.paymentFailedEvent();
                return;
            }
            // Only the first SKU details entry is launched; the query asked for the single
            // Selected_SKU.
            billingManager.lunchBillingFlow(skuDetailsList.get(0));
        });
    }

    public void startOnlinePurchase(Purchase purchase) {
        int PURCHASE_STATE_PURCHASED = 1;
        // Only purchases whose state equals 1 go on; any other state is ignored here, so nothing
        // is stored, tracked or sent to the server.
        if (PURCHASE_STATE_PURCHASED == purchase.getPurchaseState()) {
            // Prefixing "" turns a null original JSON into the text "null" instead of a null
            // reference.
            String payment_json = "" + purchase.getOriginalJson();
            String signature = purchase.getSignature();
            // The purchase record is saved for restore before buyPlan's server request, so it is
            // stored even if that request later fails; a storage error is only printed.
            try {
                RestoreItem restoreItem = new RestoreItem();
                restoreItem.setPaymentJsonResponse(payment_json);
                restoreItem.setSignature(signature);
                restoreItem.setSKU(Selected_SKU);
                LocalStorageForRestore.getInstance().addRestoreItem(restoreItem);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // An unparsable price is reported to tracking as 0.0 rather than stopping the
            // purchase.
            double pricedouble = 0.0;
            try {
                pricedouble = Double.parseDouble(selectedPlan.getPrice());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            AdjustUtils.addInAppPurchasesEvent(pricedouble, purchase.getOrderId());

            buyPlan(purchase);
        }
    }

    private void showOptionDialog() {
        boolean hasEnoughBalance;

        double price = 0.0;
        try {
            // If the price does not parse, price stays 0.0 and any balance of zero or more counts
            // as enough.
            price = Double.parseDouble(selectedPlan.getPrice());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Example: balance 5.0 and price "4.99" give true and show the option dialog, while price
        // "7.00" gives false and goes straight to makePurchase.
        hasEnoughBalance = current_balance >= price;

        if (!hasEnoughBalance) {
            makePurchase();
        } else {
            boolean hasSKU = true;
            // An SKU that is null, empty, or the text "null" in any letter case tells the dialog
            // that Play purchase is unavailable.
            if (Selected_SKU == null || Selected_SKU.equalsIgnoreCase("null") || Selected_SKU.isEmpty()) {
                hasSKU = false;
            }

            // hasEnoughBalance is always true in this branch, because the other case returned to
            // makePurchase above.
            BuyOptionDialog optionDialog = BuyOptionDialog.newInstance(hasSKU, hasEnoughBalance);
            optionDialog.setActionClickedListener(new BuyOptionDialog.ActionClickedListener() {
                @Override
                public void onGooglePlay() {
                    makePurchase();
                }

                @Override
                public void onBalance() {
                    // Balance payment asks for one more confirmation before any request is made.
                    ConfirmationBuyUsingBalance();

                }
            });
            optionDialog.show(getParentFragmentManager(), "s");
        }
    }

    private void ConfirmationBuyUsingBalance() {

        String msg = getString(R.string.buy_with_balance_message_title);
        String title = getString(R.string.alert);
        String confirm = getString(R.string.ok);
        String cancel = getString(R.string.cancel);

        OnActionsClickLister listener = new OnActionsClickLister() {
            @Override
            public void onConfirmClicked() {
                payUsingBalance();

            }

            @Override
            public void onCancelClicked() {
                //NOTHING
            }
        };
        ConfirmationDialog2.newInstance(msg)
                .setTitle(title)
                .setImg(R.drawable.alert_img_3)
                .setConfirmTxt(confirm)
                .setCancelTxt(cancel)
                .setOnActionsClickLister(listener).build()
                .show(getParentFragmentManager(), "dd");
    }

    private void payUsingBalance() {
        String planId = selectedPlan.getId();

        showProgress();
        // Pays with the account balance using only the plan id; no Play purchase is involved.
        BuyLocalPlanWithBalance buyLocalPlanWithBalance = new BuyLocalPlanWithBalance(getActivity(), planId);
        buyLocalPlanWithBalance.setOnResponseListener(response -> {
            hideProgress();

            // A null response dismisses nothing further and shows no message; the progress dialog
            // is already hidden.
            if (response == null) return;

            if (response.isSuccess()) {
                goToNext();

            } else {
                alertDialog(response.getMessage());
            }
        });

    }

    private void showProgress() {
        // A new dialog is created on each call, and mProgress keeps only the latest one for
        // hideProgress.
        mProgress = new ProgressDialog(getActivity());
        mProgress.setMessage(getString(R.string.please_wait));
        // Not cancelable, so the user cannot back out while the request is pending.
        mProgress.setCancelable(false);
        mProgress.show();
    }

    private void hideProgress() {
        if (mProgress != null)
            mProgress.hide();
    }

    private void buyPlan(Purchase purchase) {
        showProgress();
        String payment_json = "" + purchase.getOriginalJson();
        String signature = purchase.getSignature();

        // The server gets the plan id together with the Play signature and purchase JSON to record
        // the purchase.
        BuyLocalPlanApi buyCallingCreditApi = new BuyLocalPlanApi(getActivity(), selectedPlan.getId(), signature, payment_json);
        buyCallingCreditApi.setOnResponseListener(response -> {
            hideProgress();
            if (response == null) {
                return;
            }
            if (response.isSuccess()) {
                // The purchase is consumed only after the server confirms; on failure it stays
                // unconsumed and only the server's message is shown.
                goToNext();
                consumePurchase(purchase, (billingResult, s) -> {

                });
            } else {
                alertDialog(response.getMessage());
            }
        });
    }

    private void goToNext() {
        String title = getString(R.string.success);
        String planName = selectedPlan.getName();
        // For a plan named "Basic" priced "9.99" the first argument is "Basic €9.99 Plan" and the
        // second is "Basic".
        String msg = getString(R.string.purchase_plan_mgs, planName + " €" + selectedPlan.getPrice() + " Plan", planName);
        // Closing the success message opens the credits screen.
        showMessageDialog(title, msg, () -> goToMyVelvoVio());
    }

    private void goToMyVelvoVio() {
        Intent intent = new Intent(getActivity(), MyCallingCreditsActivity.class);
        // Marks the launch as coming from a calling-credits purchase for MyCallingCreditsActivity.
        intent.putExtra(MyCallingCreditsActivity.ARG_From, MyCallingCreditsActivity.ARG_BuyCallingCredits);
        startActivity(intent);
    }
}
