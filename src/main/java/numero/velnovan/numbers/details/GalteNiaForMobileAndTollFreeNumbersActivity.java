/*
 * Lets the user pick a subscription plan for one phone number and buy it, with toll-free numbers
 * (category "2499") shown differently from other categories such as mobile ("2500"). onCreate
 * reads the country, category and area from the intent and creates a NumbersRequest.
 * onNumbersLoaded binds the first returned number through bindNumber and then runs
 * setupNumberDetails, which fills the views, parses the fees and sets the buy button.
 * onBalanceLoaded builds the price list with initPricesAdapter, and onSubscriptionPlanSelected
 * updates the button total and the local plan list. onBuyClicked and startCheckout choose a
 * payment route from shared fields (selectedPrice, selectedLocalPlan, totalPrice, setupFeeAmount,
 * balance, currentProductId), and onPurchaseResult and onPurchaseComplete handle the outcome.
 */
package numero.velnovan.numbers.details;

import app.bridge3.ActionDispatcher;
import numero.api.ApiRequest2;
import app.core3.ArabicTextUtils;
import buysim.BuySimRequest;

import app.velvovio.BillingPeriod;

import app.velvovio.SubscriptionTermsView;

import numero.assistant.callbacks.ConfirmDialogFragment;

import app.dispatch.MultiTaskRunner;

import listeners.DialogDismissListener;

import app.holder2.MultiTypeHolder;

import app.listeners.NumberConfirmListener;

import app.network.core.NetworkCore;


import app.paymentoptions.OfferCategory;

import app.paymentoptions.PackageType;

import app.paymentoptions.PayOptionDialog;

import app.paymentoptions.PaymentMethod2;

import prefs.PrefsHolder;

import app.presenters.CalveTroPresenter;

import app.model.BaseResponse2;

import jf0.LocalPlanAdapter;
import jf0.PriceListAdapter;

import app.galtenia.dialogs.BuyCreditListener;
import app.galtenia.dialogs.BuyNumberWithoutPlanDialog;
import app.galtenia.dialogs.DetailsClickHandler;
import app.galtenia.dialogs.NumberSummaryViewHolder;
import app.galtenia.dialogs.PaymentActivityResultHandler;
import app.galtenia.dialogs.PaymentCallback;
import app.galtenia.dialogs.PlanCardViewHolder;
import app.galtenia.dialogs.GalteNiaActionListener;
import app.galtenia.dialogs.GalteNiaStateListener;

import app.galtenia.requests.BackgroundRequest;
import buynumber.BalanceCallback;

import zn.ComponentContext;

import formatting.OfferFormatter;

import app.ui.click.TollFreePriceHolder;

import app.ui3.LoadingDialogFactory;

import app.cyvaria.ConfirmBottomDialog2;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import billing.OffersPresenter;
import billing.PageSource;

import playbilling.BillingManager;

import com.facebook.appevents.AppEventsLogger;
import com.facebook.internal.CallbackManagerImpl;
import com.zensavan.common.utils.Constants;
import com.zensavan.common.utils.LanguageUtils;
import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.tracking.EventLogHelper;
import com.zensavan.common.utils.tracking.adjust.AdjustUtils;
import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper;
import com.zensavan.common.utils.tracking.events.TrackEventsConstants;
import com.wang.avi.AVLoadingIndicatorView;


import numero.api.BuyNumberWithBalanceTask;
import numero.api.BalanceApi;
import numero.api.NumbersRequest;
import numero.api.data_packages.promo.PromoCodeTerms;
import numero.api.v2.social.NumberLocalPrice;
import numero.app.delegates.MultiTypeDelegate;
import numero.base.BaseActivity;
import numero.base.TabsBarWithIcons;
import numero.bean.Area;
import numero.bean.Number;
import numero.bean.NumbersResponse;
import numero.bean.SubscriptionPriceAnnually;
import numero.bean.SubscriptionPriceMonthly;
import numero.bean.app_constants.AppConstants;
import numero.bean.balance.BalanceResponse;
import numero.bean.local_esim.PaymentMethods;
import numero.bean.numbers.PhoneNumbersCategory;
import numero.bean.numbers.PhoneNumbersCountry;
import numero.popups.ConfirmationDialog2;
import numero.util.MessagePlaceHolderFragment;
import numero.velnovan.WebsiteActivity;
import numero.velnovan.numbers.details.prices.DalreMexForNumber;
import numero.velnovan.numbers.details.prices.NumberSubscriptionPrice;
import numero.velnovan.numbers.my_numbers.MyNumbersActivity;
import numero.velnovan.pakcages.details.options.PriceDetails;

import org.linphone.R;
import org.linphone.mediastream.Log;
import org.linphone.toolbars.TopActionBarFragment;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

/**
 * Keeps all checkout state in public fields. bindNumber fills most of them from the first number
 * in the response and from intent extras, and the price, checkout and purchase methods read them
 * later, so the order of those calls matters.
 */
