/*
 * Lets the user spend coins: it shows a two-column grid of coin options (number, credit, eSIM
 * data) and a grid of local mobile services (data, top-up, PIN, bundle). It also prefills the
 * phone field with the country code stripped off. Clicks reach startRedeem either directly or
 * through the TopUpCallback and ServiceClickListener objects. startRedeem stores the choice in
 * redeemType and, unless an ad is loading, calls redeemCoins, which shows a confirmation dialog
 * whose callback code depends on the type. purchaseManager is built in onResume and read by
 * startRedeem and onBackPressed, so those paths rely on onResume having run first.
 */
package numero.coins.topup;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import app.ui3.LoadingDialogFactory;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import watchers.CountryCodeWatcher;

import results.ActivityResultHandler;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator2;

import numbers.PurchaseLookupNumberApi;

import numero.api.RedeemDingMobileApi;
import numero.assistant.LoginCountryListSearch;
import numero.base.BaseActivity;
import numero.bean.coins.CoinCenter;
import numero.bean.ding.DingService;
import numero.bean.user.UserCountry;
import com.zensavan.coinscenter.CoinsCenterActivityNew;
import numero.coins.topup.operator.CoinsService;
import numero.coins.topup.operator.CoinsServiceAdapter;
import numero.coins.topup.operator.OperatorServicesAdapter;
import numero.popups.ConfirmationDialog;
import numero.popups.NoteMessageDialog;
import numero.util.AppPreferences;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;


import ads.AdsManager;

import listeners.ServiceClickListener;

import coinslanding.TopBarClickListener;

import handlers.TopUpCallback;

/**
 * onClick tells its buttons apart by comparing the clicked view against the view fields, so those
 * fields must keep the instances found in onCreate.
 */
