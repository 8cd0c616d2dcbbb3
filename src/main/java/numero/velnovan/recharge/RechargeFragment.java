/*
 * Shows the user's balance, in-app recharge packages and call and SMS rates for a chosen country,
 * and runs a purchase from tile tap to server credit. A tile tap stores the chosen SKU and price
 * in fields, then confirmMobile may ask the user to verify or change the login number before
 * makePurchase. makePurchase connects the billing client, queries the single SKU and launches the
 * store flow. A completed purchase comes back through onConsumeFinished, which saves a restore
 * copy and calls rechargeBalance. rechargeBalance sends the receipt to the server and consumes the
 * purchase only when the server answers "1". The country selector reloads the rates through
 * getCountryRate, which also decides whether a local-plan purchase button is shown.
 */
package numero.velnovan.recharge;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.example.library.banner.BannerLayout;
import com.facebook.appevents.AppEventsLogger;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Locale;

import numero.api.GetBalanceApi;
import app.country2.CountryListDialog;
import numero.assistant.auth.ChangeNumberActivity;
import numero.assistant.auth.ConfirmMobileDialog;
import numero.base.BaseFragment;
import app.model.BaseResponse2;
import numero.bean.Tariff;
import numero.bean.numbers.LocalPlanCountry;
import numero.bean.numbers.PhoneNumbersCategory;
import numero.bean.numbers.PhoneNumbersCountry;
import numero.bean.user.UserCountry;
import numero.billing.BillingManager;
import numero.velnovan.refer.ReferralAndEarnActivity;
import numero.popups.AlertMessageDialog;
import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.tracking.EventLogHelper;
import com.zensavan.common.utils.tracking.adjust.AdjustUtils;
import numero.virtualmobile.MainActivity;
import velnovan.rates.CallRateFetcher;
import velnovan.rates.RateAdapter;
import velnovan.rates.RatesPayload;
import velnovan.rates.SimpleRateAdapter;
import numero.velnovan.call_rate.UserStatus;
import numero.velnovan.numbers.areas.SimCountryAreasActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.linphone.R;
import org.linphone.restore.LocalStorageForRestore;
import org.linphone.restore.RECHARGE_BALANCE;
import org.linphone.restore.RestoreItem;

/**
 * Implements the click listener only for the country selector row; initUI registers this fragment
 * on that one view.
 */
public class RechargeFragment extends BaseFragment implements View.OnClickListener {
    TextView txtBalanceAlert;
    /**
     * Store product ids passed to the billing SKU query; initRechargeItem pairs each one with a
     * displayed price and credit value.
     */
    static final String ITEM_SKU_1_URO = "numero.recharge.one";
    static final String ITEM_SKU_1 = "numero.recharge.five";
    static final String ITEM_SKU_2 = "numero.recharge.ten";
    static final String ITEM_SKU_3 = "numero.recharge.twenty";
    static final String ITEM_SKU_4 = "numero.recharge.fift";
    private static String TAG = "purchasesTAG";
    BillingManager billingManager;
    private BannerLayout recyclerBanner;
    private LinearLayout linInviteFriends;
    private RecyclerView recyclerView;
    String countryIso;
    String CountryZipCode;
    String countryName;
    String cou;
    private int countryFlagRes;
    private TextView txtCountry;
    private ImageView imgFlag;
    private AVLoadingIndicatorView load;
    private RecyclerView callsRecyclerView;
    /**
     * Kept so onDestroy can cancel a recharge request that is still pending.
     */
    private RECHARGE_BALANCE mRechargeBalance;
    private ProgressDialog mdialog;
    private LinearLayout rateContainers;
    private RecyclerView SMS_RecyclerView;
    private LinearLayout select_coun;
    private TextView you_must_have_numbe;
    private CountryListDialog countryListDialog;
    private Button buyBtn;
    private app.dalremex.RechargeCallback onCountryCliced;
    AppEventsLogger logger;
    /**
     * Parsed from the purchase JSON in onConsumeFinished and later written to preferences when the
     * server reply is "1" or "-1".
     */
    private String purchaseToken;
    /**
     * Price string of the tapped tile, such as "20". It is parsed to a double for the purchase
     * event and compared with "20" and "50" to decide on the review prompt.
     */
    private String amountValu;
    /**
     * Set to "1" while a server recharge request is in flight, and reset to empty when its
     * response arrives and on each onCreateView.
     */
    String isRequestSent = "";
    int counter = 0;