public class GalteNiaForMobileAndTollFreeNumbersActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_CODE = 0;
    public String areaId;
    public ImageView contactUsDrop;
    public String countryId;
    public TextView localPricesTitle;
    public PhoneNumbersCategory category;
    public TextView receivingCostText;
    /**
     * Local plan tied to the chosen price. initPriceInButton sets it only when the selected price
     * carries a plan, and checkout and purchase logging read it to tell a plan purchase from a
     * number-only one.
     */
    public DalreMexForNumber selectedLocalPlan;
    public String fromLayout;
    public AppConstants appConstants;
    public String docsRequired;
    public BuyNumberWithoutPlanDialog buyNumberDialog;
    /**
     * Entry source read from the intent. "expired" fixes the watcher count at 1, makes back finish
     * the activity and skips the new-number event. "Offers" changes the terms view and the event
     * name.
     */
    public String fromTo;
    public TabsBarWithIcons tabsBar;
    public View addonContainer;
    public View subscribeContainer;
    public LinearLayout creditLayout;
    public View secondTabBar;
    public CallbackManagerImpl activityResultHandler;
    public BalanceCallback subscriptionRequest;
    public TextView priceText;
    public BackgroundRequest backgroundRequest;
    public MessagePlaceHolderFragment noDataFragment;
    public NumbersRequest numbersRequest;
    public TopActionBarFragment topActionBar;
    public ArrayList numbers;
    public AVLoadingIndicatorView loadingIndicator;
    public PhoneNumbersCountry country;
    public View mainView;
    public ArrayList availableNumbers;
    public AlertDialog loadingDialog;
    public String documentId;
    public SubscriptionPriceAnnually annualSubscription;
    public View termsContainerRoot;
    public LinearLayout localNumbersView;
    public ComponentContext componentContext;
    public String yearlyProductId;
    public String categoryId;
    public String productId;
    public String displayTitle;
    public String currentProductId;
    public TextView bgReceivingCalls;
    public String supplier;
    /**
     * The selected price's discount price plus its local plan's price for the chosen period,
     * computed in initPriceInButton; startCheckout adds setupFeeAmount on top of it.
     */
    public double totalPrice;
    public SubscriptionPriceMonthly monthlySubscription;
    public View hintContainer;
    public LinearLayout subscriptionTermsBtn;
    public LinearLayout subscriptionTermsContainer;
    public String additionalData;
    public PayOptionDialog payOptionDialog;
    public TextView messageText;
    public CalveTroPresenter paymentHandler;
    public ArrayList tollFreePrices;
    public PaymentMethods paymentMethods;
    public boolean isSpecialOffer;
    public View whatsAppNotSupported;
    public PromoCodeTerms promoCodeTerms;
    public boolean docDataRequired;
    public LinearLayout contactUsBtn;
    public ApiRequest2 phoneNumberPayment;
    public ApiRequest2 paymentIntent;
    public double totalAmount;
    public BuyNumberWithBalanceTask buyNumberTask;
    /**
     * Amount shown on the buy button. It is rounded to two decimals in initPriceInButton, or
     * equals totalCost when no price is selected, and it is sent with the checkout and purchase
     * events.
     */
    public Double buyPrice;
    public TextView termsText;
    public TextView privacyText;
    public Button buyButton;
    public RecyclerView pricesRecyclerView;
    public String phoneNumber;
    public GalteNiaForMobileAndTollFreeNumbersActivity activityRef;
    public String setupFee;
    public Area area;
    public String receivingCost;
    public Number number;
    public String whatsAppEnabled;
    public NumberSubscriptionPrice selectedPrice;
    public String monthlyFee;
    public LinearLayout tollFreeContainer;
    public String smsEnabled;
    public PriceListAdapter pricesAdapter;
    public OffersPresenter offersPresenter;
    public BuySimRequest paymentRequest;
    public String voiceEnabled;
    public RecyclerView localPricesRecycler;
    /**
     * Parsed from setupFee in setupNumberDetails. It stays 0.0 when parsing fails, and a zero
     * value sends onBuyClicked down the store/verification path instead of the balance path.
     */
    public double setupFeeAmount;
    public LocalPlanAdapter localPlanAdapter;
    public double monthlyFeeAmount;
    public View rootView;
    /**
     * Setup fee plus monthly fee. It is computed only when no price is selected yet, and it is the
     * amount onBuyClicked and setupNumberDetails compare against balance.
     */
    public double totalCost;
    public PlanCardViewHolder planCard;
    public String areaCode;
    public ArrayList dalreMex;
    public String areaName;
    public String freeMinutes;
    public ImageView dropIcon;
    /**
     * Account balance parsed in onBalanceLoaded. Until that runs it is 0.0, so any balance check
     * made earlier treats the account as empty.
     */
    public double balance = 0.0;
    public final ArrayList pricesList = new ArrayList<>();
    public final ArrayList selectedItems = new ArrayList<>();
    public String creditAmount;
    public String loginNumber;
    /**
     * Selected period in months as text, taken from selectedPrice.type ("1", "3", "6" or "12") by
     * startCheckout and passed to the payment dialog as its days value.
     */
    public String pkg_days;
    /**
     * Set by initPricesAdapter when no priced plan can be paid by store product or balance;
     * onBuyClicked then shows only the support dialog.
     */
    public boolean noPlansAvailable;
    public String marketingOfferId;
    /**
     * Checkout total (setup fee plus plan total) set in startCheckout and used as the revenue
     * value in purchase analytics.
     */
    public double priceValue;
    public boolean isWhatsAppNumber;
    /**
     * Both launchers are registered in the constructor because activity result registration has to
     * happen before the activity reaches the started state. The two handlers differ only by
     * selector 0 and 1.
     */
    public final ActivityResultLauncher<Intent> purchaseLauncher;
    public final ActivityResultLauncher<Intent> balanceLauncher;

    /**
     * Sets field defaults and registers the result launchers. pkg_days starts at "1", and
     * priceValue at 0.0 until startCheckout runs.
     */
    public GalteNiaForMobileAndTollFreeNumbersActivity() {
        new ArrayList<>();
        creditAmount = "";
        loginNumber = "";
        pkg_days = "1";
        noPlansAvailable = false;
        marketingOfferId = null;
        priceValue = 0.0;
        isWhatsAppNumber = false;
        purchaseLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new PaymentActivityResultHandler(this, 0));
        balanceLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new PaymentActivityResultHandler(this, 1));
    }

    /**
     * Treats null, the empty string and the literal text "null" in any letter case as missing. For
     * example "NULL" becomes "" while "0" is returned unchanged.
     */
    public static String emptyIfNull(String value) {
        return (value == null || value.isEmpty() || value.equalsIgnoreCase("null")) ? "" : value;
    }

    /**
     * Bottom dialog offering a support contact when no plan can be bought. Its confirm action is
     * an ActionDispatcher built with selector 29.
     */
    public final void showSupportDialog() {
        String message = getString(R.string.contant_support_fro_buy_number);
        String title = getString(R.string.alert);
        String yesBtnText = getString(R.string.menu_support);
        String noBtnText = getString(R.string.cancel);
        ConfirmBottomDialog2 singleBtnsDialog = ConfirmBottomDialog2.newInstance(title, message, yesBtnText, noBtnText, new ActionDispatcher(this, 29));
        FragmentManager fm = getSupportFragmentManager();
        if (!singleBtnsDialog.isVisible())
            singleBtnsDialog.show(fm);
    }

    /**
     * Opens WebsiteActivity with the link and title as extras and uses the fade-in and fade-out
     * animations for the transition.
     */
    public final void openWebsite(String link, String title) {
        Intent intent = new Intent(this, WebsiteActivity.class);
        intent.putExtra("link", link);
        intent.putExtra("title", title);
        startActivity(intent, ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle());
    }

    /**
     * Consumes the numbers response. It attaches the response's discount rates to the area prices,
     * stores plans, numbers, promo terms and payment methods, then either shows the empty state or
     * binds the first number and builds the details. A null data payload leaves the screen as it
     * was.
     */
    public final void onNumbersLoaded(BaseResponse2 response) {
        NumbersResponse data = (NumbersResponse) response.data;
        if (data != null) {

            // The same NumberLocalPrice object is written onto each area price. The loop adds the
            // original objects rather than copies, so area's existing entries carry the rates as
            // well.
            NumberLocalPrice numberLocalPrice = data.discountRates;
            ArrayList subList = new ArrayList();
            ArrayList subscriptionPrices = area.pricesList;
            // A missing price list counts as empty, so area.pricesList ends up as an empty list
            // rather than null.
            if (subscriptionPrices == null)
                subscriptionPrices = new ArrayList();

            for (int a = 0; a < subscriptionPrices.size(); a++) {
                NumberSubscriptionPrice copy = ((NumberSubscriptionPrice) subscriptionPrices.get(a));
                copy.numberLocalPrice = numberLocalPrice;
                subList.add(copy);
            }
            area.pricesList = subList;


            dalreMex = data.dalreMex;
            numbers = data.numbers;
            promoCodeTerms = data.promoCodeTerms;
            // Separate list built from the numbers so that the emptiness check and the
            // first-number lookup read it rather than the response field.
            availableNumbers = new ArrayList(numbers);

            paymentMethods = data.paymentMethods;

            // With no numbers the placeholder shows its image and text, its loading state ends,
            // and the main view stays hidden.
            if (availableNumbers.isEmpty()) {
                String noNumbers = getString(R.string.no_numbers);
                noDataFragment.showImageAndText(R.drawable.no_numbers_available, noNumbers);
                noDataFragment.hideLoading();
                mainView.setVisibility(View.GONE);
            } else {
                mainView.setVisibility(View.GONE);

                // The balance request is created only in this branch, once at least one number
                // exists, and its listener is attached straight after construction.
                BalanceApi deviceInfoApi = new BalanceApi(this);
                deviceInfoApi.listener = new GalteNiaActionListener(this, 3);

                // Only the first available number is shown. bindNumber must run before
                // setupNumberDetails, because the latter reads the phone number, fees, fromTo,
                // creditAmount and supplier that bindNumber sets.
                Number n = (Number) availableNumbers.get(0);
                bindNumber(n);
                smsEnabled = n.getSmsEnabled();
                // The SMS hint is shown only for SMS-enabled numbers outside category 2499. For
                // example, smsEnabled "1" with category 2500 shows it, and smsEnabled "0" hides it
                // whatever the category.
                if (smsEnabled.equals("0")) {
                    hintContainer.setVisibility(View.GONE);
                } else {
                    if (category.getId().equals("2499")) {
                        hintContainer.setVisibility(View.GONE);

                    } else {
                        hintContainer.setVisibility(View.VISIBLE);
                    }
                }
                setupNumberDetails();
            }

            // Runs after setupNumberDetails, so this value is the one left on the badge: "1" in
            // the expired flow, otherwise a random count from 300 to 699 because nextInt(400)
            // yields 0 to 399.
            if (fromTo != null && fromTo.equals("expired")) {
                topActionBar.showImageWithTextBtn(R.drawable.ic_watcher, "1");
            } else {
                Random random = new Random();
                int randomNumber = random.nextInt(400) + 300;
                topActionBar.showImageWithTextBtn(R.drawable.ic_watcher, String.valueOf(randomNumber));
            }

        }
    }

    /**
     * Stores the balance and then either shows the free-trial label or builds the price list,
     * which depends on the balance to enable plans. Double.parseDouble throws on non-numeric text,
     * and nothing here catches it.
     */
    public final void onBalanceLoaded(BalanceResponse data) {
        balance = Double.parseDouble(data.balance);

        // Reset here; startCheckout recomputes it from the setup fee and the plan total.
        totalAmount = 0.00;


        // Both static trial flags must be "1" for the trial label. In that case the price list is
        // not built here at all.
        if (Constants.is_trial_active.equals("1") && Constants.is_trial_selected.equals("1")) {
            buyButton.setText(getString(R.string.start_free_trial));
        } else {
            initPricesAdapter();
        }
        whatsAppNotSupported.setVisibility(View.GONE);
    }

    /**
     * Finishes a store purchase. On success it logs revenue and the period event, clears the saved
     * purchase request and acknowledges the order through offersPresenter. On failure it clears
     * the saved request and shows an alert.
     */
    public final void onPurchaseResult(String orderId, BaseResponse2 result, String productId) {

        if (result.isSuccess()) {

            AdjustUtils.addInAppPurchasesEvent(priceValue, productId);

            // Clearing the trial flag stops the trial label from being chosen again by
            // onBalanceLoaded or setupNumberDetails.
            Constants.is_trial_active = "";
            // Clear the stored purchase request
            SharedPreferences prefs = getSharedPreferences("Buy_SIM_Req", Context.MODE_PRIVATE);
            // Each key is blanked with its own editor and apply call. The failure branch blanks
            // only the first eight of these keys, leaving document_id, local_plan_id and
            // category_id as they were.
            prefs.edit().putString("store_response", "").apply();
            prefs.edit().putString("signature", "").apply();
            prefs.edit().putString("country_id", "").apply();
            prefs.edit().putString("area_code", "").apply();
            prefs.edit().putString("area_name", "").apply();
            prefs.edit().putString("number", "").apply();
            prefs.edit().putString("area_id", "").apply();
            prefs.edit().putString("aditional_data", "").apply();
            prefs.edit().putString("document_id", "").apply();
            prefs.edit().putString("local_plan_id", "").apply();
            prefs.edit().putString("category_id", "").apply();

            // Period events follow selectedPrice.type: 12 annual, 6 biannual, 3 quarterly and 1
            // monthly. Any other type logs no period event, and selectedPrice must be set before
            // this runs.
            int type = selectedPrice.type;
            if (type == 12) {
                EventLogHelper.getInstance().makeAnnualSubscription(priceValue, productId);
            } else if (type == 6) {
                EventLogHelper.getInstance().makeBiannuallySubscription();
            } else if (type == 3) {
                EventLogHelper.getInstance().makeQuarterlySubscription(priceValue, productId);
            } else if (type == 1) {
                EventLogHelper.getInstance().NumberSubscription(priceValue, productId);
            }

            OffersPresenter empty = this.offersPresenter;
            if (empty != null) {
                // The acknowledgement is sent only when the billing presenter exists; the
                // NetworkCore passed in carries the product id and selector 10.
                empty.acknowledgePurchase(orderId, new NetworkCore(this, productId, false, 10));
            }

        } else {
            SharedPreferences prefs = getSharedPreferences("Buy_SIM_Req", Context.MODE_PRIVATE);
            prefs.edit().putString("store_response", "").apply();
            prefs.edit().putString("signature", "").apply();
            prefs.edit().putString("country_id", "").apply();
            prefs.edit().putString("area_code", "").apply();
            prefs.edit().putString("area_name", "").apply();
            prefs.edit().putString("number", "").apply();
            prefs.edit().putString("area_id", "").apply();
            prefs.edit().putString("aditional_data", "").apply();

            GalteNiaForMobileAndTollFreeNumbersActivity activity = this.activityRef;
            // Uses the activity reference stored in onCreate; requireNonNull throws if that
            // assignment has not happened yet.
            Objects.requireNonNull(activity);
            alertDialog(null, new GalteNiaActionListener(activity, 12));
        }
    }

    /**
     * Rebuilds the plan card for the current number and selectedPrice. The local plan list and the
     * second tab bar are shown only when dalreMex has entries. It runs on each plan selection, so
     * a new LocalPlanAdapter replaces the old one every time.
     */
    public final void initLocalPricesAdapter() {

        planCard = new PlanCardViewHolder(rootView, number, selectedPrice);

        // The card is hidden as soon as it is built, and taps on it go to a GalteNiaActionListener
        // with selector 4.
        planCard.hideCard();
        planCard.cardClickListener = new GalteNiaActionListener(this, 4);


        buyButton.setVisibility(View.VISIBLE);
        secondTabBar.setVisibility(View.GONE);

        // With no plans both the list and its title are hidden, and the tab bar stays hidden from
        // the line above.
        if (dalreMex == null || dalreMex.isEmpty()) {
            localPricesRecycler.setVisibility(View.GONE);
            localPricesTitle.setVisibility(View.GONE);
        } else {
            Log.d("DalreMex", "initLocalPricesAdapter DalreMex : =>" + dalreMex);
            secondTabBar.setVisibility(View.VISIBLE);
            LinearLayoutManager lm = new LinearLayoutManager(this);
            localPricesRecycler.setLayoutManager(lm);


            localPricesRecycler.setVisibility(View.VISIBLE);
            localPricesTitle.setVisibility(View.VISIBLE);

            localPlanAdapter = new LocalPlanAdapter(dalreMex);
            localPlanAdapter.planListener = new GalteNiaActionListener(this, 5);
            localPricesRecycler.setAdapter(localPlanAdapter);
        }

    }

    /**
     * Works out the product id, the total and the button label for the chosen price. Type 1, 3, 6
     * or 12 picks the period; when the price carries a local plan, that plan's period SKU replaces
     * currentProductId and its period price is added. Example: type 3, discountPrice "4.99" and a
     * plan with quarterlyPrice 10.0 give totalPrice 14.99.
     */
    public final void initPriceInButton(NumberSubscriptionPrice selected) {
        double regestrationFee = 0;

        // Unknown types keep the monthly label and the product id already stored on the price.
        String time = getString(R.string.monthly);
        currentProductId = selected.productId;
        android.util.Log.d("DalreMex", "initPriceInButton: " + dalreMex);
        double localPlanPrice = 0.00;

        int type = selected.type;
        if (type == 1) {
            if (selected.dalreMexForNumber != null) {
                currentProductId = selected.dalreMexForNumber.planSku.monthly;
                localPlanPrice = selected.dalreMexForNumber.price.monthlyPrice;
                selectedLocalPlan = selected.dalreMexForNumber;
            }
            time = getString(R.string.monthly);
        } else if (type == 3) {
            if (selected.dalreMexForNumber != null) {
                currentProductId = selected.dalreMexForNumber.planSku.quarterly;
                localPlanPrice = selected.dalreMexForNumber.price.quarterlyPrice;
                selectedLocalPlan = selected.dalreMexForNumber;
            }
            time = getString(R.string.quarterly);
        } else if (type == 6) {
            if (selected.dalreMexForNumber != null) {
                currentProductId = selected.dalreMexForNumber.planSku.biannually;
                localPlanPrice = selected.dalreMexForNumber.price.biannualPrice;
                selectedLocalPlan = selected.dalreMexForNumber;
            }
            time = getString(R.string.biannually);
        } else if (type == 12) {
            if (selected.dalreMexForNumber != null) {
                currentProductId = selected.dalreMexForNumber.planSku.annually;
                localPlanPrice = selected.dalreMexForNumber.price.annuallyPrice;
                selectedLocalPlan = selected.dalreMexForNumber;
            }
            time = getString(R.string.yearly);
        }

        android.util.Log.d("DalreMex", "initPriceInButton currentSelected_product_id: " + currentProductId);
        try {
            // An unparsable discount price leaves the fee at 0, so the total becomes the plan
            // price alone, or 0.0 without a plan.
            regestrationFee = Double.parseDouble(selected.discountPrice);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        totalPrice = regestrationFee + localPlanPrice;

        // Locale.ENGLISH keeps "." as the decimal separator, so the Double.parseDouble calls below
        // read the text back correctly under any device locale.
        String price = String.format(Locale.ENGLISH, "%.2f", totalPrice);

        String simText = "€" + ArabicTextUtils.formatPrice(Double.parseDouble(price));

        // Arabic layouts put the euro sign after the formatted amount instead of before it.
        if (LanguageUtils.getInstance().isArabic()) {
            try {
                simText = ArabicTextUtils.formatPrice(Double.parseDouble(price)) + "€";
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Rounded to two decimals through the formatted text, so a total of 14.999 becomes "15.00"
        // and then 15.0.
        buyPrice = Double.parseDouble(price);
        String buyText = getString(R.string.buy_package) + " " + simText + "/" + time;
        buyButton.setText(buyText);
    }

    /**
     * Builds the subscription price list. On the second tab every area price is paired with every
     * local plan, so 3 prices and 2 plans give 6 copied rows. On the first tab the plans are
     * stripped and the prices are shown as they are. It also assigns store product ids and enabled
     * flags and sets noPlansAvailable.
     */
    public final void initPricesAdapter() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        pricesRecyclerView.setLayoutManager(layoutManager);

        ArrayList subscriptionPrices = area.pricesList;

        if (subscriptionPrices == null)
            subscriptionPrices = new ArrayList();

        ArrayList subscriptionPricesWithLocalPlane = new ArrayList();

        // The second-tab branch reads dalreMex.size(), so it needs the plan list from the numbers
        // response to be present.
        if (tabsBar.isSecondTabSelected) {
            for (int a = 0; a < subscriptionPrices.size(); a++) {
                NumberSubscriptionPrice localPrice = (NumberSubscriptionPrice) subscriptionPrices.get(a);
                for (int b = 0; b < dalreMex.size(); b++) {
                    DalreMexForNumber b_localPlanForNumber = (DalreMexForNumber) dalreMex.get(b);
                    // The plan is set on the shared price before copy(), so each copy keeps its
                    // own plan while the original ends up holding the last plan in the list.
                    localPrice.dalreMexForNumber = b_localPlanForNumber;
                    try {
                        // When copying fails, that price and plan pair is skipped and the
                        // remaining rows are still built.
                        subscriptionPricesWithLocalPlane.add(localPrice.copy());
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {

            for (int a = 0; a < subscriptionPrices.size(); a++) {
                NumberSubscriptionPrice localPrice = (NumberSubscriptionPrice) subscriptionPrices.get(a);
                // Plans are removed from the originals so that prices reused from an earlier
                // second-tab pass no longer carry one.
                localPrice.dalreMexForNumber = null;
            }
            subscriptionPricesWithLocalPlane.addAll(subscriptionPrices);
        }

        // Stays true only while no priced plan can be paid by store product or balance
        boolean isDisabled = true;
        // This loop runs over the original area prices, not the paired rows, so product ids and
        // enabled flags are written onto the originals.
        for (int a = 0; a < subscriptionPrices.size(); a++) {
            NumberSubscriptionPrice price = (NumberSubscriptionPrice) subscriptionPrices.get(a);

            String text = price.discountPrice;
            // Missing, empty or "0" prices are skipped: they get no product id, their enabled flag
            // is left alone, and they cannot clear isDisabled.
            if (text == null || text.isEmpty() || text.equals("0")) {
                continue;
            }
            // Unknown types fall back to the biannual product id; known types pick the id for
            // their own period.
            String product_id = number.productIdBiannually;
            int type = price.type;
            if (type == 1) {
                product_id = number.getAndroidProductId();
            } else if (type == 3) {
                product_id = number.productIdQuarterly;
            } else if (type == 6) {
                product_id = number.productIdBiannually;
            } else if (type == 12) {
                product_id = number.getAndroidProductIdYearly();
            }

            price.productId = product_id;


            // A product id counts as a store product only if it is non-empty and not the literal
            // "null".
            boolean product = product_id != null && !product_id.isEmpty()
                    && !product_id.equalsIgnoreCase("null");

            double price_value = 0.00;
            try {
                price_value = Double.parseDouble(text);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // The plan must cover the setup fee too. For example, setupFeeAmount 5.0 and price
            // "9.99" need a balance of 14.99, so a balance of 10.0 enables the plan only if it has
            // a store product id.
            double b = setupFeeAmount + price_value;

            boolean balance_valid = this.balance >= b;

            boolean available = product || balance_valid;
            if (available) {
                isDisabled = false;
            }
            // When the payment methods allow card payment, every priced plan is selectable even if
            // it is neither affordable nor tied to a store product.
            if (paymentMethods != null && paymentMethods.stripe) {
                price.enabled = true;
            } else {
                price.enabled = available;
            }
        }


        // With no payable plan the button shows the support text and the tab bar is hidden;
        // onBuyClicked later reads noPlansAvailable and opens the support dialog.
        if (isDisabled) {
            noPlansAvailable = true;
            String textToDisplay = getString(R.string.no_id_contact_support);
            buyButton.setText(textToDisplay);

            secondTabBar.setVisibility(View.GONE);
        }

        // Runner built with selector 9 over the same rows the adapter displays.
        MultiTaskRunner runner0 = new MultiTaskRunner(9, this, subscriptionPricesWithLocalPlane);

        android.util.Log.d("PricesWithLocalPlane", "initPricesAdapter: subscriptionPricesWithLocalPlane -->" + subscriptionPricesWithLocalPlane.size());

        // The adapter gets the paired or plain rows, the ComponentContext created in
        // setupNumberDetails, the country, the category id and the area's custom offer. Row
        // selection goes to a GalteNiaActionListener with selector 1.
        pricesAdapter = new PriceListAdapter(subscriptionPricesWithLocalPlane, componentContext, country, category.getId(), true, runner0, false, "0", area.customOffer);
        pricesAdapter.selectionListener = new GalteNiaActionListener(this, 1);
        pricesRecyclerView.setAdapter(pricesAdapter);
    }

    /**
     * Logs a completed purchase and shows the matching success message. The payment method maps to
     * an analytics name, and card and StartButton payments also add a delivery-time note. Which
     * message is shown depends on whether a local plan was bought, whether docsRequired is "1",
     * and whether any plans exist.
     */
    public final void onPurchaseComplete(String orderId, PaymentMethod2 method) {
        EventLogHelper.getInstance().buyNumber(orderId, priceValue);


        String payment_method = "";

        if (method == PaymentMethod2.NumeroMoney) {
            payment_method = "numero_money";
        }
        if (method == PaymentMethod2.GooglePay) {
            payment_method = "google_play";
        }

        String note = "";
        if (method == PaymentMethod2.Strip) {
            note = getString(R.string.note_your_number_will_be_added_within_60_seconds);
            payment_method = "credit_card";
        }
        if (method == PaymentMethod2.StartButton) {
            note = getString(R.string.note_your_number_will_be_added_within_a_maximum_of_one_hour);
            payment_method = "StartButton";
        }

        // Only a yes or no flag is logged: "yes" when the selected local plan has an id, otherwise
        // "no".
        String localPlanId = selectedLocalPlan != null && selectedLocalPlan.id != null ? selectedLocalPlan.id : "";
        if (localPlanId.isEmpty()) {
            localPlanId = "no";
        } else {
            localPlanId = "yes";
        }
        String event_name = "";
        // A failure inside getEventName is swallowed so that logging continues with an empty event
        // name.
        try {
            event_name = getEventName(categoryId);
        } catch (Exception e) {

        }
        // Falls back to the lower-cased country name when no ISO code is set; for example, a name
        // of "Spain" gives "spain".
        String rawIso = country.isoCode != null && !country.isoCode.isEmpty() ? country.isoCode : country.name.toLowerCase();
        String simType = "";
        try {
            // Period text for analytics: type 1 gives "1 month" and type 3 gives "3 months". A
            // missing selection leaves it empty.
            simType = selectedPrice.type == 1 ? (selectedPrice.type + " month") : (selectedPrice.type + " months");
        } catch (Exception e) {

        }

        String withDocument = documentId != null ? "yes" : "no";

        // WhatsApp numbers report the plan's discount price; other numbers report the rounded
        // button amount in buyPrice.
        if (isWhatsAppNumber) {
            EventLogHelper.getInstance().buyPhoneNumber(event_name, rawIso, simType, localPlanId, withDocument, String.valueOf(selectedPrice.discountPrice), payment_method);
        } else {
            EventLogHelper.getInstance().buyPhoneNumber(event_name, rawIso, simType, localPlanId, withDocument, String.valueOf(buyPrice), payment_method);
        }


        // The plus sign is dropped for the number events, so "+3412345" is logged as "3412345".
        String mobileNumber = phoneNumber.replace("+", "");
        String category_Id = "";
        try {
            category_Id = category.getId();
        } catch (Exception e) {
            e.printStackTrace();
            category_Id = "";
        }

        // Category 2500 logs a mobile-number purchase and category 2499 a toll-free purchase;
        // other categories log neither.
        if (category_Id.equals("2500")) {
            EventLogHelper.getInstance().buyMobileNumber(mobileNumber, priceValue, orderId);
        } else if (category_Id.equals("2499")) {
            EventLogHelper.getInstance().buyTollFreeNumber(mobileNumber, priceValue, orderId);
        }
        // The new-number event is logged for every source except the expired flow.
        if (fromTo == null || !fromTo.equals("expired")) {
            EventLogHelper.getInstance().buyNewNumber(orderId, priceValue);
        }


        String phone_number = phoneNumber.replace("+", "");
        String title = getString(R.string.purchase_successfully_);
        String supportInfo = "";

        // A blank line separates the delivery note from the text before it, and only when a note
        // exists.
        if (!note.isEmpty()) {
            note = "\n\n" + note;
        }

        // When a local plan was bought, the success dialog adds the document instructions if
        // docsRequired is "1"; otherwise it shows the plan message. In both cases the delivery
        // note is appended.
        if (selectedLocalPlan != null) {
            if (docsRequired.equals("1")) {
                supportInfo = getString(R.string.congratulations) + "\n" + getString(R.string.requer_doc_txt_1, phone_number) + "\n\n" + getString(R.string.requer_doc_txt_2) + "\n\n" + getString(R.string.requer_doc_txt_3) + note;
            } else {
                supportInfo = getString(R.string.you_just_purchased_local_plan) + note;
            }
            showMessageDialog(title, supportInfo, R.drawable.success, new GalteNiaActionListener(this, 2), new DialogDismissListener(this, 12));
        } else {
            MultiTypeDelegate delegate2 = new MultiTypeDelegate(this, 7);
            // When plans exist but none was bought, a non-cancelable BuyNumberWithoutPlanDialog is
            // shown with the document text (if required) and the note. A failure while showing it
            // is only printed.
            if (dalreMex != null && !dalreMex.isEmpty()) {
                String message = docsRequired.equals("1") ? (getString(R.string.requer_doc_txt_2) + "\n\n" + getString(R.string.requer_doc_txt_3)) : "";
                message += note;


                try {
                    buyNumberDialog = BuyNumberWithoutPlanDialog.newInstance(message, phone_number, delegate2);
                    buyNumberDialog.setCancelable(false);
                    FragmentManager fm = getSupportFragmentManager();
                    if (!buyNumberDialog.isVisible())
                        buyNumberDialog.show(fm);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                // When no plans exist at all, the message is the congratulations text, extended
                // with the document instructions if required.
                String congratulations = getString(R.string.congratulations) + "\n" + getString(R.string.requer_doc_txt_1, phone_number);
                String message = docsRequired.equals("1") ? (congratulations + "\n\n" + getString(R.string.requer_doc_txt_2) + "\n\n" + getString(R.string.requer_doc_txt_3)) : congratulations;

                String noteMessage = message + note;


                showMessageDialog(title, noteMessage, R.drawable.success, new GalteNiaActionListener(this, 2), new DialogDismissListener(this, 12));

            }
        }

    }

    /**
     * Configures the details view from the fields bindNumber filled: watcher badge, terms periods,
     * credit row, analytics, toll-free prices or free-minute text, title, receiving cost, billing
     * presenter, fees, buy button and click handlers. It ends by creating the ComponentContext
     * that initPricesAdapter passes to the price adapter.
     */
    public final void setupNumberDetails() {

        // The free-minutes value is inserted into the localized "comes with" text.
        String freeMin = getString(R.string.comes_with, freeMinutes);
        ArrayList incomingPriceLabels = new ArrayList();

        try {
            if (supplier.equals("localDIDs")) {
                localNumbersView.setVisibility(View.VISIBLE);
            } else {
                localNumbersView.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {

        }

        // Same badge rule as in onNumbersLoaded, which redraws the badge after this method
        // returns.
        if (fromTo.equals("expired")) {
            topActionBar.showImageWithTextBtn(R.drawable.ic_watcher, "1");
        } else {
            Random random = new Random();
            int randomNumber = random.nextInt(400) + 300;
            topActionBar.showImageWithTextBtn(R.drawable.ic_watcher, String.valueOf(randomNumber));
        }

        termsContainerRoot = findViewById(R.id.subscription_terms_container_root);



        // The terms view lists a period for each price of type 1, 3 or 12; type 6 adds nothing. An
        // empty or missing list falls back to Monthly alone.
        ArrayList subList = area.pricesList;
        if (subList != null && !subList.isEmpty()) {
            for (int a = 0; a < subList.size(); a++) {
                NumberSubscriptionPrice copy = (NumberSubscriptionPrice) subList.get(a);
                int type = copy.type;

                if (type == 1) {
                    BillingPeriod monthly = BillingPeriod.Monthly;
                    incomingPriceLabels.add(monthly);
                } else if (type == 3) {
                    BillingPeriod quarterly = BillingPeriod.Quarterly;
                    incomingPriceLabels.add(quarterly);
                } else if (type == 12) {
                    BillingPeriod yearly = BillingPeriod.Yearly;
                    incomingPriceLabels.add(yearly);
                }
            }
        } else {
            BillingPeriod monthly = BillingPeriod.Monthly;
            incomingPriceLabels.add(monthly);
        }

        // The terms view gets the collected periods and whether the screen was opened from
        // "Offers".
        new SubscriptionTermsView(termsContainerRoot, incomingPriceLabels, fromTo.equals("Offers"));


        // The credit row is hidden only when the monthly credit is exactly "0".
        if (creditAmount.equals("0")) {
            creditLayout.setVisibility(View.GONE);
        } else {
            creditLayout.setVisibility(View.VISIBLE);
        }

        // Category-specific view events, then the generic checkout event. Any failure here, such
        // as a missing country, is printed and the setup continues.
        categoryId = "";
        try {
            categoryId = (category != null && category.getId() != null) ? category.getId() : "";
            if (categoryId.equals("2500")) {
                EventLogHelper.getInstance().view_mobile_num_checkout_page();
                EventLogHelper.getInstance().view_mobile_num_page();

            } else if (categoryId.equals("2499")) {
                EventLogHelper.getInstance().view_toll_free_num_checkout_page();
                EventLogHelper.getInstance().view_toll_free_num_page();
            }
            EventLogHelper.getInstance().view_buy_num_checkout_page();

            if (categoryId != null && !categoryId.isEmpty()) {
                EventLogHelper.getInstance().viewPhoneNumberDetails(getEventName(categoryId), country.isoCode != null && !country.isoCode.isEmpty() ? country.isoCode : country.name.toLowerCase());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Categories other than 2499 show the free-minutes text. Toll-free numbers instead show a
        // price table built from the number's toll-free prices.
        if (!categoryId.equals("2499")) {
            tollFreeContainer.setVisibility(View.GONE);
            messageText.setVisibility(View.VISIBLE);

            OfferFormatter.applyText(new StringBuilder(""), freeMin, messageText);
        } else {
            tollFreeContainer.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.GONE);
            TollFreePriceHolder pricesController = new TollFreePriceHolder(tollFreeContainer);
            pricesController.bind(country.name, tollFreePrices, false);
        }

        // Builds the title. Category 2500 with name "Mobile", country "Spain" and area "Madrid"
        // gives "Mobile - Spain - Madrid"; other categories drop the prefix. areaName itself is
        // rewritten with its leading " - ".
        String category_prefix = (category != null && (categoryId.equals("2500") || categoryId.equals("2499")) && category.getName() != null && !category.getName().equalsIgnoreCase("null")) ? (category.getName() + " - ") : "";
        areaName = (areaName != null && !areaName.isEmpty() && !areaName.equalsIgnoreCase("null")) ? (" - " + areaName) : ((area != null && area.getName() != null && !area.getName().isEmpty() && !area.getName().equalsIgnoreCase("null")) ? (" - " + area.getName()) : "");

        displayTitle = category_prefix + country.name + "" + areaName;

        // The receiving-cost line is hidden only when the value is the literal "null"; otherwise
        // the value is inserted into the localized text.
        if (receivingCost.equals("null")) {
            receivingCostText.setVisibility(View.GONE);
        } else {
            receivingCostText.setVisibility(View.VISIBLE);


            String displayedText = getString(R.string.receiceing_cost, receivingCost);
            receivingCostText.setText(displayedText);

        }

        fromLayout.equals("expired");

        priceText.setText("€" + creditAmount);

        phoneNumber.replace("+", "");

        // The billing presenter is created here. Purchase updates go to selector 6 and other
        // events to selector 7, and the billing manager is given the phone number.
        offersPresenter = new OffersPresenter(this, PageSource.EGalteNia);
        offersPresenter.setPurchaseListener(new GalteNiaActionListener(this, 6));
        offersPresenter.listener = new GalteNiaActionListener(this, 7);
        BillingManager billingManager = offersPresenter.billingHelper;
        if (billingManager != null) {
            billingManager.mobileNumber = phoneNumber;
        }


        // A fee that fails to parse keeps its earlier value, which is 0.0 on the first pass.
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

            // With no price selected yet, the label uses setup plus monthly fee rounded to whole
            // euros; for example, 4.5 + 9.99 = 14.49 shows "€14".
            if (selectedPrice != null) {
                initPriceInButton(selectedPrice);
            } else {
                try {
                    totalCost = (setupFeeAmount + monthlyFeeAmount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (Constants.is_trial_active.equals("1") && Constants.is_trial_selected.equals("1")) {
                    buyButton.setText(getString(R.string.start_free_trial));

                } else {
                    buyPrice = totalCost;
                    buyButton.setText(getString(R.string.buy_package) + " €" + String.format(Locale.ENGLISH, "%.0f", totalCost) + "   " + getString(R.string.monthly));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // A zero setup fee always shows the button. Otherwise it is hidden while balance is below
        // totalCost, and balance may still be 0.0 at this point.
        if (setupFeeAmount == 0) {
            buyButton.setVisibility(View.VISIBLE);
        } else {

            if (balance < totalCost) {
                buyButton.setVisibility(View.GONE);
            } else {
                buyButton.setVisibility(View.VISIBLE);
            }
        }

        // Terms, privacy and buy taps go to DetailsClickHandler with selectors 1, 2 and 3.
        termsText.setOnClickListener(new DetailsClickHandler(this, 1));
        privacyText.setOnClickListener(new DetailsClickHandler(this, 2));
        buyButton.setOnClickListener(new DetailsClickHandler(this, 3));


        new NumberSummaryViewHolder(categoryId, rootView, smsEnabled, whatsAppEnabled, voiceEnabled);

        // The context carries the masked number, the feature flags, the title and the root view,
        // and initPricesAdapter hands it to each price row.
        componentContext = new ComponentContext(number.getHiddenPhoneNumber(), smsEnabled, whatsAppEnabled, voiceEnabled, displayTitle, rootView);

    }

    /**
     * Handles a plan choice. A null choice is ignored; otherwise it stores the price, logs the
     * plan view, updates the button total and rebuilds the local plan list. When there are no
     * plans the local plan adapter is null, and the try only prints the resulting exception.
     */
    public final void onSubscriptionPlanSelected(NumberSubscriptionPrice price) {
        if (price == null) {
            return;
        }
        this.selectedPrice = price;
        CleverTapEventLogHelper.getInstance().viewPhoneNumberSubsPlanPage(category != null ? category.getName() : null, country != null ? country.name : null, price.dalreMexForNumber != null);
        initPriceInButton(this.selectedPrice);

        try {
            initLocalPricesAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            localPlanAdapter.subscription = this.selectedPrice;
            localPlanAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Works out the checkout total and the payment methods on offer, then opens PayOptionDialog.
     * Example: setupFeeAmount 0 and totalPrice 14.99 give 14.99; a balance of 20 adds NumeroMoney,
     * and a currentProductId of "sku" adds StorePlay. selectedPrice must be set before this runs.
     */
    public final void startCheckout() {

        if (category != null) {
            category.getId();
        }
        pkg_days = String.valueOf(selectedPrice.type);
        totalAmount = setupFeeAmount + totalPrice;
        boolean success_balance = balance >= totalAmount;
        boolean success_storePlay = currentProductId != null && !currentProductId.equalsIgnoreCase("null") && !currentProductId.isEmpty();
        priceValue = totalAmount;

        ArrayList allowedMethods = new ArrayList();
        // Card and StartButton methods come from the server's payment flags and are listed before
        // the store and balance methods.
        if (paymentMethods != null && paymentMethods.stripe) {
            allowedMethods.add(PaymentMethod2.Strip);
        }
        if (paymentMethods != null && paymentMethods.startbutton) {
            allowedMethods.add(PaymentMethod2.StartButton);
        }

        if (success_storePlay)
            allowedMethods.add(PaymentMethod2.StorePlay);
        if (success_balance)
            allowedMethods.add(PaymentMethod2.NumeroMoney);

        // Text of the euro total, for example 14.99 becomes "14.99". It is also the fallback local
        // price when no local price data exists for the period.
        String europe_price = String.valueOf(priceValue);
        String local_price = europe_price;
        // The currency defaults to EUR. The number's local price for the matching period replaces
        // the amount, and an unmatched type keeps the euro amount.
        String local_currency = number.localCurrency != null ? number.localCurrency : "EUR";
        NumberLocalPrice localPrice = number.localPrice;
        if (localPrice != null) {
            int type = selectedPrice.type;
            if (type == 12) {
                local_price = localPrice.yearly;
            } else if (type == 6) {
                local_price = localPrice.biannually;
            } else if (type == 3) {
                local_price = localPrice.quarterly;
            } else if (type == 1) {
                local_price = localPrice.monthly;
            }

        }

        // A selected local plan overrides the currency and, when it has local price data, the
        // amount for the period.
        if (selectedLocalPlan != null) {
            local_currency = selectedLocalPlan.localCurrency;
            NumberLocalPrice localPrice1 = selectedLocalPlan.numberLocalPrice;
            if (localPrice1 != null) {
                int type = selectedPrice.type;
                if (type == 12) {
                    local_price = localPrice1.yearly;
                } else if (type == 6) {
                    local_price = localPrice1.biannually;
                } else if (type == 3) {
                    local_price = localPrice1.quarterly;
                } else if (type == 1) {
                    local_price = localPrice1.monthly;
                }

            }
        }

        PriceDetails priceDetails = new PriceDetails();
        priceDetails.europePrice = europe_price;
        priceDetails.localPrice = local_price;
        priceDetails.localCurrency = local_currency;
        if (!category.getId().equals("2499")) {
            category.getId().equals("2500");
        }
        String marketingPromoId = selectedLocalPlan != null ? selectedLocalPlan.id : null;

        // Opens the subscription payment dialog with the allowed methods, the prices, the promo
        // terms and the country id.
        payOptionDialog = PayOptionDialog.newInstanceWithTerms(allowedMethods, priceDetails, null, false, OfferCategory.PhonNumbers, promoCodeTerms, PackageType.Subscription_With_Just_emil, countryId);

        payOptionDialog.days = pkg_days;
        // The payment result goes to a MultiTypeHolder built with selector 10 and the euro price
        // text.
        payOptionDialog.paymentListener = new MultiTypeHolder(10, this, europe_price);

        if (!payOptionDialog.isVisible()) {
            payOptionDialog.show(getSupportFragmentManager());
        }

    }

    /**
     * Logs the checkout click and then branches. With no payable plan it shows support. With a
     * zero setup fee it either asks an unverified user to confirm the login number or loads the
     * subscription details. Otherwise it compares balance with totalCost.
     */
    public final void onBuyClicked() {
        CleverTapEventLogHelper.getInstance().clickPhoneNumberBuyButton(category.getName(), country.name, ArabicTextUtils.getPeriodKey(this.selectedPrice), docDataRequired);
        String message = "";
        String localPlanId = selectedLocalPlan != null && selectedLocalPlan.id != null ? selectedLocalPlan.id : "";
        String hasLocalPlan = !localPlanId.isEmpty() ? "yes" : "no";
        try {
            String eventName = getEventName(categoryId);
            String iso = country.isoCode;
            String rawIso = iso == null || iso.isEmpty() ? country.name.toLowerCase() : iso;
            String period;
            if (selectedPrice != null) {
                int type = selectedPrice.type;
                period = type == 1 ? (type + " month") : (type + " months");
            } else {
                period = "";
            }
            String withDocument = documentId != null ? "yes" : "no";
            EventLogHelper.getInstance().checkoutPhoneNumberPurchase(eventName, rawIso, period, hasLocalPlan, withDocument, String.valueOf(buyPrice));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // noPlansAvailable takes priority over both fee branches, so support is offered even when
        // the setup fee is zero.
        if (noPlansAvailable) {
            showSupportDialog();
        } else if (setupFeeAmount == 0.0) {
            if (!NumeroPrefsManager.getInstance().isVerified()) {
                loginNumber = NumeroPrefsManager.getInstance().getLoginNumber();
                String confirmMessage = getString(R.string.use_numbers_confirme_msg);
                ConfirmDialogFragment confirmDialog = ConfirmDialogFragment.newInstance(loginNumber, confirmMessage);
                confirmDialog.listener = new NumberConfirmListener(this, 4);
                if (!confirmDialog.isVisible()) {
                    confirmDialog.show(getSupportFragmentManager());
                }
            } else {
                loadSubscriptionDetails();
            }
        } else {
            // Both texts ask to buy credit: an exact 0.0 balance gets the empty-balance message,
            // and any other shortfall states the current balance.
            if (balance < totalCost) {
                if (balance == 0.0) {
                    message = "Your Current Balance is \u20ac 0 \nMake sure you have enough credit to make this purchase. \nBuy more credit?";
                } else if (balance < totalCost) {
                    message = "Your Current Balance is \u20ac " + balance
                            + "\nIt is not enough to make this purchase. \nBuy more credit?";
                }
                String yesText = getString(R.string.yes);
                String cancelText = getString(R.string.cancel);
                BuyCreditListener buyCreditListener = new BuyCreditListener(this, 0);
                ConfirmationDialog2.DialogBuilder builder = ConfirmationDialog2.withMessage(message);
                builder.title = getString(R.string.alert);
                builder.iconResId = R.drawable.alert_img_3;
                builder.positiveText = yesText;
                builder.backgroundResId = R.drawable.dialog_confirm_btn_blue;
                builder.negativeText = cancelText;
                builder.listener = buyCreditListener;
                builder.build().show(getSupportFragmentManager());
            } else {
                String buyMessage = getString(R.string.do_you_want_to_buy) + " \u20ac" + this.totalCost + ".";
                String yesText = getString(R.string.yes);
                String cancelText = getString(R.string.cancel);
                ConfirmationDialog2.DialogBuilder builder = ConfirmationDialog2.withMessage(buyMessage);
                builder.title = getString(R.string.alert);
                builder.iconResId = R.drawable.alert_img_3;
                builder.positiveText = yesText;
                builder.backgroundResId = R.drawable.dialog_confirm_btn_blue;
                builder.negativeText = cancelText;
                builder.build().show(getSupportFragmentManager());
            }
        }
    }

    /**
     * Forwards results to the callback manager created in onCreate, then replaces a null
     * currentProductId with "" while the billing presenter exists.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CallbackManagerImpl rh = this.activityResultHandler;
        if (rh != null) {
            rh.onActivityResult(requestCode, resultCode, data);
        }
        OffersPresenter result = this.offersPresenter;
        String current = this.currentProductId;
        if (result != null) {
            if (current == null) {
                this.currentProductId = "";
            }
        }
    }

    /**
     * Clears the adapter's selection first. The expired flow finishes the activity directly; every
     * other flow uses the default back behavior.
     */
    @Override
    public final void onBackPressed() {
        if (pricesAdapter != null) {
            pricesAdapter.clearSelection();
        }


        if (fromTo != null && fromTo.equals("expired")) {
            finish();
        } else {

            if (docDataRequired) {
                super.onBackPressed();
            } else {
                super.onBackPressed();
            }

        }
    }

    /**
     * Toggles the subscription terms panel and swaps the drop icon. Taps on the other views
     * registered with this listener do nothing here.
     */
    @Override
    public void onClick(View v) {

        if (v == subscriptionTermsBtn) {
            if (subscriptionTermsContainer.getVisibility() == View.VISIBLE) {
                dropIcon.setImageResource(R.drawable.ic_drop_menu);
                subscriptionTermsContainer.setVisibility(View.GONE);
            } else {
                dropIcon.setImageResource(R.drawable.ic_drop_menu_close);
                subscriptionTermsContainer.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Builds the tab bar and fragments, binds the views, and reads the country, category and area
     * from the intent. When a connection exists it creates the numbers request; it then loads
     * preferences and creates the payment presenter.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sim_number_details_for_mobile_tollfree);

        activityRef = this;

        TabsBarWithIcons.TabsData tabsData = new TabsBarWithIcons.TabsData();
        String numberOnly = getString(R.string.number_only);
        String numberCalls = getString(R.string.number_calls);

        tabsData.firstTabTitle = numberOnly;
        tabsData.secondTabTitle = numberCalls;

        tabsBar = TabsBarWithIcons.newInstance(tabsData);
        tabsBar.listener = new GalteNiaStateListener(this);
        secondTabBar = findViewById(R.id.second_tabBar);
        // The tab bar fragment is placed into the second_tabBar container and kept hidden until
        // local plans exist.
        switchContent(tabsBar, secondTabBar.getId(), false);
        secondTabBar.setVisibility(View.GONE);

        topActionBar = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        noDataFragment = (MessagePlaceHolderFragment) getSupportFragmentManager().findFragmentById(R.id.no_data_fragment);
        topActionBar.setTitle(getString(R.string.subscription_plans));
        topActionBar.setTitleToBold();
        if (topActionBar != null) {
            topActionBar.setOnBackClickListener(new GalteNiaActionListener(this, 0));
            topActionBar.transparentBg();
        }

        // Progress dialog built with the "please wait" text, dismissed in onDestroy if it is still
        // showing.
        loadingDialog = LoadingDialogFactory.createProgressDialog(activityRef, activityRef.getString(R.string.please_wait));
        rootView = findViewById(R.id.root);
        ImageView closeHint = (ImageView) findViewById(R.id.close_hint);
        hintContainer = findViewById(R.id.hint_containner);
        closeHint.setOnClickListener(new DetailsClickHandler(this, 0));

        subscribeContainer = findViewById(R.id.subscribe_container);

        mainView = findViewById(R.id.main_view);
        addonContainer = findViewById(R.id.sim_number_details_adon_container);
        addonContainer.setVisibility(View.GONE);
        TextView addonText = (TextView) findViewById(R.id.contact_us_txt);
        contactUsDrop = (ImageView) findViewById(R.id.contact_us_drop);

        localNumbersView = (LinearLayout) findViewById(R.id.local_numbers_views);

        whatsAppNotSupported = findViewById(R.id.don_t_support_whatsapp);
        whatsAppNotSupported.setOnClickListener(this);
        LinearLayout googleFeeContainer = (LinearLayout) findViewById(R.id.google_fee_container);
        contactUsBtn = (LinearLayout) findViewById(R.id.contact_us_Btn);
        contactUsDrop.setVisibility(View.GONE);
        subscriptionTermsBtn = (LinearLayout) findViewById(R.id.subscription_terms_Btn);
        subscriptionTermsContainer = (LinearLayout) findViewById(R.id.subscription_terms_container);

        subscriptionTermsBtn.setOnClickListener(this);

        contactUsBtn.setOnClickListener(this);

        termsText = (TextView) findViewById(R.id.terms);
        privacyText = (TextView) findViewById(R.id.privcy);
        receivingCostText = (TextView) findViewById(R.id.textView27);
        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.avi);
        messageText = (TextView) findViewById(R.id.textView37);
        priceText = (TextView) findViewById(R.id.textView80);
        creditLayout = (LinearLayout) findViewById(R.id.lin_credit);
        buyButton = (Button) findViewById(R.id.buy);
        pricesRecyclerView = (RecyclerView) findViewById(R.id.prices_recyclerView);
        localPricesRecycler = (RecyclerView) findViewById(R.id.local_prices_recyclerView);
        localPricesTitle = (TextView) findViewById(R.id.local_prices_title);
        dropIcon = (ImageView) findViewById(R.id.drop_2);

        tollFreeContainer = (LinearLayout) findViewById(R.id.toll_free_container);

        // The terms and privacy links are underlined by adding the underline flag to their
        // existing paint flags.
        termsText.setPaintFlags(termsText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        privacyText.setPaintFlags(privacyText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        bgReceivingCalls = (TextView) findViewById(R.id.bg_reciving_calls);


        // Callback manager that onActivityResult forwards every result to.
        activityResultHandler = new CallbackManagerImpl();

        AppEventsLogger.newLogger(this);
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("NumeroPrefs", Context.MODE_PRIVATE);
        String category_id = "";
        prefs.getString("token", "");
        prefs.getString("id_client", "");
        prefs.getString("current_balance", "");

        // The numbers are requested only with a connection; the placeholder shows its loading
        // state and the main view stays hidden until data arrives.
        if (noDataFragment.hasInternetConnection()) {
            noDataFragment.showLoading();
            mainView.setVisibility(View.GONE);

            // Failures while reading the parcelled extras are printed, so country, category or
            // area can stay null and be read below.
            try {
                country = getIntent().getParcelableExtra("country");
                android.util.Log.d("country", "toToNextScreen: country >" + country.toString());
                category = getIntent().getParcelableExtra("category");
                area = getIntent().getParcelableExtra("area");
                category_id = category.getId();
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The WhatsApp flag is read only when the extra exists and otherwise keeps its false
            // default.
            if (getIntent().hasExtra("ARG_IsWhatsAppNumber")) {
                isWhatsAppNumber = getIntent().getBooleanExtra("ARG_IsWhatsAppNumber", false);
            }

            // The area must be present here, since its id, code and name are read without a null
            // check.
            String area_id = area.getId();
            String area_code = area.code;
            String area_name = area.getName();


            // The request carries the category, the country id and phone code, and the area
            // details; its result goes to selector 14.
            numbersRequest = new NumbersRequest(this, category_id, country.id, country.getPhoneCode(), area_id, area_code, area_name);
            numbersRequest.callback = new GalteNiaActionListener(this, 14);
        }

        // Preferences load even without a connection, and their result goes to selector 13.
        PrefsHolder.getInstance().load(new GalteNiaActionListener(this, 13));
        PaymentCallback paymentCallback = new PaymentCallback(this);
        paymentHandler = new CalveTroPresenter(this, paymentCallback);
    }

    /**
     * Cancels the pending requests, stops the background executors, ends the billing connection
     * and closes any open dialogs before the base class tears down.
     */
    @Override
    public final void onDestroy() {
        NumbersRequest request = numbersRequest;
        if (request != null) {
            request.cancel();
        }
        try {
            BuyNumberWithoutPlanDialog dialog = buyNumberDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        OffersPresenter offers = this.offersPresenter;
        if (offers != null) {
            offers.endConnection();
        }
        BalanceCallback balanceRequest = subscriptionRequest;
        if (balanceRequest != null) {
            balanceRequest.executor.shutdownNow();
        }
        BackgroundRequest background = backgroundRequest;
        if (background != null) {
            background.executor.shutdownNow();
        }
        Dialog dialog = loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ApiRequest2 intentRequest = this.paymentIntent;
        if (intentRequest != null) {
            intentRequest.cancel();
        }
        ApiRequest2 payment = this.phoneNumberPayment;
        if (payment != null) {
            payment.cancel();
        }
        BuyNumberWithBalanceTask task = this.buyNumberTask;
        if (task != null) {
            task.cancel();
        }
        super.onDestroy();
    }

    /**
     * Sends the subscription request for the current number. The number is sent without "+" only
     * when it contained one, so "+4412" is sent as "4412" and "4412" is sent as "". The price
     * lists are cleared and the loading indicator is shown first.
     */
    public final void loadSubscriptionDetails() {
        String phoneNumber = "";
        if (this.phoneNumber.contains("+")) {
            try {
                phoneNumber = this.phoneNumber.replace("+", "");
            } catch (Exception e) {
                e.printStackTrace();
                phoneNumber = "";
            }
        }
        String additionalData = this.additionalData != null ? this.additionalData : "";
        pricesList.clear();
        selectedItems.clear();
        loadingIndicator.setVisibility(View.VISIBLE);
        String categoryId = (category != null && category.getId() != null) ? category.getId() : "";
        String planId = selectedLocalPlan != null && selectedLocalPlan.id != null ? selectedLocalPlan.id : "";

        // The request carries the country, number, area, extra data, category and local plan id;
        // its result goes to selector 15.
        subscriptionRequest = new BalanceCallback(this, countryId, phoneNumber, areaId, additionalData, categoryId, planId);
        subscriptionRequest.listener = new GalteNiaActionListener(this, 15);
    }

    /**
     * Category 2500 gives the mobile event name and 2499 the toll-free name. Any other category
     * uses the USA special-offers name when isSpecialOffer is set, the special-offers name when
     * fromTo is "Offers", and the all-countries name otherwise.
     */
    public final String getEventName(String categoryId) {
        if (categoryId != null && categoryId.equals("2500")) {
            return TrackEventsConstants.MobileNumbersEventName;
        }
        if (categoryId != null && categoryId.equals("2499")) {
            return TrackEventsConstants.TollFreeNumbersEventName;
        }
        return isSpecialOffer ? TrackEventsConstants.UsaSpecialOffersEventName : (fromTo.equals("Offers") ? TrackEventsConstants.SpecialOffersEventName : TrackEventsConstants.AllCountriesNumbersEventName);
    }

    /**
     * Copies the number's details into fields and takes the area, fee, subscription and country
     * data either from intent extras or from the area and country already loaded.
     */
    public final void bindNumber(Number data) {
        Intent intent = getIntent();
        if (intent.hasExtra("comeFrom")) {
            intent.getStringExtra("comeFrom");
        }
        number = data;
        docsRequired = number.getDocsRequired();
        phoneNumber = number.getNumber();
        freeMinutes = number.getFreeMinutes();
        smsEnabled = number.getSmsEnabled();
        voiceEnabled = number.getVoiceEnabled();
        productId = number.getAndroidProductId();
        yearlyProductId = number.getAndroidProductIdYearly();
        tollFreePrices = number.tollFreePrices;
        receivingCost = number.getPerSMSAfterFreeSMS();
        whatsAppEnabled = number.getWhatsappEnabled();
        creditAmount = number.getMonthlyCredit();
        supplier = number.getSupplier();
        additionalData = number.getAditionalData();
        marketingOfferId = intent.getStringExtra("marketing_offer_id");

        // A product id that is the literal "null" is turned into a real null, so later checks see
        // it as missing.
        if (productId != null && !productId.isEmpty() && productId.equals("null")) {
            productId = null;
        }
        if (yearlyProductId != null && !yearlyProductId.isEmpty() && yearlyProductId.equals("null")) {
            yearlyProductId = null;
        }

        // When "area_code" is present, the area details and fees come from extras and the euro
        // sign is stripped, so "€5" becomes "5"; otherwise they come from area, which is created
        // empty if missing.
        if (intent.hasExtra("area_code")) {
            areaCode = intent.getStringExtra("area_code");
            areaName = intent.getStringExtra("areaName");
            areaId = intent.getStringExtra("areaId");
            setupFee = intent.getStringExtra("setup_fee").replace("€", "");
            monthlyFee = intent.getStringExtra("monthly_fee").replace("€", "");
        } else {
            if (area == null) {
                area = new Area();
            }
            areaCode = area.code;
            areaId = area.getId();
            areaName = area.getName();
            setupFee = area.setupFee;
            monthlyFee = area.price;
        }

        if (intent.hasExtra("subscribtions")) {
            annualSubscription = (SubscriptionPriceAnnually) intent.getParcelableExtra("subscribtions");
        } else {
            annualSubscription = area.subscriptionPriceAnnually;
        }
        if (intent.hasExtra("subscribtionsMonthly")) {
            monthlySubscription = (SubscriptionPriceMonthly) intent.getParcelableExtra("subscribtionsMonthly");
        }
        // Without an annual subscription the yearly product id is cleared, and without a monthly
        // subscription (which only the intent can supply) the monthly id is cleared.
        if (annualSubscription == null) {
            yearlyProductId = null;
        }
        if (monthlySubscription == null) {
            productId = null;
        }

        fromLayout = intent.getStringExtra("fromLayout");

        // The country is built from separate extras only when no parcelled country was read in
        // onCreate.
        if (intent.hasExtra("country_id") && country == null) {
            country = new PhoneNumbersCountry();
            country.id = intent.getStringExtra("country_id");
            country.name = intent.getStringExtra("country_name");
            country.phoneCode = intent.getStringExtra("country_code");
            country.isoCode = intent.getStringExtra("country_iso");
        }
        countryId = country.id;
        fromTo = intent.getStringExtra("fromTo");

        if (intent.hasExtra("Doc_Data_required")) {
            docDataRequired = intent.getBooleanExtra("Doc_Data_required", false);
        }
        if (intent.hasExtra("buy_a_trial")) {
            intent.getBooleanExtra("buy_a_trial", false);
        }
        isSpecialOffer = intent.getBooleanExtra("is_special_offer", false);
        intent.getBooleanExtra("Social_number", false);

        // dalreMex is read before this number's plans are necessarily in place, so the tab bar
        // may be updated again later.
        if (dalreMex != null && !dalreMex.isEmpty()) {
            secondTabBar.setVisibility(View.VISIBLE);
        } else {
            secondTabBar.setVisibility(View.GONE);
        }

        // A parcelled category in the intent replaces the current one; a read failure keeps the
        // old value.
        if (intent.hasExtra("category")) {
            try {
                category = (PhoneNumbersCategory) intent.getParcelableExtra("category");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (intent.hasExtra("documentId")) {
            try {
                documentId = intent.getStringExtra("documentId");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * finishAffinity closes this activity and those below it in the same task, then
     * MyNumbersActivity opens with "from" set to "buyNumber".
     */
    public final void openMyNumbers() {
        finishAffinity();
        Intent activity = new Intent(activityRef, MyNumbersActivity.class);
        activity.putExtra("from", "buyNumber");
        startActivity(activity);
    }
}