public class TopUpActivity extends BaseActivity implements View.OnClickListener  {
    public static final int initialMode = 0;
    public EditText code, phoneNumberInput;
    public AlertDialog progressDialog;
    public TopActionBarFragment actionBarFragment;
    public RecyclerView optionsList, operatorsRecycler, operatorServicesList;
    public TextView coinsValue, phoneNumberTitle, buyNumberBtn;
    public PagerSnapHelper snapHelper;
    public AdView adView;
    public LinearLayout phoneNumberContainer, dataContainer;
    public AVLoadingIndicatorView loadingIndicator;
    public AdsManager purchaseManager;
    public OperatorServicesAdapter servicesAdapter;
    public TextView adLable;
    public CircleIndicator2 pageIndicator;
    public ImageView countryFlag;
    public PurchaseLookupNumberApi purchaseLookupNumber;
    public RedeemDingMobileApi redeemDingMobile;
    /**
     * Selects the branch in redeemCoins: 1 is the number confirmation, 2 credit, 3 eSIM data, 4
     * the local service in selectedService, and 5 a return to the coins center.
     */
    public int redeemType;
    public boolean isCoinsLoaded;
    public CoinsServiceAdapter coinsOptionsAdapter;
    /**
     * Set only when the intent carries the "coinsOpject" extra; both adapters are built only in
     * that case.
     */
    public CoinCenter coinsCenterCenterCenter;
    public LinearLayout serviceTypeContainer;
    public TextView serviceTypeHint, redeemServiceBtn;
    /**
     * Must be non-null before redeemType 4 reaches redeemCoins, which reads its transferType and
     * coins.
     */
    public DingService selectedService;
    public LinearLayout serviceIconsContainer;
    /**
     * Becomes true once redeemCoins has started the coins center for type 5; a later back press
     * then goes straight to the center.
     */
    public boolean isFinishingToCenter = false;
    public ImageView numeroServicesInfoBtn, localServicesInfoBtn;
    public NestedScrollView nestedScrollView;
    public FrameLayout localMobileServicesContainer;
    public boolean isRedeemPending;
    /**
     * Registered in a field initializer, so the registration happens before the activity is
     * started, as registerForActivityResult requires; the country picker's result goes to
     * ActivityResultHandler with code 9.
     */
    public final ActivityResultLauncher<Intent> loginCountryLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultHandler(this, 9));

    @Override
    public final void onBackPressed() {
        // After a return to the center has begun, back opens the center again and finishes this
        // screen.
        if (isFinishingToCenter) {
            Intent intent = new Intent(this, CoinsCenterActivityNew.class);
            startActivity(intent);
            finish();
        } else {
            // Otherwise back is sent through the same redeemCoins path as type 5, which also sets
            // isFinishingToCenter.
            redeemType = 5;
            try {
                // While an ad is loading, back only hides the ad view and the screen stays open;
                // the catch also absorbs any failure in this check or in redeemCoins.
                if (!purchaseManager.isAdLoading()) {
                    redeemCoins();
                } else {
                    adView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_up);
        LinearLayout coinCenterLayout = findViewById(R.id.root);
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().commitAllowingStateLoss();
        // The top bar is a fragment declared in the layout, so it can be looked up by id right
        // after setContentView.
        actionBarFragment = (TopActionBarFragment) fm.findFragmentById(R.id.fragment);
        actionBarFragment.setTitle(R.string.free_coins_center);
        actionBarFragment.showNotificationBtn();
        actionBarFragment.setOnBtnsClickListener(new TopBarClickListener(this));
        adView = findViewById(R.id.adView);
        adLable = findViewById(R.id.adLable);
        operatorServicesList = findViewById(R.id.operator_services);
        phoneNumberTitle = findViewById(R.id.phone_number_title);
        phoneNumberContainer = findViewById(R.id.phone_number_co);
        loadingIndicator = findViewById(R.id.avi);
        loadingIndicator.setVisibility(View.GONE);
        dataContainer = findViewById(R.id.data_contaner);
        optionsList = findViewById(R.id.options_);
        operatorsRecycler = findViewById(R.id.operators_recyclerView);
        pageIndicator = findViewById(R.id.indicator);
        snapHelper = new PagerSnapHelper();
        try {
            // attachToRecyclerView throws IllegalStateException if the list already has a fling
            // listener; catching it lets the rest of onCreate continue without paging snap.
            snapHelper.attachToRecyclerView(operatorsRecycler);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        coinsValue = findViewById(R.id.coins_value);
        buyNumberBtn = findViewById(R.id.buy_number);
        buyNumberBtn.setOnClickListener(this);
        serviceTypeContainer = findViewById(R.id.service_type_container);
        serviceTypeContainer.setVisibility(View.GONE);
        serviceTypeHint = findViewById(R.id.service_type_hint);
        serviceIconsContainer = findViewById(R.id.buy_number_service_icons);
        redeemServiceBtn = findViewById(R.id.redeem_service_btn);
        nestedScrollView = findViewById(R.id.nested_scroll_view);
        code = findViewById(R.id.code);
        // The country code field is filled from code rather than typed into; the flag picker is
        // the way to change the country.
        code.setEnabled(false);

        phoneNumberInput = findViewById(R.id.phone_number);
        phoneNumberInput.setEnabled(true);
        countryFlag = findViewById(R.id.flag);
        countryFlag.setOnClickListener(this);
        UserCountry selectedCountry = new UserCountry(this);
        String code_country = selectedCountry.getCountryCode();
        int drawable = selectedCountry.getCountryFlagRes();
        // The flag is set directly first so it shows without waiting for Picasso.
        countryFlag.setImageResource(drawable);
        // Picasso loads the same flag resource again, with ic_unknown shown while it loads; the
        // direct setImageResource call above makes the flag appear immediately.
        // No flag art is in this build (the flag is 0): Picasso refuses 0, so the unknown flag stands in.
        Picasso.get().load(drawable != 0 ? drawable : R.drawable.ic_unknown).placeholder(R.drawable.ic_unknown).into(countryFlag);
        code.setText(code_country);
        String phone_number = AppPreferences.getInstance().getPhoneNumber();
        // The prefix is stripped only when both values exist and the stored number starts with the
        // code; for example "15551234567" with code "1" becomes "5551234567".
        if (null != phone_number && null != code_country) {
            try {
                if (phone_number.startsWith(code_country)) {
                    // replaceFirst reads the code as a regular expression; the catch keeps a
                    // failure here from stopping onCreate.
                    phone_number = phone_number.replaceFirst(code_country, "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With no stored number the field is left empty rather than showing "null".
        phoneNumberInput.setText(phone_number != null ? phone_number : "");
        // The watcher is added after setText so the initial fill does not trigger it.
        code.addTextChangedListener(new CountryCodeWatcher(this, selectedCountry, 1));
        numeroServicesInfoBtn = findViewById(R.id.numero_services_hint_btn);
        localServicesInfoBtn = findViewById(R.id.local_services_hint_btn);
        numeroServicesInfoBtn.setOnClickListener(this);
        localServicesInfoBtn.setOnClickListener(this);
        localMobileServicesContainer = findViewById(R.id.local_mobile_services_container);
        localMobileServicesContainer.setVisibility(View.GONE);
        // Without this extra the screen shows only the header, phone fields and ad, and both
        // service grids stay without adapters.
        if (getIntent().hasExtra("coinsOpject")) {
            coinsCenterCenterCenter = getIntent().getParcelableExtra("coinsOpject");
            GridLayoutManager gridCount = new GridLayoutManager(this, 2);
            ArrayList<CoinsService> list = new ArrayList<>();
            CoinsService numberOption = new CoinsService();
            numberOption.iconRes = R.drawable.ic_get_number;
            numberOption.type = 1;
            numberOption.grayIconRes = R.drawable.ic_get_number_gray;
            // All three coin options are added only when the parcelable is non-null, so the grid
            // holds either three options or none.
            if (coinsCenterCenterCenter != null) {
                int coins = 0;
                try {
                    // coinsPerNumber arrives as text; a value that is not a number leaves the cost
                    // at 0 instead of failing.
                    coins = Integer.parseInt(coinsCenterCenterCenter.coinsPerNumber);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                numberOption.coins = coins;
                numberOption.title = getString(R.string.us_mobile_no);
                list.add(numberOption);
            }
            if (coinsCenterCenterCenter != null) {
                CoinsService creditOption = new CoinsService();
                creditOption.iconRes = R.drawable.ic_coin_to_credit;
                creditOption.type = 2;
                creditOption.grayIconRes = R.drawable.ic_coin_to_credit_gray;
                int coins = 0;
                try {
                    // Parsing the literal "0" always yields 0, so the credit option costs no
                    // coins.
                    coins = Integer.parseInt("0");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                creditOption.coins = coins;
                creditOption.title = getString(R.string.numero_credit_recharge);
                list.add(creditOption);
            }
            if (coinsCenterCenterCenter != null) {
                CoinsService esimDataOption = new CoinsService();
                esimDataOption.iconRes = R.drawable.ic_esim_data_optionpng;
                esimDataOption.grayIconRes = R.drawable.ic_esim_data_option_gray;
                esimDataOption.type = 3;
                esimDataOption.coins = 0;
                esimDataOption.title = getString(R.string.txt_esim_data_option);
                list.add(esimDataOption);
            }
            int myCoins = AppPreferences.getInstance().getCoins();
            // The adapter is given the balance read from AppPreferences along with the options.
            coinsOptionsAdapter = new CoinsServiceAdapter(list, myCoins);
            // TopUpCallback with code 0 receives clicks on the coin options.
            coinsOptionsAdapter.setActionClickedListener(new TopUpCallback(this, 0));
            optionsList.setLayoutManager(gridCount);
            optionsList.setAdapter(coinsOptionsAdapter);
            // The int balance is turned into a string to fill the s_coins format; 120 coins become
            // "120".
            String coinBalance = "" + AppPreferences.getInstance().getCoins();
            coinsValue.setText(getString(R.string.s_coins, coinBalance));
            localMobileServicesContainer.setVisibility(View.VISIBLE);
            // The top bar badge starts from the unread count carried by the intent's parcelable.
            actionBarFragment.notificationBadge(coinsCenterCenterCenter.unreadNotificationsCount);
            GridLayoutManager mgridCount = new GridLayoutManager(this, 2);
            // List order sets grid order: data, top-up, PIN, bundle; the local variable names do
            // not match the types they hold, so the transferType values are what count.
            ArrayList<DingService> dingServiceList = new ArrayList<>();
            DingService data = new DingService();
            data.transferType = DingService.TransferType.Data;
            dingServiceList.add(data);
            DingService pin = new DingService();
            pin.transferType = DingService.TransferType.TopUp;
            dingServiceList.add(pin);
            DingService gift = new DingService();
            gift.transferType = DingService.TransferType.PIN;
            dingServiceList.add(gift);
            DingService bundle = new DingService();
            bundle.transferType = DingService.TransferType.Bundle;
            dingServiceList.add(bundle);
            // Each service has only its transferType set here.
            servicesAdapter = new OperatorServicesAdapter(dingServiceList);
            // ServiceClickListener with code 6 handles taps on the local services.
            servicesAdapter.setActionClickedListener(new ServiceClickListener(this, 6));
            operatorServicesList.setLayoutManager(mgridCount);
            operatorServicesList.setAdapter(servicesAdapter);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Log.d("buyCredit", "buyCredit===>onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            Log.d("buyCredit", "buyCredit===>onRestoreInstanceState");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A new banner request is made on every resume.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {});

        // The ad networks never fill, so no ad callback is set.
        purchaseManager = new AdsManager(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // No ad script or spin manager runs here (the ad networks never fill), so none is cleared.
        // Each API is created lazily and may be null (no number check by Twilio or coins lookup runs
        // in this version: their classes exist nowhere); shutdownNow interrupts any lookup or redeem
        // still running, so its result is never delivered after destroy.
        if (purchaseLookupNumber != null) {
            // shutdownNow interrupts any lookup still running on this executor so that no result
            // arrives after the activity is gone.
            purchaseLookupNumber.executor.shutdownNow();
        }
        if (redeemDingMobile != null) {
            // The redeem call's executor is stopped the same way.
            redeemDingMobile.executor.shutdownNow();
        }

    }

    @Override
    public void onClick(View view) {

        if (view == buyNumberBtn) {
            // The buy button uses redeem type 4, so selectedService must already hold a chosen
            // service.
            startRedeem(4);
        } else if (view == numeroServicesInfoBtn) {
            String title = getString(R.string.numero_services);
            String msg = getString(R.string.numero_services_hint);
            NoteMessageDialog fragment = NoteMessageDialog.newInstance(msg).setTitle(title).build();
            FragmentManager fm = getSupportFragmentManager();
            fm.beginTransaction().commitAllowingStateLoss();
            // A dialog that has just been built has not been added yet, so isVisible is false and
            // show runs.
            if (!fragment.isVisible()) {
                fragment.show(fm, "info");
            }
        } else if (view == localServicesInfoBtn) {
            String title = getString(R.string.local_mobile_services);
            String msg = getString(R.string.local_mobile_services_hint);
            NoteMessageDialog fragment = NoteMessageDialog.newInstance(msg).setTitle(title).build();
            FragmentManager fm = getSupportFragmentManager();
            fm.beginTransaction().commitAllowingStateLoss();
            if (!fragment.isVisible()) {
                fragment.show(fm, "info");
            }
        } else if (view == countryFlag) {
            Intent intent = new Intent(this, LoginCountryListSearch.class);
            // The launch passes no extra options.
            loginCountryLauncher.launch(intent, null);
        }
    }


    // Shows the confirmation for the selected redeem type; type 5 returns to the coins center.
    public final void redeemCoins() {
        // Skipping the dialogs on a destroyed activity avoids showing a fragment on a manager that
        // can no longer take one.
        if (!isDestroyed()) {
            if (redeemType == 1) {
                // When this returns false, no dialog opens and redeemType keeps its value.
                if (checkConnectionWithShowMessage()) {
                    // The confirm callback codes differ by type: type 1 uses 3, type 3 uses 4,
                    // type 2 uses 2 and type 4 uses 1.
                    ConfirmationDialog dialogFragment = ConfirmationDialog.newInstance(getString(R.string.redeem_coins),
                            getString(R.string.confirm), getString(R.string.cancel), new TopUpCallback(this, 3));

                    FragmentManager fm = getSupportFragmentManager();
                    // A non-cancelable dialog makes the user pick confirm or cancel, so the
                    // callback always gets a choice.
                    dialogFragment.setCancelable(false);
                    fm.beginTransaction().commitAllowingStateLoss();
                    if (!dialogFragment.isVisible()) {
                        dialogFragment.show(fm, "confirm");
                    }
                }
            } else if (redeemType == 3) {
                if (checkConnectionWithShowMessage()) {
                    ConfirmationDialog dialogFragment = ConfirmationDialog.newInstance(getString(R.string.redeem_for_data_esim),
                            getString(R.string.confirm), getString(R.string.cancel), new TopUpCallback(this, 4));
                    FragmentManager fm = getSupportFragmentManager();
                    dialogFragment.setCancelable(false);
                    fm.beginTransaction().commitAllowingStateLoss();
                    if (!dialogFragment.isVisible()) {
                        dialogFragment.show(fm, "confirm");
                    }
                }
            } else if (redeemType == 2) {
                if (checkConnectionWithShowMessage()) {
                    ConfirmationDialog dialogFragment = ConfirmationDialog.newInstance(getString(R.string.redeem_coins_confrime_msg),
                            getString(R.string.confirm), getString(R.string.cancel), new TopUpCallback(this, 2));
                    FragmentManager fm = getSupportFragmentManager();
                    dialogFragment.setCancelable(false);
                    fm.beginTransaction().commitAllowingStateLoss();
                    if (!dialogFragment.isVisible()) {
                        dialogFragment.show(fm, "confirm");
                    }
                }
            } else if (redeemType == 4) {
                // A transferType not matched by the switch leaves the description empty.
                String description = "";
                switch (selectedService.transferType) {
                    case TopUp:
                        description = getString(R.string.top_up);
                        break;
                    case Bundle:
                        description = getString(R.string.bundle);
                        break;
                    case PIN:
                        description = getString(R.string.pin);
                        break;
                    case Data:
                        description = getString(R.string.mobile_data_2);
                        break;
                }
                // The message is filled with the service label and its coin cost; a Data service
                // costing 50 gives the mobile_data_2 text and 50. Unlike the other types, this
                // branch makes no connection check.
                ConfirmationDialog dialogFragment = ConfirmationDialog.newInstance(getString(R.string.redeem_coins_confrime_msg_3, description, selectedService.coins),
                        getString(R.string.confirm), getString(R.string.cancel), new TopUpCallback(this, 1));
                FragmentManager fm = getSupportFragmentManager();
                dialogFragment.setCancelable(false);
                fm.beginTransaction().commitAllowingStateLoss();
                if (!dialogFragment.isVisible()) {
                    dialogFragment.show(fm, "confirm");
                }
            } else if (redeemType == 5) {
                // The flag is set before finish so a back press during the switch also goes to the
                // center.
                isFinishingToCenter = true;
                Intent intent = new Intent(this, CoinsCenterActivityNew.class);
                startActivity(intent);
                finish();
            }
        }

    }

    public final void showProgressDialog() {
        // The dialog is kept in a field so later code can dismiss it.
        progressDialog = LoadingDialogFactory.createProgressDialog(this, getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public final void startRedeem(int mode) {
        // redeemType is stored even when an ad is loading, so a later redeemCoins call, such as
        // from back, uses the most recent choice.
        redeemType = mode;
        // While an ad is loading, nothing is shown for this request.
        if (!purchaseManager.isAdLoading()) {
            redeemCoins();
        }
    }

    /**
     * Shows the count on the top bar's badge and hands it to the coin options list.
     */
    public final void updateBadgeCount(int badge) {
        // The count is pushed both to the top bar badge and to the coin options adapter, which
        // coinsOptionsAdapter needs to exist for, so it relies on the intent extra having been
        // present.
        actionBarFragment.notificationBadge(badge);
        coinsOptionsAdapter.badgeCount = badge;
        // A full refresh redraws every option with the new count.
        coinsOptionsAdapter.notifyDataSetChanged();
    }
}