    /**
     * Requests the balance and formats it to two decimals in euros, then chooses the alert text.
     * For example "0.456" becomes "€0.46" and shows the low-balance text, "0.004" rounds to
     * "€0.00" and shows the zero text, and "3.1" hides the alert.
     */
    private void getBalance() {
        GetBalanceApi api = new GetBalanceApi(getActivity());
        api.setOnGetBalanceResponseListener(balanceResponse -> {
            try {
                String Balanceunit = balanceResponse.balance;
                // A missing or empty balance is treated as zero, so the zero-balance alert shows
                // instead of a parse failure.
                if (Balanceunit == null || Balanceunit.isEmpty())
                    Balanceunit = "0.0";
                // Locale.ENGLISH keeps the decimal separator a dot, which the exact string checks
                // below depend on.
                double balanceValue = Double.parseDouble(Balanceunit);
                String Balance = "€" + String.format(Locale.ENGLISH, "%.2f", balanceValue);
                if (Balance.equals("€0.00")) {
                    txtBalanceAlert.setText(getString(R.string.your_balance_zero));

                    txtBalanceAlert.setVisibility(View.VISIBLE);
                } else if (Balance.startsWith("€0.")) {
                    txtBalanceAlert.setText(getString(R.string.your_balance_low));

                    txtBalanceAlert.setVisibility(View.VISIBLE);
                } else {
                    txtBalanceAlert.setVisibility(View.GONE);
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
        });

    }

    public RechargeFragment() {

    }

    /**
     * Attaches an empty argument bundle; nothing reads arguments back.
     */
    public static RechargeFragment newInstance() {
        RechargeFragment fragment = new RechargeFragment();
        Bundle bundle = new Bundle();

        fragment.setArguments(bundle);
        return fragment;
    }
/**
 * SKU of the last tapped tile. It is read by the SKU query, the restore item, the recharge request
 * and the saved preferences, so it must be set before confirmMobile runs.
 */
String Selected_SKU="";
    /**
     * Request code for the change-number screen, matched in onActivityResult to resume the
     * purchase.
     */
    private final int ChangeNumber_RequestCode = 219;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.recharge_fragment, container, false);
        // Views must be bound first, because getBalance, initRechargeItem and initUserCountry all
        // write to them.
        initUI(root);

        isRequestSent="";
        logger = AppEventsLogger.newLogger(getActivity());
        getBalance();
        initRechargeItem();
        initUserCountry();
        linInviteFriends.setOnClickListener(v -> goToInviteFriends());
        return root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void goToInviteFriends() {

        startActivity(
                new Intent(getActivity(), ReferralAndEarnActivity.class),
                ActivityOptions.makeCustomAnimation(getActivity().getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle()
        );

    }

    /**
     * Loads the device user's country into the shared country fields, then triggers the rate load
     * for it.
     */
    private void initUserCountry() {

        UserCountry userCountry = new UserCountry(getActivity());
        countryIso = userCountry.getCountryIso();
        CountryZipCode = userCountry.getCountryCode();
        countryName = userCountry.getCountryName();
        countryFlagRes = userCountry.getCountryFlagRes();
        // Errors from building the Locale or setting the flag are swallowed, so the rate load
        // below still runs.
        try {
            cou = new Locale("", countryName).getDisplayCountry();
            imgFlag.setImageResource(countryFlagRes);
        } catch (Exception e) {

        }
        // With no ISO code the fields fall back to the US values so the rate request and header
        // have something to show; the flag resource is left as loaded.
        if (countryIso == null || countryIso.equals("")) {
            countryIso = "US";
            countryName = "United States";
            CountryZipCode = "1";
        }
        getCountryRate();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Unverified users get a confirmation dialog first. Confirm proceeds to the purchase, and edit
     * opens the change-number screen, whose OK result also leads to makePurchase.
     */
    private void confirmMobile() {
        if (!NumeroPrefsManager.getInstance().isVerified()) {
            String msg = getString(R.string.credit_confirm_msg);
            ConfirmMobileDialog fragment = ConfirmMobileDialog.newInstance(NumeroPrefsManager.getInstance().getLoginNumber(), msg);
            fragment.setOnActionClickListener(new ConfirmMobileDialog.OnActionClickListener() {
                @Override
                public void onConfirmClicked() {
                    makePurchase();
                }

                @Override
                public void onEditClicked() {
                    goToChangeNumber();
                }
            });
            fragment.show(getChildFragmentManager(), "dd");
        } else {
            makePurchase();
        }
    }

    private void goToChangeNumber() {
        Intent intent = new Intent(getActivity(), ChangeNumberActivity.class);
        intent.putExtra(ChangeNumberActivity.ARG_Old_Number, NumeroPrefsManager.getInstance().getLoginNumber());
        startActivityForResult(intent, ChangeNumber_RequestCode);
    }

    /**
     * Creates a new billing connection. On success it goes straight to the SKU query, and the
     * purchase listener routes each store result to onConsumeFinished.
     */
    private void initINAppBilling() {

        billingManager = new BillingManager(getActivity(), BillingManager.Source.Recharge, new BillingManager.OnConnectionFinished() {
            @Override
            public void onSuccess() {
                querySkuDetails();
            }

            @Override
            public void onFailed(String message) {
                // No dialog is shown when the fragment has left its activity, because getString
                // and the dialog both need a live activity.
                if (isDetached() || getActivity() == null || getActivity().isDestroyed()) {

                } else {
                    try {
                        String message2 = getActivity().getString(R.string.storAccount_error);
                        alertDialog(message2);
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }

            }
        });

        billingManager.setHandlePurchaseListener(purchase -> onConsumeFinished(purchase));

    }

    /**
     * Does nothing on an emulator. A client that is already connected is reused for the query;
     * otherwise a new connection is made, and its success callback runs the query.
     */
    public void makePurchase() {
        if (!isEmulator()) {
            if (billingManager != null && billingManager.getBillingClient().isReady()) {
                querySkuDetails();
            } else {
                initINAppBilling();
            }
        }
    }

    /**
     * Asks the store for details of the selected SKU. A response code of ERROR, a null list or an
     * empty list shows the store-account alert and records a failed-payment event. Any other
     * outcome launches the billing flow with the first returned entry.
     */
    private void querySkuDetails() {
        billingManager.queryInappSkuDetails(Selected_SKU, (billingResult, skuDetailsList) -> {

            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ERROR || skuDetailsList == null
                    || skuDetailsList.isEmpty()) {

                if(getActivity()!=null){
                    String message2 = getActivity().getString(R.string.storAccount_error);
                    alertDialog(message2);

                }
                AdjustUtils.paymentFailedEvent();

            } else {

                int resposeCode = billingManager.lunchBillingFlow(skuDetailsList.get(0));
                Log.d(TAG, "makePurchase: 4444 : " + resposeCode);
            }


        });


    }


    /**
     * Consumption lets the same SKU be bought again. The result code is read but not acted on.
     */
    private void consumePurchase(Purchase purchase) {

        ConsumeResponseListener consumeResponse = (billingResult, s) -> {
            int responseCode = billingResult.getResponseCode();

        };

        billingManager.consumePurchase(purchase.getPurchaseToken(), consumeResponse);
    }

    /**
     * Binds all views once per created view. The balance alert starts hidden until getBalance
     * decides its state.
     */
    private void initUI(View root) {
        recyclerView = root.findViewById(R.id.recyclerView);
        recyclerBanner = root.findViewById(R.id.recycler);
        txtBalanceAlert = root.findViewById(R.id.textView62);
        txtBalanceAlert.setVisibility(View.GONE);
        linInviteFriends = root.findViewById(R.id.invite);
        txtCountry = root.findViewById(R.id.textView36);
        imgFlag = root.findViewById(R.id.imageView9);
        load = root.findViewById(R.id.countryFetchInProgress);

        select_coun = root.findViewById(R.id.select_coun);
        rateContainers = root.findViewById(R.id.rate_contaners);
        buyBtn = root.findViewById(R.id.buy_btn);
        you_must_have_numbe = root.findViewById(R.id.you_must_have_s_numbe);

        callsRecyclerView = root.findViewById(R.id.recyclerView_countryList);
        // Nested scrolling is turned off on both rate lists so they move with the enclosing scroll
        // container instead of scrolling on their own.
        ViewCompat.setNestedScrollingEnabled(callsRecyclerView, false);


        SMS_RecyclerView = root.findViewById(R.id.recyclerView_countryList2);
        ViewCompat.setNestedScrollingEnabled(SMS_RecyclerView, false);

        select_coun.setOnClickListener(this);
    }

    /**
     * Writes the current country to the header, hides the rate section and shows the spinner. The
     * listener reverses both whatever the outcome, so a failed or unsuccessful response shows the
     * section with its previous lists.
     */
    private void getCountryRate() {
        txtCountry.setText(" (+" + CountryZipCode + ") " + countryName);
        imgFlag.setImageResource(countryFlagRes);
        rateContainers.setVisibility(View.GONE);
        load.setVisibility(View.VISIBLE);
        CallRateFetcher api = new CallRateFetcher(getActivity(), countryIso);
        api.listener = response -> {

            load.setVisibility(View.GONE);
            rateContainers.setVisibility(View.VISIBLE);

            if (response == null || !response.isSuccess()) {


            } else {
                // Errors while filling the adapters, such as an unexpected payload type, are
                // swallowed and leave the section as it was.
                try {
                    iniRespnsData(response);
                } catch (Exception e) {

                }
            }

        };
    }

    /**
     * Fills the call and SMS lists and then sets up the local-plan prompt. Without a supported
     * local plan, the text and button are hidden. With a number and a plan, both are hidden. With
     * a number but no plan, the button hands the plan country id to the host callback. With no
     * number, the button opens the area picker.
     */
    private void iniRespnsData(BaseResponse2 response) {
        RatesPayload data = (RatesPayload) response.data;
        initCallsAdapter(data.tariffs);
        initSmsAdapter(data.smsTariffs);
        UserStatus userStatus = data.userStatus;
        if (userStatus != null && userStatus.isSupportedLocalPlan()) {

            you_must_have_numbe.setVisibility(View.VISIBLE);
            buyBtn.setVisibility(View.VISIBLE);
            String countryName2 = UserCountry.getCountryNameWithCountryIso(countryIso);

            if (userStatus.hasNumber() && userStatus.hasLocalPlan()) {
                you_must_have_numbe.setVisibility(View.GONE);
                buyBtn.setVisibility(View.GONE);

            } else if (userStatus.hasNumber()) {
                // countryName2 is derived from countryIso rather than taken from the countryName
                // field, so the text follows the ISO code the rates were loaded for.
                you_must_have_numbe.setText(getActivity().getString(R.string.you_must_have_s_number_to_enjoy_local_rate, countryName2));
                buyBtn.setText(getActivity().getString(R.string.buy_s_local_plan_2, countryName2));
                buyBtn.setOnClickListener(v -> goToDalreMex(userStatus.getLocalPlanCountryId()));
            } else {
                you_must_have_numbe.setText(getActivity().getString(R.string.you_must_have_s_number_to_enjoy_local_rate, countryName2));
                buyBtn.setText(getActivity().getString(R.string.buy_s_local_plan, countryName2));
                buyBtn.setOnClickListener(v -> goToArea(userStatus, countryName2));

            }
        } else {
            you_must_have_numbe.setVisibility(View.GONE);
            buyBtn.setVisibility(View.GONE);
        }

    }

    private void goToNext(UserStatus userStatus, String cName) {
        Log.d(TAG, "iniRespnsData: userStatus =>" + userStatus.toString());
        if (!userStatus.hasNumber()) {


        } else if (userStatus.hasLocalPlan()) {

        } else {

        }

    }

    /**
     * Builds the country and category objects the area screen expects, using ids from the server
     * status and code values from the current country fields. It opens that screen marked as
     * coming from the local-plan flow.
     */
    private void goToArea(UserStatus userStatus, String cName) {

        PhoneNumbersCountry country = new PhoneNumbersCountry();
        country.setName(cName);
        country.setId(userStatus.getPhoneNumberCountryId());
        country.setIsoCode(countryIso);
        country.setPhoneCode(CountryZipCode);
        PhoneNumbersCategory category = new PhoneNumbersCategory();
        category.id = userStatus.getPhoneNumberCategoryId();

        Intent intent = new Intent(getActivity(), SimCountryAreasActivity.class);
        intent.putExtra(SimCountryAreasActivity.TAG_Country, country);
        intent.putExtra(SimCountryAreasActivity.TAG_Category, category);
        intent.putExtra(SimCountryAreasActivity.TAG_ComeFrom, SimCountryAreasActivity.TAG_LocalPlan);
        Bundle animation = ActivityOptions.makeCustomAnimation(getActivity().getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle();
        // Any failure to start the activity is swallowed, so the tap simply does nothing.
        try {
            startActivity(intent, animation);

        } catch (Exception e) {

        }

    }

    /**
     * The host screen supplies this callback; while it is null, the local-plan button for users
     * with a number has no effect.
     */
    public void setOnCountryCliced(app.dalremex.RechargeCallback onCountryCliced) {
        this.onCountryCliced = onCountryCliced;
    }

    /**
     * Wraps the plan country id in a LocalPlanCountry that only has its id set and passes it to
     * the host callback.
     */
    private void goToDalreMex(String LocalPlanCountry) {

        LocalPlanCountry countryGoTo = new LocalPlanCountry();
        countryGoTo.id = LocalPlanCountry;

        if (onCountryCliced != null) {
            onCountryCliced.selectCountry(countryGoTo);
        }

    }


    private void initCallsAdapter(ArrayList<Tariff> list) {

        RateAdapter adapter = new RateAdapter(list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        callsRecyclerView.setLayoutManager(layoutManager);
        callsRecyclerView.setAdapter(adapter);

    }

    private void initSmsAdapter(ArrayList<Tariff> list) {

        SimpleRateAdapter adapter = new SimpleRateAdapter(list);

        // requireActivity throws when the fragment is detached, whereas the calls adapter uses
        // getActivity.
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        SMS_RecyclerView.setLayoutManager(layoutManager);
        SMS_RecyclerView.setAdapter(adapter);

    }

    /**
     * Builds the five fixed recharge tiles on a six-span grid. Prices 1, 5 and 10 give the same
     * credit. The 20 tile gives 22 credit and the 50 tile gives 57, and these two also carry an
     * offer line from a plural string with quantity 1 and 3.
     */
    private void initRechargeItem() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 6);

        ArrayList<RechargeItem> rechargeItems = new ArrayList();


        RechargeItem rechargeItem1 = new RechargeItem();
        rechargeItem1.setTxtOfferValue(null);
        rechargeItem1.setNumeroCreditValue("1");
        rechargeItem1.setPrice("1");
        rechargeItem1.setSKU(ITEM_SKU_1_URO);
        rechargeItems.add(rechargeItem1);

        RechargeItem rechargeItem2 = new RechargeItem();
        rechargeItem2.setTxtOfferValue(null);
        rechargeItem2.setNumeroCreditValue("5");
        rechargeItem2.setPrice("5");
        rechargeItem2.setSKU(ITEM_SKU_1);
        rechargeItems.add(rechargeItem2);

        RechargeItem rechargeItem3 = new RechargeItem();
        rechargeItem3.setTxtOfferValue(null);
        rechargeItem3.setNumeroCreditValue("10");
        rechargeItem3.setPrice("10");
        rechargeItem3.setSKU(ITEM_SKU_2);
        rechargeItems.add(rechargeItem3);


        RechargeItem rechargeItem4 = new RechargeItem();
        rechargeItem4.setTxtOfferValue(getResources().getQuantityString(R.plurals.free_usa_number_nfor_s_month, 1, 1));
        rechargeItem4.setNumeroCreditValue("22");
        rechargeItem4.setPrice("20");
        rechargeItem4.setSKU(ITEM_SKU_3);
        rechargeItems.add(rechargeItem4);
        RechargeItem rechargeItem5 = new RechargeItem();
        rechargeItem5.setTxtOfferValue(getResources().getQuantityString(R.plurals.free_usa_number_nfor_s_month, 3, 3));
        rechargeItem5.setNumeroCreditValue("57");
        rechargeItem5.setPrice("50");
        rechargeItem5.setSKU(ITEM_SKU_4);
        rechargeItems.add(rechargeItem5);
        RechargeAdapter rechargeAdapter = new RechargeAdapter(rechargeItems);
        // The tapped tile's SKU and price are copied into fields before confirmMobile, because the
        // billing callbacks and the server request read them from there later.
        rechargeAdapter.setActionClickedListener(position -> {

            RechargeItem item = rechargeItems.get(position);
            Selected_SKU = item.getSKU();
            amountValu = item.getPrice();
            confirmMobile();
        });


        DisplayMetrics displaymetrics = new DisplayMetrics();
        // Width is read once in pixels and captured by the lookup, so span sizes do not change
        // until the grid is rebuilt. For example, a 720-pixel width gives span 2 of 6.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        Log.d(TAG, "initRechargeItem: width =>"+width);
        // Two items per row on narrow screens, three otherwise
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(width<=480){
                    return 3;
                } else{
                    return 2;
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(rechargeAdapter);
    }


    private void initWithData(ArrayList<RechargeItem> rechargeItems) {

        // Binds the same click handling as initRechargeItem to the banner's adapter, so a banner
        // tap starts the same purchase path.
        RechargeAdapter rechargeAdapter = new RechargeAdapter(rechargeItems);
        rechargeAdapter.setActionClickedListener(position -> {
            RechargeItem item = rechargeItems.get(position);
            Selected_SKU = item.getSKU();
            amountValu = item.getPrice();
            confirmMobile();
        });

        recyclerBanner.setOnItemSelectedListener(position -> {
        });

        recyclerBanner.setAdapter(rechargeAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful return from the change-number screen continues the pending purchase;
        // cancelling leaves it dropped.
        if (requestCode == ChangeNumber_RequestCode && resultCode == Activity.RESULT_OK) {
            makePurchase();
        }
    }

    /**
     * Handles a store purchase result, and only the PURCHASED state goes on. The receipt and
     * signature are saved as a restore item before the server call, so they remain stored if
     * crediting fails. A reply of "1" removes it again in rechargeBalance.
     */
    public void onConsumeFinished(Purchase purchase) {

        Log.d("makePurchase", "onConsumeResponse onConsumeFinished==>000");

        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            // Concatenating with an empty string turns a null JSON value into the text "null", so
            // the restore item always gets a string.
            String originalJson = "" + purchase.getOriginalJson();
            String signature = purchase.getSignature();
            isRequestSent="1";
            try {
                RestoreItem restoreItem = new RestoreItem();
                restoreItem.setPaymentJsonResponse(originalJson);
                restoreItem.setSignature(signature);
                restoreItem.setSKU(Selected_SKU);
                LocalStorageForRestore.getInstance().addRestoreItem(restoreItem);
            } catch (Exception e) {

                e.printStackTrace();
            }
            try {
                JSONObject jo = new JSONObject(purchase.getOriginalJson());
                purchaseToken = jo.getString("purchaseToken");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // An unparsable price leaves the reported purchase value at 0 rather than stopping the
            // flow.
            double value = 0;
            try {
                value = Double.parseDouble(amountValu);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            AdjustUtils.addInAppPurchasesEvent(value, purchase.getOrderId());

            Log.d("makePurchase", "onConsumeResponse rechargeBalance==>000");

            rechargeBalance(originalJson, signature,purchase);
        }

    }

    /**
     * Opens the country picker. A chosen country's name is turned into a mipmap name, for example
     * "United States" into "united_states", and looked up by identifier; getIdentifier returns 0
     * when no such resource exists. The pick overwrites the shared country fields and reloads the
     * rates.
     */
    private void goToCountrisList() {
        countryListDialog = CountryListDialog.newInstance(null, false);
        countryListDialog.listener = country -> {
            if (country != null) {
                String str2 = country.name.trim().toLowerCase(Locale.ENGLISH);
                str2 = str2.replace(" ", "_");
                Log.d("pngName", "pngName==>" + str2);

                int resId = this.getResources().getIdentifier("com.esim.numero" + ":mipmap/" + str2, null, null);

                countryName = country.name;
                countryIso = country.countryCode;
                CountryZipCode = country.phoneCode;
                countryFlagRes = resId;
                getCountryRate();
            }
            // The dialog reference is cleared after any pick, and also on dismiss, so the next tap
            // builds a fresh dialog.
            countryListDialog = null;
        };
        countryListDialog.dismissListener = () -> countryListDialog = null;

        if (!countryListDialog.isVisible())
            countryListDialog.show(getParentFragmentManager(), "tag");
    }

    /**
     * Sends the signature, SKU, purchase token and receipt to the server behind a blocking
     * progress dialog. Replies "1" and "-1" are both saved to preferences. Only "1" consumes the
     * purchase, logs the credit events, clears the restore item and shows the success dialog,
     * whose OK restarts MainActivity and finishes this activity. Any other reply shows a generic
     * alert.
     */
    public void rechargeBalance(String ResponseData, String signature, Purchase purchase) {
        showLoadingView();
        mRechargeBalance = new RECHARGE_BALANCE(getActivity(), signature, Selected_SKU, purchase.getPurchaseToken(), ResponseData);
        mRechargeBalance.setOnResponseListener(rechargeBalanceRespons -> {

            isRequestSent="";
            hideLoadingView();
            // A null reply only hides the progress dialog; the restore item and the unconsumed
            // purchase stay in place.
            if (rechargeBalanceRespons == null) {


            } else {
                try {

                    String Response = rechargeBalanceRespons.getResponseCode();
                    try {
                        Log.d("makePurchase", "onConsumeResponse rechargeBalance  ##########3333333" + purchase);
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    if (Response.equals("1") || Response.equals("-1")) {
                        SharedPreferences sp = getActivity().getSharedPreferences("Recharge_Req_V2", 0);
                        sp.edit().putString("product_Id", Selected_SKU).apply();
                        sp.edit().putString("purchase_token", purchaseToken).apply();
                        sp.edit().putString("response", Response).apply();
                    }
                    if (Response.equals("1")) {
                        try {
                            // Consumption happens only after the server confirms with "1", so a
                            // purchase the server did not credit stays unconsumed.
                            consumePurchase(purchase);
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                        try {
                            Log.d("makePurchase", "onConsumeResponse rechargeBalance  ##########44444444" + purchase);
                        } catch (Exception e) {

                            e.printStackTrace();
                        }


                        EventLogHelper.getInstance().RechargeCredit();
                        EventLogHelper.getInstance().RechargeCredit(amountValu, purchase.getOrderId());
                        // The review prompt is limited to the 20 and 50 packages, matched against
                        // the tapped tile's price string.
                        if ( amountValu.equalsIgnoreCase("20") || amountValu.equalsIgnoreCase("50")) {
                            showReviewDialog();
                        }
                        LocalStorageForRestore.getInstance().removeRestoreItemBySKU(Selected_SKU);
                        AlertMessageDialog.OnOkClickListener onOkClickListener = () -> {
                            startActivity(new Intent(getActivity(), MainActivity.class));
                            getActivity().finish();
                        };
                        showMessageDialog(getString(R.string.success),getString(R.string.your_balance_recharged),onOkClickListener);
                    } else {
                        AlertMessageDialog.OnOkClickListener onOkClickListener = () -> {
                            startActivity(new Intent(getActivity(), MainActivity.class));
                            getActivity().finish();
                        };
                        showMessageDialog(getString(R.string.alert),getString(R.string.something_went_wrong));
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

        });

    }


    /**
     * Dismiss errors, such as a window that is already gone, are ignored.
     */
    public void hideLoadingView() {
        try {
            if (mdialog != null)
                mdialog.dismiss();
        } catch (Exception e) {

        }
    }

    /**
     * A new dialog is created on every call but shown only while the fragment is visible, and all
     * exceptions are swallowed.
     */
    public void showLoadingView() {
        try {
            mdialog = new ProgressDialog(getActivity());
            if (isVisible()) {
                if (mdialog != null) {
                    mdialog.setMessage(getString(R.string.please_wait));
                    mdialog.setCancelable(false);
                    mdialog.show();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Releases the billing connection, cancels any in-flight recharge request so its listener does
     * not touch a dead fragment, and closes the progress dialog. The manager is then nulled, so
     * makePurchase would build a new connection.
     */
    @Override
    public void onDestroy() {

        try {
            if (billingManager != null) {
                billingManager.endConnection();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mRechargeBalance != null) {
            mRechargeBalance.cancel();
        }
        if (mdialog != null && mdialog.isShowing())
            mdialog.dismiss();
        try {
            billingManager = null;
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Compares by identity with the country row, the only view that has this fragment as its
        // listener.
        if (select_coun == v) {
            goToCountrisList();
        }
    }
}
