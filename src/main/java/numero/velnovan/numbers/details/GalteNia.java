/*
 * An Android checkout screen for buying a phone number. It takes the chosen country, category and
 * area from the launching intent and loads the number for that area, or starts from an empty
 * number in the renewal ("expired") flow. It then lists subscription price rows, which can be
 * crossed with local-minute plans, and computes totals from the setup fee, the discounted price
 * and any plan add-on. It offers the payment methods that fit the balance and the configured
 * providers. Each asynchronous request or dialog is handed a callback object built with this
 * activity and an integer tag. loadIntentData must fill the number, area and fee fields before
 * bindNumberDetails and populatePriceList read them.
 */
package numero.velnovan.numbers.details;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import prefs.PrefsHolder;

import billing.OffersPresenter;
import billing.PageSource;

import bridge.VideoSession;

import buynumber.BalanceCallback;
import buysim.BuySimRequest;

import app.holder2.MultiTypeHolder;

import com.facebook.internal.CallbackManagerImpl;
import com.zensavan.common.utils.Constants;
import com.zensavan.common.utils.LanguageUtils;
import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.tracking.EventLogHelper;
import com.zensavan.common.utils.tracking.adjust.AdjustUtils;
import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper;
import com.zensavan.common.utils.tracking.events.TrackEventsConstants;
import com.wang.avi.AVLoadingIndicatorView;

import numero.assistant.callbacks.ConfirmDialogFragment;

import calvetro.CalveTroPresenter;

import numero.app.delegates.MultiTypeDelegate;

import app.cyvaria.ConfirmBottomDialog2;

import app.bridge3.ActionDispatcher;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

import listeners.DialogDismissListener;

import app.ui3.LoadingDialogFactory;


import marketing.offers.MarketingOffer;

import app.model.BaseResponse2;

import zn.ComponentContext;

import numero.api.ApiRequest2;
import numero.api.BuyNumberWithBalanceTask;
import numero.api.BalanceApi;
import numero.api.NumbersRequest;
import numero.api.data_packages.promo.PromoCodeTerms;
import numero.api.v2.social.NumberLocalPrice;
import numero.base.BaseActivity;
import numero.base.TabsBarWithIcons;
import numero.bean.Area;
import numero.bean.SubscriptionPriceAnnually;
import numero.bean.SubscriptionPriceMonthly;
import numero.bean.app_constants.AppConstants;
import numero.bean.local_esim.PaymentMethods;
import numero.bean.numbers.PhoneNumbersCategory;
import numero.bean.numbers.PhoneNumbersCountry;
import numero.popups.ConfirmationDialog2;
import numero.util.MessagePlaceHolderFragment;
import numero.velnovan.WebsiteActivity;
import numero.velnovan.numbers.countries.CategoryCountriesWithDocuActivity;
import numero.velnovan.numbers.details.prices.DalreMexForNumber;
import numero.velnovan.numbers.details.prices.NumberSubscriptionPrice;
import numero.velnovan.numbers.details.prices.Price;
import numero.velnovan.numbers.my_numbers.MyNumbersActivity;
import numero.velnovan.pakcages.details.options.PriceDetails;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

import app.paymentoptions.OfferCategory;
import app.paymentoptions.PackageType;
import app.paymentoptions.PayOptionDialog;
import app.paymentoptions.PaymentMethod2;

import jf0.LocalPlanAdapter;
import jf0.PriceListAdapter;


import purchase.PurchaseDialogListener;

import app.galtenia.dialogs.ActivityResultHandler;
import app.galtenia.dialogs.BuyNumberWithoutPlanDialog;
import app.galtenia.dialogs.DalreMexViewHolder;
import app.galtenia.dialogs.NumberSummaryViewHolder;
import app.galtenia.dialogs.PlanCardViewHolder;
import app.galtenia.dialogs.GalteNiaCallback;
import app.galtenia.dialogs.GalteNiaCallbacks;
import app.galtenia.dialogs.GalteNiaClickListener2;
import app.galtenia.dialogs.SimPaymentListener;

import playbilling.BillingManager;

import app.velvovio.BillingPeriod;
import app.velvovio.SubscriptionTermsView;

import tasks.SimDetailsTaskRunner;

import app.core3.ArabicTextUtils;

import app.ui.click.TollFreePriceHolder;

import area.loader.AreaLoader;

public class GalteNia extends BaseActivity implements View.OnClickListener {
    public static final int ZERO = 0;
    // Request code the special-offers click takes when it opens this screen; it sets no result.
    public static final int REQUEST_CODE = 1202;
    /**
     * Public key constant with the value "category", the same key onCreate and loadIntentData use
     * to read the category extra.
     */
    public static final String TAG_Category = "category";

    public String areaId;
    public PlanCardViewHolder priceController;
    public String countryId;
    /**
     * Local-minute plans (DalreMexForNumber items) read from the "dalreMex" extra in the expired
     * flow. When this list is non-empty, setupPrices shows the local plan list and
     * populatePriceList crosses every subscription with every plan on the second tab.
     */
    public ArrayList dalreMex;
    public AVLoadingIndicatorView loadingIndicator;
    public ImageView dropIcon;
    public ImageView contactUsDrop;
    public TextView receivingCostText;
    public TextView localPricesTitle;
    public String docRequired;
    public PhoneNumbersCategory category;
    public PhoneNumbersCountry country;
    /**
     * The plan attached to the last price passed through applyPlanPrice, assigned only when that
     * price carried a plan. startPaymentFlow and onPurchaseSuccess read its id and local prices,
     * and a non-null value picks the local-plan success message.
     */
    public DalreMexForNumber localPlan;
    /**
     * Source of the screen, read from the "fromTo" extra and compared against "expired" and
     * "Offers". onCreate, setupPrices, populatePriceList and getEventName call equals on it
     * unguarded, so the launching intent must supply it.
     */
    public String fromTo;
    public View mainView;
    public AppConstants appConstants;
    public BuyNumberWithoutPlanDialog buyNumberDialog;
    public CallbackManagerImpl callbackManager;
    public TabsBarWithIcons tabsBar;
    public AlertDialog loadingDialog;
    public View addonContainer;
    public TextView creditLabel;
    public LinearLayout offersInfoView;
    public View subscribeContainer;
    public View secondTabBar;
    public BalanceCallback numbersFetcher;
    public SubscriptionPriceAnnually annualPlan;
    public BuySimRequest offersFetcher;
    public LinearLayout localNumbersView;
    public MessagePlaceHolderFragment noDataFragment;
    public String productIdYearly;
    public ArrayList availableNumbers;
    public String productIdMonthly;
    public ArrayList areaList;
    public String productId;
    public String documentId;
    public TopActionBarFragment actionBar;
    public View termsContainerRoot;
    public String supplier;
    public String categoryId;
    public SubscriptionPriceMonthly monthlyPlan;
    public ComponentContext trackingHelper;
    public LinearLayout termsButton;
    public String checkoutTitle;
    public LinearLayout termsContainer;
    public TextView receivingCallsText;
    public String additionalData;
    /**
     * Discounted subscription price plus the plan add-on, set by applyPlanPrice. It does not
     * include the setup fee.
     */
    public double totalPrice;
    public String coinsPerNumber;
    public View hintContainer;
    public TextView noteText;
    public CalveTroPresenter sessionController;
    public String numberLines;
    public PayOptionDialog paymentSheet;
    public ArrayList tollFreePrices;
    public PaymentMethods paymentMethods;
    public boolean isSpecialOffer;
    public PromoCodeTerms promoTerms;
    public ApiRequest2 priceRequest;
    public ApiRequest2 lookupRequest;
    public boolean docDataRequired;
    public BuyNumberWithBalanceTask buyNumberTask;
    public LinearLayout contactUsButton;
    public boolean isAdded;
    public TextView termsText;
    public LinearLayout whatsappNotSupportedBanner;
    public String pendingOfferId;
    public TextView privacyText;
    public PaymentMethod2 selectedPayment;
    public Button buyButton;
    /**
     * Setup fee plus totalPrice, recomputed on each startPaymentFlow call and compared with
     * balance to offer balance payment.
     */
    public double orderTotal;
    public AreaLoader usaOffersLoader;
    public String didNumber;
    public String hiddenDidNumber;
    public String setupFee;
    public String perSmsFee;
    public RecyclerView pricesList;
    public String whatsappPrice;
    public GalteNia activity;
    public String monthlyFee;
    public Area selectedArea;
    public String smsEnabled;
    public numero.bean.Number number;
    public String voiceEnabled;
    public NumberSubscriptionPrice selectedPrice;
    public String freeMinutes;
    public LinearLayout tollFreeContainer;
    /**
     * Setup fee parsed from setupFee in bindNumberDetails, 0.0 until then. A value of exactly zero
     * makes onBuyClicked skip the balance check and always leaves the buy button visible.
     */
    public double setupFeeAmount;
    public PriceListAdapter pricesAdapter;
    public double monthlyFeeAmount;
    public OffersPresenter purchaseManager;
    /**
     * Setup fee plus totalPrice once a price is applied. Otherwise bindNumberDetails sets it to
     * setup fee plus monthly fee. onBuyClicked and the buy-button visibility compare balance
     * against it.
     */
    public double totalAmount;
    public RecyclerView localPricesList;
    public String areaCode;
    public LocalPlanAdapter localPricesAdapter;
    public String areaName;
    public View rootView;
    /**
     * User credit in euros. It starts at zero, so with no update every balance comparison fails
     * unless the total is also zero.
     */
    public double balance = 0.0;
    public final ArrayList pendingRequests = new ArrayList<>();
    public final ArrayList pendingResults = new ArrayList<>();
    public String creditAmount = "";
    public String loginNumber = "";
    public boolean isUsaSpecialOffer = false;
    public boolean isTrialPurchase = false;
    public String monthsCount = "1";
    /**
     * Set true by populatePriceList when no priced row is payable by store product or by balance.
     * After that, applyPlanPrice keeps the support label on the buy button and onBuyClicked opens
     * the support dialog instead of buying.
     */
    public boolean noIdAllowed = false;
    public String marketingOfferId = null;
    /**
     * Amount reported to the tracking calls. startPaymentFlow sets it to orderTotal, so it is 0.0
     * if a purchase result arrives before that method ran.
     */
    public double purchaseAmount = 0.0;
    public final ArrayList pendingPurchases = new ArrayList<>();

    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED; registering later, for example in a click handler,
     * throws. The handler is told tag 0.
     */
    public final ActivityResultLauncher<Intent> paymentResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultHandler(this, 0)
    );

    /**
     * Same registration rule as the payment launcher; the handler here is told tag 1.
     */
    public final ActivityResultLauncher<Intent> documentResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultHandler(this, 1)
    );

    /**
     * Collapses null, the empty string and the literal text "null" in any letter case to "". For
     * example "NULL" and null both give "", while "12" is returned unchanged.
     */
    public static String emptyIfNull(String value) {
        return (value == null || value.isEmpty() || value.equalsIgnoreCase("null")) ? "" : value;
    }

    /**
     * Only two views are matched: the terms toggle and the WhatsApp banner. Any other view that
     * registered this listener falls through with no effect.
     */
    @Override
    public void onClick(View view) {
        // Toggles the terms section: a visible section is hidden and gets the open-arrow icon, a
        // hidden one is shown with the close icon. The icon therefore always reflects the next
        // action.
        if (view == termsButton) {
            if (termsContainer.getVisibility() == View.VISIBLE) {
                dropIcon.setImageResource(R.drawable.ic_drop_menu);
                termsContainer.setVisibility(View.GONE);
            } else {
                dropIcon.setImageResource(R.drawable.ic_drop_menu_close);
                termsContainer.setVisibility(View.VISIBLE);
            }
        } else if (view == whatsappNotSupportedBanner) {
            // "Don't support Whatsapp" area.
            openMobileNumbers();

            String str;
            // The event source keeps fromTo's own text when it equals "offers" in any case. Every
            // other source, including a null fromTo, is reported as "usa_special_offers".
            if (fromTo != null && fromTo.equalsIgnoreCase("offers")) {
                str = fromTo;
            } else {
                str = "usa_special_offers";
            }

            CleverTapEventLogHelper.getInstance().clickWhatsappNotSupportedBanner(str);
        }
    }

    /**
     * finishAffinity closes this activity and the ones below it in the task that share its
     * affinity, so back from My Numbers does not return to checkout. The new activity is still
     * launched because startActivity is queued from a finishing context.
     */
    public final void openMyNumbers() {
        finishAffinity();
        Intent myNumbers = new Intent(activity, MyNumbersActivity.class);
        myNumbers.putExtra("from", "buyNumber");
        startActivity(myNumbers);
    }

    /**
     * Puts the screen back into plan-choosing state. It shows the add-on and subscribe sections,
     * hides the buy button, clears selections in both adapters and rebuilds the price list.
     * pricesAdapter is dereferenced without a check, so populatePriceList must have run at least
     * once before.
     */
    public final void showPurchaseView() {
        addonContainer.setVisibility(View.VISIBLE);
        // priceController is null until setupPrices runs; the resulting exception is caught so the
        // rest of the reset still happens.
        try {
            priceController.hideCard();
            priceController.setCardNumber(number.getHiddenPhoneNumber());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (localPricesAdapter != null) {
            localPricesAdapter.resetSelection();
            localPricesAdapter.notifyDataSetChanged();
        }

        subscribeContainer.setVisibility(View.VISIBLE);
        buyButton.setVisibility(View.GONE);

        // The local-minutes block is bound only when the country carries localMinutes; otherwise
        // its container is hidden.
        if (country != null && country.localMinutes != null) {
            new DalreMexViewHolder().bind(rootView, country, category);
        } else {
            findViewById(R.id.local_min_contanier).setVisibility(View.GONE);
        }

        // Clearing selection first matters only for the old adapter, since populatePriceList
        // immediately replaces it with a new one.
        pricesAdapter.clearSelection();
        populatePriceList();
        receivingCallsText.setText(R.string.receiving_calls_amp_sms_is_free_on_all_numbers_2);
    }

    /**
     * Bottom sheet offering support or cancel. The ActionDispatcher built with tag 29 receives the
     * button choice.
     */
    public final void showSupportDialog() {
        String message = getString(R.string.contant_support_fro_buy_number);
        String title = getString(R.string.alert);
        String positive = getString(R.string.menu_support);
        String negative = getString(R.string.cancel);

        ActionDispatcher action = new ActionDispatcher(this, 29);

        ConfirmBottomDialog2 dialog = ConfirmBottomDialog2.newInstance(title, message, positive, negative, action);

        final FragmentManager fm = getSupportFragmentManager();
        if (!(dialog.isVisible())) {
            dialog.show(fm);
        }
    }

    /**
     * Opens the in-app web page with the link and title as extras and a fade in/out transition
     * instead of the default slide.
     */
    public final void openWebsite(String href, String title) {
        Intent intent = new Intent(this, WebsiteActivity.class);
        intent.putExtra("link", href);
        intent.putExtra("title", title);

        ActivityOptions options = ActivityOptions.makeCustomAnimation(
                getApplicationContext(),
                R.anim.fadein,
                R.anim.fadeout
        );

        startActivity(intent, options.toBundle());
    }

    /**
     * Builds a category object by hand with id "2500", the id that getEventName maps to the
     * mobile-numbers event and that bindNumberDetails treats as a prefixed category. Only id and
     * name are set before it is passed as the "category" extra.
     */
    public final void openMobileNumbers() {
        String id = "2500";

        PhoneNumbersCategory category = new PhoneNumbersCategory();

        category.id = id;
        category.name = getString(R.string.Mobile_Numbers_tite);

        Intent intent = new Intent(this, CategoryCountriesWithDocuActivity.class);
        intent.putExtra("category", category);
        intent.putExtra("cameFrom", "Whats_Numbers");

        startActivity(intent);
    }

    /**
     * Handles a store purchase result. On success it reports revenue, clears the stored buy
     * request, logs a subscription event by duration and then acknowledges the purchase. On
     * failure it clears part of the stored request and shows an error dialog. Each step's
     * exception is caught separately, so a logging failure never blocks the acknowledgement.
     */
    public final void onPurchaseResult(String inAppPurchaseData, BaseResponse2 result, String orderTotal) {
        if (result.isSuccess()) {
            try {
                AdjustUtils.addInAppPurchasesEvent(purchaseAmount, orderTotal);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Each key uses its own editor and apply(). apply() updates the in-memory preferences
            // at once and writes to disk asynchronously, so all eleven keys read back as empty
            // right after this block.
            try {
                Constants.is_trial_active = "";

                SharedPreferences.Editor buyNumberRequestDataStore_editor_1 = getSharedPreferences("Buy_SIM_Req", 0).edit();
                buyNumberRequestDataStore_editor_1.putString("store_response", "").apply();
                SharedPreferences.Editor buyNumberRequestDataStore_editor_2 = getSharedPreferences("Buy_SIM_Req", 0).edit();
                buyNumberRequestDataStore_editor_2.putString("signature", "").apply();
                SharedPreferences.Editor buyNumberRequestDataStore_editor_3 = getSharedPreferences("Buy_SIM_Req", 0).edit();
                buyNumberRequestDataStore_editor_3.putString("country_id", "").apply();
                SharedPreferences.Editor buyNumberRequestDataStore_editor_4 = getSharedPreferences("Buy_SIM_Req", 0).edit();
                buyNumberRequestDataStore_editor_4.putString("area_code", "").apply();
                SharedPreferences.Editor buyNumberRequestDataStore_editor_5 = getSharedPreferences("Buy_SIM_Req", 0).edit();
                buyNumberRequestDataStore_editor_5.putString("area_name", "").apply();
                SharedPreferences.Editor buyNumberRequestDataStore_editor_6 = getSharedPreferences("Buy_SIM_Req", 0).edit();
                buyNumberRequestDataStore_editor_6.putString("number", "").apply();
                SharedPreferences.Editor buyNumberRequestDataStore_editor_7 = getSharedPreferences("Buy_SIM_Req", 0).edit();
                buyNumberRequestDataStore_editor_7.putString("area_id", "").apply();
                SharedPreferences.Editor buyNumberRequestDataStore_editor_8 = getSharedPreferences("Buy_SIM_Req", 0).edit();
                buyNumberRequestDataStore_editor_8.putString("aditional_data", "").apply();
                SharedPreferences.Editor buyNumberRequestDataStore_editor_9 = getSharedPreferences("Buy_SIM_Req", 0).edit();
                buyNumberRequestDataStore_editor_9.putString("document_id", "").apply();
                SharedPreferences.Editor buyNumberRequestDataStore_editor_10 = getSharedPreferences("Buy_SIM_Req", 0).edit();
                buyNumberRequestDataStore_editor_10.putString("local_plan_id", "").apply();
                SharedPreferences.Editor buyNumberRequestDataStore_editor_11 = getSharedPreferences("Buy_SIM_Req", 0).edit();
                buyNumberRequestDataStore_editor_11.putString("category_id", "").apply();

                // The subscription type is the length in months: 12, 6, 3 and 1 each log their own
                // event, and any other value logs nothing. A null selectedPrice throws here and is
                // caught, skipping only the logging.
                int i2 = selectedPrice.type;
                if (i2 == 12) {
                    EventLogHelper.getInstance().makeAnnualSubscription(purchaseAmount, orderTotal);
                } else if (i2 == 6) {
                    EventLogHelper.getInstance().makeBiannuallySubscription();
                } else if (i2 == 3) {
                    EventLogHelper.getInstance().makeQuarterlySubscription(purchaseAmount, orderTotal);
                } else if (i2 == 1) {
                    EventLogHelper.getInstance().NumberSubscription(purchaseAmount, orderTotal);
                }
            } catch (Exception e_2) {
                e_2.printStackTrace();
            }

            // The acknowledgement goes through the billing presenter with a callback tagged 10
            // that carries orderTotal. With no presenter, the purchase is left unacknowledged.
            OffersPresenter purchaseManager = this.purchaseManager;
            if (purchaseManager != null) {
                purchaseManager.acknowledgePurchase(inAppPurchaseData, new VideoSession(10, this, orderTotal));
            }
        } else {
            // The failure path clears only the first eight keys. document_id, local_plan_id and
            // category_id keep their stored values.
            SharedPreferences.Editor buyNumberRequestDataStore_editor_1 = getSharedPreferences("Buy_SIM_Req", 0).edit();
            buyNumberRequestDataStore_editor_1.putString("store_response", "").apply();
            SharedPreferences.Editor buyNumberRequestDataStore_editor_2 = getSharedPreferences("Buy_SIM_Req", 0).edit();
            buyNumberRequestDataStore_editor_2.putString("signature", "").apply();
            SharedPreferences.Editor buyNumberRequestDataStore_editor_3 = getSharedPreferences("Buy_SIM_Req", 0).edit();
            buyNumberRequestDataStore_editor_3.putString("country_id", "").apply();
            SharedPreferences.Editor buyNumberRequestDataStore_editor_4 = getSharedPreferences("Buy_SIM_Req", 0).edit();
            buyNumberRequestDataStore_editor_4.putString("area_code", "").apply();
            SharedPreferences.Editor buyNumberRequestDataStore_editor_5 = getSharedPreferences("Buy_SIM_Req", 0).edit();
            buyNumberRequestDataStore_editor_5.putString("area_name", "").apply();
            SharedPreferences.Editor buyNumberRequestDataStore_editor_6 = getSharedPreferences("Buy_SIM_Req", 0).edit();
            buyNumberRequestDataStore_editor_6.putString("number", "").apply();
            SharedPreferences.Editor buyNumberRequestDataStore_editor_7 = getSharedPreferences("Buy_SIM_Req", 0).edit();
            buyNumberRequestDataStore_editor_7.putString("area_id", "").apply();
            SharedPreferences.Editor buyNumberRequestDataStore_editor_8 = getSharedPreferences("Buy_SIM_Req", 0).edit();
            buyNumberRequestDataStore_editor_8.putString("aditional_data", "").apply();

            // requireNonNull throws if the activity field was never set; onCreate assigns it
            // before any purchase can start.
            GalteNia activity = this.activity;
            Objects.requireNonNull(activity);
            alertDialog(null, new GalteNiaCallbacks(activity, 10));
        }
    }

    /**
     * Builds the plan card for the current number and selected price and wires its click to a
     * callback tagged 8. It shows the buy button and decides whether the local-plan list and the
     * second tab appear. number and rootView must already be set.
     */
    public final void setupPrices() {
        priceController = new PlanCardViewHolder(rootView, number, selectedPrice);

        priceController.hideCard();

        priceController.setCardNumber(number.getHiddenPhoneNumber());

        priceController.cardClickListener = new GalteNiaCallbacks(this, 8);

        buyButton.setVisibility(View.VISIBLE);
        secondTabBar.setVisibility(View.GONE);

        // With no local plans the second tab stays hidden. With plans it is shown, except in the
        // "Offers" flow, where it is hidden again.
        if (dalreMex == null || dalreMex.isEmpty()) {
            localPricesList.setVisibility(View.GONE);
            localPricesTitle.setVisibility(View.GONE);
        } else {
            secondTabBar.setVisibility(View.VISIBLE);

            // This test is case-sensitive ("Offers"), unlike the case-insensitive "offers" test in
            // onClick, and it throws if fromTo is null.
            if (fromTo.equals("Offers")) {
                secondTabBar.setVisibility(View.GONE);
            }

            LinearLayoutManager layout_manager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
            localPricesList.setLayoutManager(layout_manager);
            localPricesList.setVisibility(View.VISIBLE);
            localPricesTitle.setVisibility(View.VISIBLE);
            // A new adapter is built on every call, so any selection on the previous list is lost.
            // onPriceSelected re-marks the selection right after calling this.
            localPricesAdapter = new LocalPlanAdapter(dalreMex);
            localPricesAdapter.planListener = new GalteNiaCallbacks(this, 9);

            localPricesList.setAdapter(localPricesAdapter);
        }
    }

    /**
     * Derives the store product id, the add-on price and the duration label from the price's type.
     * Types 1, 3, 6 and 12 use the matching SKU and price of an attached plan. Any other type
     * keeps source.productId, adds nothing and is labelled monthly. Example: type 3, discountPrice
     * "9.99", plan quarterlyPrice 5.0 and setupFeeAmount 2.0 give totalPrice 14.99, totalAmount
     * 16.99 and a "/quarterly" label.
     */
    public final void applyPlanPrice(NumberSubscriptionPrice source) {
        double subPrice = 0.0;
        double planAddonPrice = 0.0;

        String buyNumberPlanDuration = getString(R.string.monthly);

        // The price's own product id is the fallback. It is replaced only when a plan is attached,
        // since bundled plans are sold under their own SKUs.
        productId = source.productId;

        int subType = source.type;
        if (subType != 1) {
            if (subType != 3) {
                if (subType != 6) {
                    if (subType == 12) {
                        if (source.dalreMexForNumber != null) {
                            productId = source.dalreMexForNumber.planSku.annually;
                            planAddonPrice = source.dalreMexForNumber.price.annuallyPrice;
                            localPlan = source.dalreMexForNumber;
                        }

                        buyNumberPlanDuration = getString(R.string.yearly);
                    }
                } else {
                    if (source.dalreMexForNumber != null) {
                        productId = source.dalreMexForNumber.planSku.biannually;
                        planAddonPrice = source.dalreMexForNumber.price.biannualPrice;
                        localPlan = source.dalreMexForNumber;
                    }

                    buyNumberPlanDuration = getString(R.string.biannually);
                }
            } else {
                if (source.dalreMexForNumber != null) {
                    productId = source.dalreMexForNumber.planSku.quarterly;
                    planAddonPrice = source.dalreMexForNumber.price.quarterlyPrice;
                    localPlan = source.dalreMexForNumber;
                }

                buyNumberPlanDuration = getString(R.string.quarterly);
            }
        } else {
            // Monthly subscription plan.
            if (source.dalreMexForNumber != null) {
                productId = source.dalreMexForNumber.planSku.monthly;
                planAddonPrice = source.dalreMexForNumber.price.monthlyPrice;
                localPlan = source.dalreMexForNumber;
            }

            buyNumberPlanDuration = getString(R.string.monthly);
        }

        // An unparseable discountPrice leaves subPrice at 0.0, so the total becomes the add-on
        // alone. A null discountPrice makes parseDouble throw NullPointerException, which this
        // catch does not handle.
        try {
            subPrice = Double.parseDouble(source.discountPrice);
        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();
        }

        // totalAmount adds the setup fee on top of the plan total; the button label below shows
        // only the plan total.
        this.totalPrice = subPrice + planAddonPrice;
        this.totalAmount = setupFeeAmount + this.totalPrice;

        String totalPrice = (
                "\u20ac" + String.format(Locale.ENGLISH, ArabicTextUtils.formatPrice(this.totalPrice))
        );

        boolean isArabic = LanguageUtils.getInstance().isArabic();

        // In Arabic the euro sign goes after the amount instead of before it.
        if (isArabic) {
            totalPrice = (
                    String.format(Locale.ENGLISH, ArabicTextUtils.formatPrice(this.totalPrice)) + "\u20ac"
            );
        }

        String buyNumberBtnLabel = getString(R.string.buy_package) + " " + totalPrice + "/" + buyNumberPlanDuration;

        // A list with no row to pay keeps the contact-support label populatePriceList gave it.
        if (!noIdAllowed) {
            buyButton.setText(buyNumberBtnLabel);
        }
    }

    /**
     * Rebuilds the subscription list for the selected area. It decides which rows are enabled,
     * flags the case where nothing can be paid, and installs a new PriceListAdapter with its
     * callbacks. selectedArea.pricesList, number, tabsBar, fromTo and selectedArea must be
     * non-null. trackingHelper is taken as is, so bindNumberDetails should run first.
     */
    public final void populatePriceList() {
        LinearLayoutManager prices_layout_manager = new LinearLayoutManager(activity);

        pricesList.setLayoutManager(prices_layout_manager);

        ArrayList subscriptions = selectedArea.pricesList;

        ArrayList enabledSubscriptions = new ArrayList<>();

        // With the plans tab selected, every subscription is listed once per local plan.
        if (tabsBar.isSecondTabSelected) {
            for (int i = 0; i < subscriptions.size(); i++) {
                NumberSubscriptionPrice subscription1 = (NumberSubscriptionPrice) subscriptions.get(i);

                for (int j = 0; j < dalreMex.size(); j++) {
                    // The shared original is changed before each copy, so each copy keeps its own
                    // plan while the original ends up holding the last plan. Example: 3
                    // subscriptions and 2 plans give 6 rows, ordered subscription 1 with plan A,
                    // then with plan B, then subscription 2, and so on.
                    subscription1.dalreMexForNumber = (DalreMexForNumber) dalreMex.get(j);
                    try {
                        enabledSubscriptions.add(subscription1.copy());
                    } catch (CloneNotSupportedException cloneNotSupportedException) {
                        cloneNotSupportedException.printStackTrace();
                    }
                }
            }
        } else {
            // On the first tab the original objects are listed directly, not copies. Their plan
            // link is cleared so no add-on price or plan SKU is used.
            for (int j = 0; j < subscriptions.size(); j++) {
                ((NumberSubscriptionPrice) subscriptions.get(j)).dalreMexForNumber = null;
            }

            enabledSubscriptions.addAll(subscriptions);
        }

        // Remains true only if every priced row has neither a store product id nor an affordable
        // total.
        boolean plans_has_no_field = true;

        for (int i = 0; i < enabledSubscriptions.size(); i++) {
            NumberSubscriptionPrice subscription1 = (NumberSubscriptionPrice) enabledSubscriptions.get(i);
            String discountPrice = subscription1.discountPrice;

            // Rows with a null, empty or "0" discount price are skipped entirely: their productId
            // and enabled flag are not touched, and they never clear plans_has_no_field.
            if (discountPrice != null && !discountPrice.isEmpty() && !discountPrice.equals("0")) {
                // The biannual product id is the default. Type 6 never reassigns it, and neither
                // does any type outside 1, 3, 6 and 12.
                String productId = number.productIdBiannually;

                double addonsPrice = 0.0;

                int i8 = subscription1.type;
                if (i8 != 1) {
                    if (i8 != 3) {
                        if (i8 != 6) {
                            if (i8 == 12) {
                                productId = number.getAndroidProductIdYearly();

                                // On the number-only tab dalreMexForNumber is null, so this
                                // dereference throws and the catch leaves addonsPrice at 0.
                                try {
                                    Price price2 = subscription1.dalreMexForNumber.price;
                                    if (price2 != null) addonsPrice = price2.annuallyPrice;
                                } catch (Exception exception1) {
                                    exception1.printStackTrace();
                                }
                            }
                        } else {
                            try {
                                Price price2 = subscription1.dalreMexForNumber.price;
                                if (price2 != null) addonsPrice = price2.biannualPrice;
                            } catch (Exception exception1) {
                                exception1.printStackTrace();
                            }
                        }
                    } else {
                        productId = number.productIdQuarterly;

                        try {
                            Price price2 = subscription1.dalreMexForNumber.price;
                            if (price2 != null) addonsPrice = price2.quarterlyPrice;
                        } catch (Exception exception1) {
                            exception1.printStackTrace();
                        }
                    }
                } else {
                    productId = number.getAndroidProductId();

                    try {
                        Price price2 = subscription1.dalreMexForNumber.price;
                        if (price2 != null) addonsPrice = price2.monthlyPrice;
                    } catch (Exception exception1) {
                        exception1.printStackTrace();
                    }
                }

                subscription1.productId = productId;

                // Check whether a subscription plan has a product ID.
                boolean hasProductId = !(productId == null || productId.isEmpty() || productId.equalsIgnoreCase("null"));

                double price = 0.0;
                try {
                    price = Double.parseDouble(discountPrice);
                } catch (NumberFormatException numberFormatException) {
                    numberFormatException.printStackTrace();
                }

                // Example: setup fee 2.0, price "9.99" and add-on 5.0 give 16.99. A balance of
                // 20.0 makes the row payable from balance even without a product id.
                double totalPrice = (setupFeeAmount + price + addonsPrice);

                boolean enoughBalance = balance >= totalPrice;

                // A row counts as payable if it can be bought through the store or from balance.
                boolean z1 = hasProductId || enoughBalance;

                if (z1) {
                    plans_has_no_field = false;
                }

                // With Stripe enabled every priced row is selectable. plans_has_no_field still
                // follows z1, so the support state can appear even when card payment exists.
                if (paymentMethods != null && paymentMethods.stripe) {
                    subscription1.enabled = true;
                } else {
                    subscription1.enabled = z1;
                }
            }
        }

        // Nothing here resets noIdAllowed to false, so once set it stays set for the rest of the
        // activity.
        if (plans_has_no_field) {
            noIdAllowed = true;
            buyButton.setText(getString(R.string.no_id_contact_support));
            secondTabBar.setVisibility(View.GONE);
        }

        // The task runner built with tag 8 receives the same row list the adapter shows.
        SimDetailsTaskRunner taskRunner = new SimDetailsTaskRunner(8, this, enabledSubscriptions);

        String selectedCategoryId;
        try {
            selectedCategoryId = category.getId();
        } catch (Exception e) {
            e.printStackTrace();
            selectedCategoryId = "";
        }

        boolean has_multiple_areas = areaList != null && areaList.size() > 1;

        boolean isOffersFlow = fromTo.equals("Offers");

        // Defaults to "0" when the extra is absent. If the extra exists but is not a string,
        // getStringExtra returns null and String.valueOf turns that into "null".
        String offerAmount = "0";
        if (getIntent().hasExtra("OfferAmount")) {
            offerAmount = getIntent().getStringExtra("OfferAmount");
        }

        pricesAdapter = new PriceListAdapter(
                enabledSubscriptions,
                trackingHelper,
                country,
                selectedCategoryId,
                has_multiple_areas,
                taskRunner,
                isOffersFlow,
                String.valueOf(offerAmount),
                selectedArea.customOffer
        );

        // The adapter's callback is tagged 3. The USA-offer callback, tagged 4, is attached only
        // in the USA special-offers flow.
        pricesAdapter.contextHolder = new GalteNiaCallbacks(this, 3);

        if (isUsaSpecialOffer) {
            pricesAdapter.usaOffer = new GalteNiaCallbacks(this, 4);
        }

        pricesList.setAdapter(pricesAdapter);
    }

    /**
     * Replaces the placeholder with the no-numbers image and text.
     */
    public final void showNoNumbers() {
        String textMessage = getString(R.string.no_numbers);

        this.noDataFragment.showImageAndText(R.drawable.no_numbers_available, textMessage);
    }

    /**
     * Runs after a successful payment. It maps the payment method to a tracking label and an
     * optional delivery note, reports purchase events by flow, and then shows the success dialog
     * that fits the plan and document state. didNumber and selectedPrice must be non-null. country
     * is also required unless the category is "95".
     */
    public final void onPurchaseSuccess(String orderId, PaymentMethod2 paymentMethod) {
        // Labels: NumeroMoney → "numero_money", GooglePay → "google_play", Strip → "credit_card",
        // StartButton → "StartButton". Any other method, StorePlay included, leaves it empty. Only
        // Strip and StartButton add a delivery-time note.
        String paymentType = paymentMethod == PaymentMethod2.NumeroMoney ? "numero_money" : "";
        if (paymentMethod == PaymentMethod2.GooglePay) {
            paymentType = "google_play";
        }

        String note;
        if (paymentMethod == PaymentMethod2.Strip) {
            note = getString(R.string.note_your_number_will_be_added_within_60_seconds);
            paymentType = "credit_card";
        } else {
            note = "";
        }
        if (paymentMethod == PaymentMethod2.StartButton) {
            note = getString(R.string.note_your_number_will_be_added_within_a_maximum_of_one_hour);
            paymentType = "StartButton";
        }

        String phoneNumber = didNumber.replace("+", "");

        String planId;
        DalreMexForNumber plan = localPlan;
        if (plan == null || (planId = plan.id) == null) {
            planId = "";
        }
        // "yes" when a local plan with a non-empty id was bought, otherwise "no".
        String hasDalreMex = !planId.isEmpty() ? "yes" : "no";

        String eventName = getEventName(categoryId);
        int months = selectedPrice.type;
        // Example: type 3 gives "3 months" and type 1 gives "1 month".
        String subscriptionDurationLabel = months + (months == 1 ? " month" : " months");
        String documentDataRequired = docDataRequired ? "yes" : "no";
        String priceWithDiscount = String.valueOf(selectedPrice.discountPrice);

        // Category "95" is always reported as "us". Other categories use the country's ISO code,
        // or its lowercased name when the code is null or empty.
        if (Objects.equals(categoryId, "95")) {
            EventLogHelper.getInstance().buyPhoneNumber(eventName, "us", subscriptionDurationLabel, hasDalreMex,
                    documentDataRequired, priceWithDiscount, paymentType);
        } else {
            String iso = country.isoCode;
            String countryIso = iso == null || iso.isEmpty() ? country.name.toLowerCase() : iso;
            EventLogHelper.getInstance().buyPhoneNumber(eventName, countryIso, subscriptionDurationLabel, hasDalreMex,
                    documentDataRequired, priceWithDiscount, paymentType);
        }

        try {
            category.getId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean isOffersFlow;
        try {
            isOffersFlow = fromTo.equals("Offers");
        } catch (Exception e) {
            e.printStackTrace();
            isOffersFlow = false;
        }
        if (isOffersFlow) {
            EventLogHelper.getInstance().buy_num_offer(phoneNumber, purchaseAmount, orderId);
        }

        // Exactly one of these branches runs, in priority order: special offer, then trial, then
        // ordinary local number.
        if (isSpecialOffer) {
            EventLogHelper.getInstance().buyOffersNumber(phoneNumber, purchaseAmount, orderId);
            EventLogHelper.getInstance().buy_special_offer_number(phoneNumber, purchaseAmount, orderId);
        } else if (isTrialPurchase) {
            EventLogHelper.getInstance().buyTrialNumber(phoneNumber);
        } else {
            EventLogHelper.getInstance().buyNewLocalNumber(phoneNumber, purchaseAmount, orderId);
        }

        EventLogHelper.getInstance().buyNumber(orderId, purchaseAmount);

        // Every purchase except a renewal of an expired number also counts as a new number.
        if (fromTo == null || !fromTo.equals("expired")) {
            EventLogHelper.getInstance().buyNewNumber(orderId, purchaseAmount);
        }

        String displayNumber = didNumber.replace("+", "");
        String title = getString(R.string.purchase_successfully_);
        // The note, when present, is separated from the main text by a blank line.
        String noteSuffix = !note.isEmpty() ? "\n\n".concat(note) : "";

        // Three outcomes. A bought local plan gets a success dialog. A number bought without a
        // plan, while plans exist, gets a non-cancelable BuyNumberWithoutPlanDialog. A number with
        // no plans on offer gets a congratulations dialog. In each case a docRequired of "1" adds
        // the document instructions.
        if (localPlan != null) {
            String docs = docRequired;
            showMessageDialog(title,
                    docs != null && docs.equals("1")
                            ? getString(R.string.congratulations) + "\n"
                            + getString(R.string.requer_doc_txt_1, displayNumber) + "\n\n"
                            + getString(R.string.requer_doc_txt_2) + "\n\n"
                            + getString(R.string.requer_doc_txt_3) + noteSuffix
                            : getString(R.string.you_just_purchased_local_plan) + noteSuffix,
                    R.drawable.success, new GalteNiaCallbacks(this, 2), new DialogDismissListener(this, 11));
        } else {
            PurchaseDialogListener listener = new PurchaseDialogListener(this, 6);
            if (dalreMex != null && !dalreMex.isEmpty()) {
                String docs = docRequired;
                String message = docs != null && docs.equals("1")
                        ? getString(R.string.requer_doc_txt_2) + "\n\n" + getString(R.string.requer_doc_txt_3)
                        : "";
                try {
                    buyNumberDialog = BuyNumberWithoutPlanDialog.newInstance(message + noteSuffix, displayNumber, listener);
                    buyNumberDialog.setCancelable(false);
                    final FragmentManager fm = getSupportFragmentManager();
                    if (!buyNumberDialog.isVisible()) {
                        buyNumberDialog.show(fm);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    String congratulations = getString(R.string.congratulations) + "\n"
                            + getString(R.string.requer_doc_txt_1, displayNumber);
                    String docs = docRequired;
                    showMessageDialog(title,
                            (docs != null && docs.equals("1")
                                    ? congratulations + "\n\n" + getString(R.string.requer_doc_txt_2) + "\n\n"
                                    + getString(R.string.requer_doc_txt_3) : congratulations) + noteSuffix,
                            R.drawable.success, new GalteNiaCallbacks(this, 2), new DialogDismissListener(this, 11));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Fills the checkout page from fields that loadIntentData set. It covers the terms view
     * periods, the watcher counter, category and area title text, toll-free or free-minutes info,
     * fee parsing, the buy label and visibility, click listeners, the summary, and the tracking
     * helper that populatePriceList later passes to the adapter. country, number, didNumber and
     * perSmsFee must be non-null.
     */
    public final void bindNumberDetails() {
        String comesWith = getString(R.string.comes_with, freeMinutes);
        ArrayList billingPeriods = new ArrayList<>();

        // Both branches make the view visible. A null supplier throws here and the exception is
        // ignored, which leaves the current visibility unchanged.
        try {
            if (supplier.equals("localDIDs")) {
                localNumbersView.setVisibility(View.VISIBLE);
            } else {
                localNumbersView.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
        }

        ArrayList subscriptions = this.selectedArea.pricesList;
        if (subscriptions != null && !subscriptions.isEmpty()) {
            // Types 1, 3 and 12 add a period. Type 6 and any other value add none, and an empty or
            // missing list falls back to monthly only.
            for (int i = 0; i < subscriptions.size(); i++) {
                int type = ((NumberSubscriptionPrice) subscriptions.get(i)).type;
                if (type == 1) {
                    billingPeriods.add(BillingPeriod.Monthly);
                } else if (type == 3) {
                    billingPeriods.add(BillingPeriod.Quarterly);
                } else if (type == 12) {
                    billingPeriods.add(BillingPeriod.Yearly);
                }
            }
        } else {
            billingPeriods.add(BillingPeriod.Monthly);
        }

        boolean isOffersFlow = false;
        try {
            isOffersFlow = fromTo.equals("Offers");
            if (isOffersFlow) {
                EventLogHelper.getInstance().view_offers_checkout_page();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        new SubscriptionTermsView(termsContainerRoot, billingPeriods, isOffersFlow);

        // The expired flow shows a fixed count of 1. Otherwise nextInt(400) + 300 gives a random
        // value from 300 to 699 inclusive.
        if (fromTo.equals("expired")) {
            actionBar.showImageWithTextBtn(R.drawable.ic_watcher, "1");
        } else {
            int watchers = new Random().nextInt(400) + 300;
            actionBar.showImageWithTextBtn(R.drawable.ic_watcher, String.valueOf(watchers));
        }

        categoryId = "";
        try {
            PhoneNumbersCategory category = this.category;
            String id;
            if (category != null && category.getId() != null) {
                id = this.category.getId();
            } else {
                id = "";
            }
            categoryId = id;

            // Categories "2500" and "2499" skip the local/USA checkout event; the two general
            // checkout events fire for all categories.
            if (!id.equals("2500") && !categoryId.equals("2499")) {
                if (isSpecialOffer) {
                    EventLogHelper.getInstance().view_usa_offers_num_checkout_page();
                } else {
                    EventLogHelper.getInstance().view_local_num_checkout_page();
                }
            }

            EventLogHelper.getInstance().view_checkout_page();
            EventLogHelper.getInstance().view_buy_num_checkout_page();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Category "2499" shows the toll-free price table built from country.name and
        // tollFreePrices. All others show the free-minutes note.
        if (!categoryId.equals("2499")) {
            tollFreeContainer.setVisibility(View.GONE);
            noteText.setVisibility(View.VISIBLE);
            noteText.setText("" + comesWith);
        } else {
            tollFreeContainer.setVisibility(View.VISIBLE);
            noteText.setVisibility(View.GONE);
            new TollFreePriceHolder(tollFreeContainer).bind(country.name, tollFreePrices, false);
        }

        // The category name is prefixed only for categories "2500" and "2499". Example: name
        // "Mobile Numbers", country "France" and area "Paris" give the title "Mobile Numbers -
        // France - Paris".
        String categoryPrefix = category != null && (categoryId.equals("2500") || categoryId.equals("2499"))
                && category.getName() != null && !category.getName().equalsIgnoreCase("null")
                ? category.getName() + " - " : "";

        String areaSuffix;
        if (areaName != null && !areaName.isEmpty() && !areaName.equalsIgnoreCase("null")) {
            areaSuffix = " - " + areaName;
        } else {
            Area area = this.selectedArea;
            if (area == null || area.getName() == null || this.selectedArea.getName().isEmpty()
                    || this.selectedArea.getName().equalsIgnoreCase("null")) {
                areaSuffix = "";
            } else {
                areaSuffix = " - " + this.selectedArea.getName();
            }
        }
        // From here areaName holds the formatted suffix with its leading separator, or "", rather
        // than the raw area name.
        areaName = areaSuffix;

        checkoutTitle = categoryPrefix + country.name + "" + areaName;

        // The literal text "null" hides the receiving-cost line. A real null throws here.
        if (perSmsFee.equals("null")) {
            receivingCostText.setVisibility(View.GONE);
        } else {
            receivingCostText.setVisibility(View.VISIBLE);
            receivingCostText.setText(getString(R.string.receiceing_cost, perSmsFee));
        }

        creditLabel.setText("\u20ac" + creditAmount);

        try {
            Double.parseDouble(creditAmount);
            Double.parseDouble(monthlyFee);
        } catch (Exception e) {
            e.printStackTrace();
        }

        didNumber.replace("+", "");

        // An unparseable fee keeps its previous value, 0.0 on the first pass. A null fee string
        // makes parseDouble throw NullPointerException, which the outer catch absorbs.
        try {
            try {
                setupFeeAmount = Double.parseDouble(setupFee);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            try {
                monthlyFeeAmount = Double.parseDouble(monthlyFee);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // With a selected price, applyPlanPrice sets the totals and the label. Without one,
            // the total is setup plus monthly fee, and the label shows no decimals for whole
            // amounts and one otherwise. Example: 4.0 → "4", 4.5 → "4.5", 4.99 → "5.0".
            NumberSubscriptionPrice price = this.selectedPrice;
            if (price != null) {
                applyPlanPrice(price);
            } else {
                try {
                    this.totalAmount = setupFeeAmount + monthlyFeeAmount;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (Constants.is_trial_active.equals("1") && Constants.is_trial_selected.equals("1")) {
                    buyButton.setText(getString(R.string.start_free_trial));
                }

                Locale locale = Locale.ENGLISH;
                double amount = this.totalAmount;
                String label = getString(R.string.buy_package) + " \u20ac"
                        + String.format(locale, amount % 1.0 == 0.0
                        ? String.format(locale, "%.0f", amount)
                        : String.format(locale, "%.1f", amount))
                        + "   " + getString(R.string.monthly);
                buyButton.setText(label);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A zero setup fee always shows the button. Otherwise it shows only when balance covers
        // totalAmount. Example: setup 2.0, total 16.99 and balance 10.0 hide it.
        if (setupFeeAmount == 0.0) {
            buyButton.setVisibility(View.VISIBLE);
        } else if (balance < this.totalAmount) {
            buyButton.setVisibility(View.GONE);
        } else {
            buyButton.setVisibility(View.VISIBLE);
        }

        // Each click listener is built with its own tag: 0 for terms, 1 for privacy, 2 for buy.
        termsText.setOnClickListener(new GalteNiaClickListener2(this, 0));
        privacyText.setOnClickListener(new GalteNiaClickListener2(this, 1));
        buyButton.setOnClickListener(new GalteNiaClickListener2(this, 2));

        // The tracking helper is created only here, so a price list built before this call gets a
        // null helper.
        new NumberSummaryViewHolder(categoryId, rootView, smsEnabled, whatsappPrice, voiceEnabled);
        trackingHelper = new ComponentContext(number.getHiddenPhoneNumber(), smsEnabled, whatsappPrice, voiceEnabled,
                checkoutTitle, rootView);
    }

    /**
     * Applies a newly chosen price. A null price is ignored. Otherwise the price is stored and
     * logged with whether a plan is attached, the totals and label are recomputed, the card and
     * local plan list are rebuilt, and the chosen price is marked on the fresh local-plan adapter.
     */
    public final void onPriceSelected(NumberSubscriptionPrice price) {
        if (price == null) {
            return;
        }
        this.selectedPrice = price;

        CleverTapEventLogHelper instance = CleverTapEventLogHelper.getInstance();
        PhoneNumbersCategory category = this.category;
        String categoryName = category != null ? category.getName() : null;
        PhoneNumbersCountry country = this.country;
        instance.viewPhoneNumberSubsPlanPage(categoryName, country != null ? country.name : null,
                price.dalreMexForNumber != null);

        applyPlanPrice(price);

        try {
            setupPrices();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // localPricesAdapter is null when there are no local plans; the exception is caught and
        // nothing is marked.
        try {
            LocalPlanAdapter adapter = this.localPricesAdapter;
            adapter.subscription = this.selectedPrice;
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and shows the payment-option sheet for the selected price. Options are added in this
     * order: Strip when Stripe is enabled, StorePlay when productId is set, NumeroMoney when
     * balance covers the order, and StartButton when enabled. Example: Stripe off, productId "sku"
     * and balance 0 give only StorePlay. The list can be empty. selectedPrice and number must be
     * non-null.
     */
    public final void startPaymentFlow() {
        monthsCount = String.valueOf(selectedPrice.type);
        orderTotal = setupFeeAmount + totalPrice;

        boolean hasEnoughBalance = balance >= orderTotal;

        String productId1 = productId;
        // The literal text "null" counts as no product id, just as null or empty does.
        boolean isValidProductId = !(productId1 == null || productId1.equalsIgnoreCase("null") || productId1.isEmpty());

        purchaseAmount = orderTotal;

        ArrayList payOptionsList = new ArrayList();

        if (paymentMethods != null && paymentMethods.stripe) {
            payOptionsList.add(PaymentMethod2.Strip);
        }

        if (isValidProductId) {
            payOptionsList.add(PaymentMethod2.StorePlay);
        }

        if (hasEnoughBalance) {
            payOptionsList.add(PaymentMethod2.NumeroMoney);
        }

        PaymentMethods paymentMethods_ = paymentMethods;
        if (paymentMethods_ != null && paymentMethods_.startbutton) {
            payOptionsList.add(PaymentMethod2.StartButton);
        }

        String pricePerSimInEuro = String.valueOf(purchaseAmount);

        NumberLocalPrice numberLocalPrice = number.localPrice;
        String currencyPerSimInPhoneNumberCountry = number.localCurrency;
        if (currencyPerSimInPhoneNumberCountry == null) {
            currencyPerSimInPhoneNumberCountry = "EUR";
        }

        // The euro price is the fallback for the local display price. The number's localized price
        // for the chosen duration replaces it, and a plan's localized price replaces that in turn.
        String localPrice = pricePerSimInEuro;
        if (numberLocalPrice != null) {
            int subDuration = selectedPrice.type;
            if (subDuration == 12) {
                localPrice = numberLocalPrice.yearly;
            } else if (subDuration == 6) {
                localPrice = numberLocalPrice.biannually;
            } else if (subDuration == 3) {
                localPrice = numberLocalPrice.quarterly;
            } else if (subDuration == 1) {
                localPrice = numberLocalPrice.monthly;
            }
        }

        DalreMexForNumber dalreMexForNumber = localPlan;
        if (dalreMexForNumber != null) {
            // With a plan attached, the plan's currency replaces the number's or the "EUR"
            // default, even when the plan's value is null.
            currencyPerSimInPhoneNumberCountry = dalreMexForNumber.localCurrency;

            NumberLocalPrice planLocalPrice = dalreMexForNumber.numberLocalPrice;
            if (planLocalPrice != null) {
                int duration = selectedPrice.type;
                if (duration == 12) {
                    localPrice = planLocalPrice.yearly;
                } else if (duration == 6) {
                    localPrice = planLocalPrice.biannually;
                } else if (duration == 3) {
                    localPrice = planLocalPrice.quarterly;
                } else if (duration == 1) {
                    localPrice = planLocalPrice.monthly;
                }
            }
        }

        PriceDetails priceDetails = new PriceDetails();

        priceDetails.europePrice = pricePerSimInEuro;
        priceDetails.localPrice = localPrice;
        priceDetails.localCurrency = currencyPerSimInPhoneNumberCountry;

        String documentDataRequired = docDataRequired ? "yes" : "no";

        String str = "";
        if (dalreMexForNumber != null && dalreMexForNumber.id != null) {
            str = dalreMexForNumber.id;
        }

        // "yes" only when the attached plan has a non-empty id.
        boolean b4 = !(str.isEmpty());
        String hasDalreMex = b4 ? "yes" : "no";

        NumberSubscriptionPrice selectedPrice1 = selectedPrice;
        String subscriptionDurationLabel = "";
        String priceWithDiscount = "";

        if (selectedPrice1 != null) {
            subscriptionDurationLabel = selectedPrice1.type + ((selectedPrice1.type == 1) ? " month" : " months");
            priceWithDiscount = String.valueOf(selectedPrice.discountPrice);
        }

        // Category "95" reports country "us". Others use the ISO code or the lowercased country
        // name, and a null country is caught by the surrounding try.
        boolean usaOffersBool = Objects.equals(
                categoryId,
                "95"
        );

        if (usaOffersBool) {
            try {
                EventLogHelper.getInstance().checkoutPhoneNumberPurchase(
                        getEventName(categoryId),
                        "us",
                        subscriptionDurationLabel,
                        hasDalreMex,
                        documentDataRequired,
                        priceWithDiscount
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                String iso = country.isoCode;
                String countryIso;

                if (iso == null || iso.isEmpty()) {
                    countryIso = country.name.toLowerCase();
                } else {
                    countryIso = iso;
                }

                EventLogHelper.getInstance().checkoutPhoneNumberPurchase(
                        getEventName(categoryId),
                        countryIso,
                        subscriptionDurationLabel,
                        hasDalreMex,
                        documentDataRequired,
                        priceWithDiscount
                );
            } catch (Exception e_27) {
                e_27.printStackTrace();
            }
        }

        if (fromTo != null) {
            fromTo.equals("Offers");
        }

        // The sheet receives the option list, euro and local prices, the promo terms and the
        // country id. Its days field is the duration in months, and its payment listener is tagged
        // 10 with the euro price.
        PayOptionDialog payOptionDialog = PayOptionDialog.newInstanceWithTerms(payOptionsList, priceDetails, null, false,
                OfferCategory.PhonNumbers, promoTerms, PackageType.Subscription_With_Just_emil, countryId);

        paymentSheet = payOptionDialog;

        payOptionDialog.days = monthsCount;

        payOptionDialog.paymentListener = new MultiTypeHolder(10, this, pricePerSimInEuro);

        if (!payOptionDialog.isVisible()) {
            paymentSheet.show(getSupportFragmentManager());
        }
    }

    /**
     * Hides the main content, shows the loading placeholder, and builds a numbers request for the
     * selected area with a callback tagged 0. selectedArea and country must be non-null. A missing
     * category is sent as "".
     */
    public final void fetchAreaDetails() {
        mainView.setVisibility(View.GONE);
        noDataFragment.showLoading();

        String areaId = selectedArea.getId();
        String areaCode = selectedArea.code;
        String areaName = selectedArea.getName();

        String selectedCategoryId = "";
        try {
            selectedCategoryId = category.getId();
        } catch (Exception ignored) {}

        NumbersRequest numbersRequest = new NumbersRequest(
                this, selectedCategoryId, country.id, country.getPhoneCode(), areaId, areaCode, areaName
        );
        numbersRequest.callback = new GalteNiaCallbacks(this, 0);
    }

    /**
     * Creates a new progress dialog each time and replaces the field, so a dialog still showing
     * from an earlier call is no longer reachable through it.
     */
    public final void showPleaseWait() {
        final Context context = activity;
        String message = context.getString(R.string.please_wait);
        loadingDialog = LoadingDialogFactory.createProgressDialog(context, message);
        loadingDialog.show();
        loadingDialog.setCancelable(false);
    }

    /**
     * Dismisses only a showing dialog that has a window. If the window is null the method returns
     * early, and the dialog stays referenced and showing.
     */
    public final void hidePleaseWait() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            Window window = loadingDialog.getWindow();
            if (window == null) return;

            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Decides the buy path in priority order. The support dialog comes first when nothing can be
     * paid. A zero setup fee then leads to verification or fetchOffers. Next is a top-up prompt
     * when balance is below totalAmount, and last a purchase confirmation. category, country and
     * selectedPrice must be non-null for the click event.
     */
    public final void onBuyClicked() {
        CleverTapEventLogHelper.getInstance().clickPhoneNumberBuyButton(category.getName(), country.name,
                ArabicTextUtils.getPeriodKey(selectedPrice), docDataRequired);

        if (noIdAllowed) {
            showSupportDialog();
        } else if (setupFeeAmount == 0) {
            // An unverified user is first asked to confirm with the login number; the
            // SimPaymentListener receives the answer.
            if (!NumeroPrefsManager.getInstance().isVerified()) {
                loginNumber = NumeroPrefsManager.getInstance().getLoginNumber();

                String message = getString(R.string.use_numbers_confirme_msg);

                ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(loginNumber, message);

                dialog.listener = new SimPaymentListener(this);

                if (!dialog.isVisible()) {
                    dialog.show(getSupportFragmentManager());
                }
            } else {
                fetchOffers();
            }
        } else if (balance < totalAmount) {
            String paymentMessage = "";
            // A zero balance gets its own wording. Otherwise the double is printed as Java formats
            // it, for example balance 10 gives "€ 10.0".
            if (balance == 0) {
                paymentMessage = "Your Current Balance is \u20ac 0 \nMake sure you have enough credit to make this purchase. \nBuy more credit?";
            } else if (balance < totalAmount) {
                paymentMessage = "Your Current Balance is \u20ac " + balance + "\nIt is not enough to make this purchase. \nBuy more credit?";
            }

            String yesText = getString(R.string.yes);
            String noText = getString(R.string.cancel);

            MultiTypeDelegate listener = new MultiTypeDelegate(this, 6);

            ConfirmationDialog2.DialogBuilder dialog = ConfirmationDialog2.withMessage(paymentMessage);
            dialog.title = getString(R.string.alert);
            dialog.iconResId = R.drawable.alert_img_3;
            dialog.positiveText = yesText;
            dialog.backgroundResId = R.drawable.dialog_confirm_btn_blue;
            dialog.negativeText = noText;
            dialog.listener = listener;

            dialog.build().show(getSupportFragmentManager());
        } else {
            // The total is printed as Java formats a double, so 16.99 appears as "€16.99." and 5
            // as "€5.0.".
            String purchaseMessage = getString(R.string.do_you_want_to_buy) + " \u20ac" + totalAmount + ".";

            String purchasePositiveText = getString(R.string.yes);
            String purchaseNegativeText = getString(R.string.cancel);

            ConfirmationDialog2.DialogBuilder purchaseDialog = ConfirmationDialog2.withMessage(purchaseMessage);
            purchaseDialog.title = getString(R.string.alert);
            purchaseDialog.iconResId = R.drawable.alert_img_3;
            purchaseDialog.positiveText = purchasePositiveText;
            purchaseDialog.backgroundResId = R.drawable.dialog_confirm_btn_blue;
            purchaseDialog.negativeText = purchaseNegativeText;

            purchaseDialog.build().show(getSupportFragmentManager());
        }
    }

    /**
     * Forwards the activity result to the Facebook callback manager, which onCreate creates.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        callbackManager.onActivityResult(requestCode, resultCode, data);

        purchaseManager.getClass();
    }

    /**
     * The price selection is cleared before leaving. The expired flow only finishes this activity,
     * skipping the default back handling.
     */
    @Override
    public final void onBackPressed() {
        if (pricesAdapter != null) pricesAdapter.clearSelection();

        if (fromTo != null && fromTo.equals("expired")) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Inflates the layout, places the tab bar in its container, wires the action bar and views,
     * and starts loading preferences (tag 18) and billing (tags 16 and 17). It then reads country,
     * category, area and flow extras and starts one of three loads: balance for an expired number,
     * USA offers, or area details. fromTo must be present in the intent.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sim_number_details);
        // Must be assigned first: showPleaseWait, setupPrices and onPurchaseResult all read this
        // field.
        activity = this;
        TabsBarWithIcons.TabsData data = new TabsBarWithIcons.TabsData();

        String leftTabTitle = getString(R.string.number_only);
        String rightTabTitle = getString(R.string.number_calls);

        data.firstTabTitle = leftTabTitle;
        data.secondTabTitle = rightTabTitle;

        tabsBar = TabsBarWithIcons.newInstance(data);
        tabsBar.listener = new GalteNiaCallback(this);

        View menuView = findViewById(R.id.second_tabBar);
        secondTabBar = menuView;

        int id = menuView.getId();

        switchContent(tabsBar, id, false);

        // The tab bar stays hidden until setupPrices or loadIntentData finds local plans to show.
        secondTabBar.setVisibility(View.GONE);

        TopActionBarFragment actionBarFragment = (TopActionBarFragment)
                getSupportFragmentManager().findFragmentById(R.id.fragment);
        actionBar = actionBarFragment;

        if (actionBarFragment != null) {
            actionBarFragment.setTitle(getString(R.string.subscription_plans));
            actionBar.setTitleToBold();
            actionBar.setOnBackClickListener(new GalteNiaCallbacks(this, 14));
            actionBar.showImageWithTextBtn(R.drawable.ic_watcher, "");
        }

        noDataFragment = (MessagePlaceHolderFragment)
                getSupportFragmentManager().findFragmentById(R.id.no_data_fragment);

        final Context context = activity;
        String msg = context.getString(R.string.please_wait);
        // Created here but not shown; showPleaseWait builds its own dialog.
        loadingDialog = LoadingDialogFactory.createProgressDialog(context, msg);
        rootView = findViewById(R.id.root);

        View closeHint = (ImageView) findViewById(R.id.close_hint);
        this.hintContainer = findViewById(R.id.hint_containner);

        closeHint.setOnClickListener(new GalteNiaClickListener2(this, 3));

        subscribeContainer = findViewById(R.id.subscribe_container);

        addonContainer = findViewById(R.id.sim_number_details_adon_container);
        addonContainer.setVisibility(View.GONE);

        mainView = findViewById(R.id.main_view);

        // The USA offers flow keeps the content hidden until its offers have loaded.
        if (getIntent().getBooleanExtra("isFromUSASpecialOffers", false)) {
            mainView.setVisibility(View.GONE);
        }

        TextView contactUsText = (TextView) findViewById(R.id.contact_us_txt);
        contactUsDrop = (ImageView) findViewById(R.id.contact_us_drop);

        localNumbersView = (LinearLayout) findViewById(R.id.local_numbers_views);

        LinearLayout googleFeeContainer = (LinearLayout) findViewById(R.id.google_fee_container);

        contactUsButton = (LinearLayout) findViewById(R.id.contact_us_Btn);

        whatsappNotSupportedBanner = (LinearLayout) findViewById(R.id.don_t_support_whatsapp);
        whatsappNotSupportedBanner.setOnClickListener(this);

        contactUsDrop.setVisibility(View.GONE);

        termsButton = (LinearLayout) findViewById(R.id.subscription_terms_Btn);
        termsContainer = (LinearLayout) findViewById(R.id.subscription_terms_container);

        termsButton.setOnClickListener(this);
        contactUsButton.setOnClickListener(this);

        termsText = (TextView) findViewById(R.id.terms);
        privacyText = (TextView) findViewById(R.id.privcy);
        receivingCostText = (TextView) findViewById(R.id.textView27);

        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.avi);

        noteText = (TextView) findViewById(R.id.textView37);
        creditLabel = (TextView) findViewById(R.id.textView80);

        offersInfoView = (LinearLayout) findViewById(R.id.lin_credit);
        buyButton = (Button) findViewById(R.id.buy);
        pricesList = (RecyclerView) findViewById(R.id.prices_recyclerView);
        localPricesList = (RecyclerView) findViewById(R.id.local_prices_recyclerView);
        localPricesTitle = (TextView) findViewById(R.id.local_prices_title);

        dropIcon = (ImageView) findViewById(R.id.drop_2);
        // The close icon is the starting state. The terms toggle in onClick switches to the open
        // icon when it hides the section.
        dropIcon.setImageResource(R.drawable.ic_drop_menu_close);

        tollFreeContainer = (LinearLayout) findViewById(R.id.toll_free_container);

        TextView termsText2 = termsText;
        // Underlines the terms and privacy labels so they read as links, keeping any flags already
        // set.
        termsText2.setPaintFlags(termsText2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        TextView privacyText2 = privacyText;
        privacyText2.setPaintFlags(privacyText2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        termsContainerRoot = findViewById(R.id.subscription_terms_container_root);

        receivingCallsText = (TextView) findViewById(R.id.bg_reciving_calls);

        callbackManager = new CallbackManagerImpl();

        com.facebook.appevents.AppEventsLogger.newLogger(this);
        SharedPreferences dataStore = getApplicationContext().getSharedPreferences("NumeroPrefs", 0);

        dataStore.getString("token", "");
        dataStore.getString("id_client", "");
        dataStore.getString("current_balance", "");

        PrefsHolder.getInstance().load(new GalteNiaCallbacks(this, 18));

        // The billing presenter gets a general listener tagged 16 and a purchase listener tagged
        // 17. onDestroy ends its connection.
        purchaseManager = new OffersPresenter(this, PageSource.EGalteNia);
        purchaseManager.listener = new GalteNiaCallbacks(this, 16);

        OffersPresenter offersPresenter = purchaseManager;
        offersPresenter.setPurchaseListener(new GalteNiaCallbacks(this, 17));

        String str = didNumber;
        // The billing manager receives whatever didNumber holds at this moment, and only when the
        // presenter exposes a billingHelper.
        BillingManager billingManager = offersPresenter.billingHelper;
        if (billingManager != null) {
            billingManager.mobileNumber = str;
        }

        SimPaymentListener simPaymentPresenter = new SimPaymentListener(this);
        this.sessionController = new CalveTroPresenter(this, simPaymentPresenter);

        try {
            country = (PhoneNumbersCountry) getIntent().getParcelableExtra("country");
            category = (PhoneNumbersCategory) getIntent().getParcelableExtra("category");
            selectedArea = (Area) getIntent().getParcelableExtra("area");
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        if (getIntent().hasExtra("fromTo")) fromTo = getIntent().getStringExtra("fromTo");
        if (getIntent().hasExtra("comeFrom")) getIntent().getStringExtra("comeFrom");

        if (getIntent().hasExtra("OfferObject")) {
            MarketingOffer marketingOffer = (MarketingOffer) getIntent().getParcelableExtra("OfferObject");
        }

        categoryId = "";
        if (category != null && category.getId() != null) {
            categoryId = category.getId();
        }

        // The same extra also hid the main view above; the flag picks the load path below.
        isUsaSpecialOffer = getIntent().getBooleanExtra("isFromUSASpecialOffers", false);

        // Only one load starts. The expired flow uses an empty Number and a balance request tagged
        // 15. USA offers load areas for category "95", tagged 6. Any other flow fetches the
        // selected area. When offline, the last two start nothing.
        if (fromTo.equals("expired")) {
            // Current purchase came from an expired number
            number = new numero.bean.Number();
            mainView.setVisibility(View.GONE);
            new BalanceApi(this).listener = new GalteNiaCallbacks(this, 15);
        } else if (isUsaSpecialOffer) {
            // Purchase came from usa special offers
            if (noDataFragment.hasInternetConnection()) {
                mainView.setVisibility(View.GONE);
                noDataFragment.showLoading();
                usaOffersLoader = new AreaLoader(this, "95", 1);

                usaOffersLoader.callback = new GalteNiaCallbacks(this, 6);
            }
        } else {
            // Not an expired number nor came from USA special offers
            if (noDataFragment.hasInternetConnection()) {
                fetchAreaDetails();
            }
        }
    }

    /**
     * Dismisses the no-plan dialog, ends the billing connection, stops the background executors
     * and cancels pending requests before the base teardown, so no callback reaches a destroyed
     * activity.
     */
    @Override
    public final void onDestroy() {
        try {
            if (buyNumberDialog != null) buyNumberDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (purchaseManager != null) purchaseManager.endConnection();
        if (numbersFetcher != null) numbersFetcher.executor.shutdownNow();
        if (offersFetcher != null) offersFetcher.executor.shutdownNow();
        if (priceRequest != null) priceRequest.cancel();
        if (lookupRequest != null) lookupRequest.cancel();
        if (buyNumberTask != null) buyNumberTask.cancel();
        if (usaOffersLoader != null) usaOffersLoader.executor.shutdownNow();

        super.onDestroy();
    }

    /**
     * Normalises the area passed in and then refetches numbers for it. The passed object itself is
     * changed: its code loses the bracketed country prefix, and € is stripped from its price and
     * setup fee. Example: phone code "33" and code "(+33) 1" become "33) 1", then ") 1", then "1".
     * area.code must be non-null.
     */
    public final void setSelectedArea(Area area) {
        String areaCode = area.code.replace("(+", "");

        String countryCode = (country != null && country.getPhoneCode() != null) ? country.getPhoneCode() : "";

        // The country prefix is removed only when the phone code is non-empty and literally starts
        // the remaining text. A code stored as "+33" would not match "33) 1", so the prefix would
        // stay in.
        if (!countryCode.isEmpty() && areaCode.startsWith(countryCode)) {
            areaCode = areaCode.substring(countryCode.length());
        }
        areaCode = areaCode.replace(") ", "").replace("+", "").trim();

        area.code = areaCode;

        if (area.price != null) {
            area.price = area.price.replace("\u20ac", "");
        }
        if (area.setupFee != null) {
            area.setupFee = area.setupFee.replace("\u20ac", "");
        }
        selectedArea = area;

        fetchAreaDetails();
    }

    /**
     * Starts the offer/number purchase request for the current number. It strips '+', resets the
     * pending lists, shows the loading indicator, and builds a BalanceCallback with the country,
     * number, area, additional data, category and plan id. The request is stored in numbersFetcher
     * so onDestroy can stop its executor. With a null didNumber nothing happens.
     */
    public final void fetchOffers() {
        String phoneNumberId = didNumber;
        if (phoneNumberId != null) {

            String didNumber = phoneNumberId.replace("+", "");

            String additionalData = this.additionalData;
            if (additionalData == null) {
                additionalData = "";
            }

            pendingRequests.clear();
            pendingResults.clear();
            loadingIndicator.setVisibility(View.VISIBLE);

            PhoneNumbersCategory category = this.category;
            String selectedCategoryId = "";
            if (category != null && category.getId() != null) {
                selectedCategoryId = this.category.getId();
            }

            String planId = "";
            DalreMexForNumber dalreMexForNumber = localPlan;
            if (dalreMexForNumber != null && dalreMexForNumber.id != null) {
                planId = dalreMexForNumber.id;
            }

            BalanceCallback offersTask = new BalanceCallback(
                    this,
                    this.countryId,
                    didNumber,
                    this.areaId,
                    additionalData,
                    selectedCategoryId,
                    planId
            );

            this.numbersFetcher = offersTask;

            offersTask.listener = new GalteNiaCallbacks(this, 1);
        }
    }

    /**
     * Picks the tracking event name; order matters. Mobile ("2500") and toll-free ("2499") come
     * first, then the special-offer flag, then the "Offers" flow, then ids "95" and "1". Example:
     * id "95" with isSpecialOffer false and fromTo "Offers" gives the special-offers name, because
     * the Offers test runs before the id test. fromTo must be non-null when reached.
     */
    public final String getEventName(String id) {
        String value;

        if (id.equals("2500")) {
            value = TrackEventsConstants.MobileNumbersEventName;
        } else if (id.equals("2499")) {
            value = TrackEventsConstants.TollFreeNumbersEventName;
        } else if (isSpecialOffer) {
            value = TrackEventsConstants.UsaSpecialOffersEventName;
        } else if (fromTo.equals("Offers")) {
            value = TrackEventsConstants.SpecialOffersEventName;
        } else if (id.equals("95")) {
            value = TrackEventsConstants.UsaSpecialOffersEventName;
        } else if (id.equals("1")) {
            value = TrackEventsConstants.UsaSpecialOffersEventName;
        } else {
            value = TrackEventsConstants.AllCountriesNumbersEventName;
        }

        return value;
    }

    /**
     * Loads the number and pricing context. In the expired flow the passed Number is first filled
     * from the intent extras. In every flow the activity fields are then copied back from it, so
     * other flows must pass an already populated Number. After that it resolves area, fees,
     * subscription plans, country, flags and second-tab visibility.
     */
    public final void loadIntentData(numero.bean.Number number1) {
        Intent extras = getIntent();

        if (fromTo.equals("expired")) {
            didNumber = extras.getStringExtra("DIDNumber");
            hiddenDidNumber = extras.getStringExtra("hiddenDIDNumber");

            freeMinutes = extras.getStringExtra("free_minutes");
            smsEnabled = extras.getStringExtra("sms_enabled");
            voiceEnabled = extras.getStringExtra("voice_enabled");
            productIdMonthly = extras.getStringExtra("product_id");
            productIdYearly = extras.getStringExtra("product_id_yearly");

            extras.getStringExtra("coins");

            coinsPerNumber = extras.getStringExtra("coins_per_number");
            tollFreePrices = extras.getParcelableArrayListExtra("tollFreePricesList");

            perSmsFee = extras.getStringExtra("persms");
            whatsappPrice = extras.getStringExtra("whatsapp");
            creditAmount = extras.getStringExtra("credit");
            supplier = extras.getStringExtra("supplier");
            additionalData = extras.getStringExtra("aditional_data");
            numberLines = extras.getStringExtra("numberLines");

            NumberLocalPrice discountRates = (NumberLocalPrice) extras.getParcelableExtra("discountRates");

            try {
                this.dalreMex = extras.getParcelableArrayListExtra("dalreMex");
            } catch (Exception e) {
                e.printStackTrace();
            }

            String localCurrency = null;
            NumberLocalPrice numberLocalPrice;
            try {
                localCurrency = extras.getStringExtra("localCurrency");
                numberLocalPrice = (NumberLocalPrice) extras.getParcelableExtra("numberLocalPrice");
            } catch (Exception e) {
                e.printStackTrace();
                numberLocalPrice = null;
            }

            try {
                boolean hasPaymentMethods = extras.hasExtra("paymentMethods");
                if (hasPaymentMethods) paymentMethods = (PaymentMethods) extras.getParcelableExtra("paymentMethods");
            } catch (Exception e) {
                e.printStackTrace();
            }

            number1.setNumber(didNumber);
            number1.setHiddenPhoneNumber(hiddenDidNumber);
            number1.setFreeMinutes(freeMinutes);
            number1.setSmsEnabled(smsEnabled);
            number1.setVoiceEnabled(voiceEnabled);
            number1.setAndroidProductId(productIdMonthly);
            number1.setAndroidProductIdYearly(productIdYearly);
            number1.setCoinsPerNumber(coinsPerNumber);
            number1.tollFreePrices = tollFreePrices;
            number1.setPerSMSAfterFreeSMS(perSmsFee);
            number1.setWhatsappEnabled(whatsappPrice);
            number1.setMonthlyCredit(creditAmount);
            number1.setSupplier(supplier);
            number1.setAditionalData(additionalData);
            number1.channelsIncludedCount = numberLines;

            number1.localCurrency = localCurrency;
            number1.localPrice = numberLocalPrice;
        }

        // From here on, number is the single source, and the fields below mirror its values,
        // overwriting any set from extras above.
        this.number = number1;

        didNumber = number1.getNumber();
        hiddenDidNumber = number1.getHiddenPhoneNumber();
        freeMinutes = number1.getFreeMinutes();
        smsEnabled = number1.getSmsEnabled();
        voiceEnabled = number1.getVoiceEnabled();
        productIdMonthly = number1.getAndroidProductId();
        productIdYearly = number1.getAndroidProductIdYearly();
        coinsPerNumber = number1.getCoinsPerNumber();
        tollFreePrices = number1.tollFreePrices;
        perSmsFee = number1.getPerSMSAfterFreeSMS();
        whatsappPrice = number1.getWhatsappEnabled();
        creditAmount = number1.getMonthlyCredit();
        supplier = number1.getSupplier();
        additionalData = number1.getAditionalData();
        numberLines = number1.channelsIncludedCount;

        if (extras.hasExtra("documentId")) {
            try {
                documentId = extras.getStringExtra("documentId");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // An area in the intent replaces the one chosen earlier; a missing one keeps it.
        Area area2 = (Area) extras.getParcelableExtra("area");
        if ((area2 != null)) selectedArea = area2;

        docRequired = this.number.getDocsRequired();
        country = (PhoneNumbersCountry) extras.getParcelableExtra("country");

        String str3 = productIdMonthly;

        // True only when the id is the literal text "null", which becomes a real null. Real nulls,
        // empty strings and normal ids stay as they are.
        if (!(str3 == null || str3.isEmpty() || !str3.equals("null"))) {
            productIdMonthly = null;
        }

        String str5 = productIdYearly;

        if (!(str5 == null || str5.isEmpty() || !str5.equals("null"))) {
            productIdYearly = null;
        }

        // With "area_code" in the intent, fees come from extras with € stripped, and "setup_fee"
        // and "monthly_fee" must then be present. Otherwise values come from selectedArea, which
        // is created empty if missing, so fees can be null.
        if (extras.hasExtra("area_code")) {
            areaCode = extras.getStringExtra("area_code");
            areaName = extras.getStringExtra("areaName");
            areaId = extras.getStringExtra("areaId");
            setupFee = extras.getStringExtra("setup_fee").replace("\u20ac", "");
            monthlyFee = extras.getStringExtra("monthly_fee").replace("\u20ac", "");
        } else {
            if (selectedArea == null) {
                selectedArea = new Area();
            }

            areaCode = selectedArea.code;
            areaId = selectedArea.getId();
            areaName = selectedArea.getName();
            setupFee = (selectedArea.setupFee);
            monthlyFee = selectedArea.price;
        }

        // The annual plan comes from the extra or the area. The monthly plan comes only from the
        // extra. A missing plan clears the matching product id below.
        if (extras.hasExtra("subscribtions")) {
            annualPlan = (SubscriptionPriceAnnually) extras.getParcelableExtra("subscribtions");
        } else {
            annualPlan = selectedArea.subscriptionPriceAnnually;
        }

        if (extras.hasExtra("subscribtionsMonthly")) {
            monthlyPlan = (SubscriptionPriceMonthly) extras.getParcelableExtra("subscribtionsMonthly");
        }

        if (annualPlan == null) {
            productIdYearly = null;
        }

        if (monthlyPlan == null) {
            productIdMonthly = null;
        }

        if ((extras.hasExtra("country_id") && country == null)) {
            country = new PhoneNumbersCountry();
            country.id = extras.getStringExtra("country_id");
            country.name = extras.getStringExtra("country_name");
            country.phoneCode = extras.getStringExtra("country_code");
            country.isoCode = extras.getStringExtra("country_iso");
        }

        countryId = country.id;

        if ((extras.hasExtra("Doc_Data_required"))) {
            docDataRequired = extras.getBooleanExtra("Doc_Data_required", false);
        }

        if ((extras.hasExtra("buy_a_trial"))) {
            isTrialPurchase = extras.getBooleanExtra("buy_a_trial", false);
        }

        // A non-null category overrides the extra: only category id "95" counts as a special
        // offer.
        this.isSpecialOffer = extras.getBooleanExtra("is_special_offer", false);

        PhoneNumbersCategory category = this.category;
        if (category != null) {
            this.isSpecialOffer = Objects.equals(category.getId(), "95");
        }

        marketingOfferId = extras.getStringExtra("marketing_offer_id");

        // The second tab appears only when local plans exist and the flow is not "Offers".
        if ((dalreMex == null || dalreMex.isEmpty() || fromTo.equals("Offers"))) {
            secondTabBar.setVisibility(View.GONE);
        } else {
            secondTabBar.setVisibility(View.VISIBLE);
        }

        // The category is re-read after isSpecialOffer was derived, so that check used the
        // category from onCreate.
        if ((extras.hasExtra("category"))) {
            try {
                this.category = (PhoneNumbersCategory) extras.getParcelableExtra("category");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
