/*
 * Runs the checkout screen for buying a social-media phone number. onCreate wires the views, tab
 * bar, billing presenter and verifier, and then loadData starts SocialMediaNumbersLoader.
 * Callbacks are objects such as GalteNiaListener, each built with this activity and a numeric
 * index, and the public methods below share state through fields rather than arguments.
 * onPriceSelected stores selectedPrice, updateBuyButtonPrice derives selectedProductId, total,
 * totalAmount and totalPrice from it, and requestPurchase reads those to choose between a support
 * dialog, a login confirmation, a balance dialog and requestPurchaseFlow. After payment,
 * onPurchaseComplete blanks the saved request in the Buy_SIM_Req preferences and acknowledges the
 * purchase, and showPurchaseSuccess logs the sale and shows a result dialog.
 */
package numero.velnovan.numbers.details;

import app.bridge3.ActionDispatcher;
import numero.api.ApiRequest2;
import app.ui.click.TollFreePriceHolder;

import app.paymentoptions.PayOptionDialog;
import app.paymentoptions.PaymentMethod2;
import app.velvovio.BillingPeriod;
import app.velvovio.SubscriptionTermsView;
import app.dispatch.MultiTaskRunner;
import listeners.DialogDismissListener;
import app.holder4.TaggedHolder;
import app.model.BaseResponse2;
import galtenia.ActivityResultHandler;
import app.galtenia.dialogs.DalreMexViewHolder;
import app.galtenia.dialogs.PlanCardViewHolder;
import app.galtenia.dialogs.NumberSummaryViewHolder;
import app.galtenia.dialogs.GalteNiaClickListener;
import app.galtenia.dialogs.BuyNumberWithoutPlanDialog;
import app.galtenia.dialogs.GalteNiaListener;
import app.galtenia.dialogs.GalteNiaPaymentCallbacks;
import galtenia.TabSelectionListener;
import app.cyvaria.ConfirmBottomDialog2;
import launchers.TaskLauncher;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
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

import com.facebook.appevents.AppEventsLogger;
import com.facebook.CallbackManager;
import com.zensavan.common.utils.Constants;
import com.zensavan.common.utils.LanguageUtils;
import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.tracking.EventLogHelper;
import com.zensavan.common.utils.tracking.adjust.AdjustUtils;
import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper;
import com.zensavan.common.utils.tracking.events.TrackEventsConstants;
import com.wang.avi.AVLoadingIndicatorView;


import purchase.PurchaseDialogListener;

import buynumber.BalanceCallback;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import jf0.LocalPlanAdapter;
import jf0.PriceListAdapter;

import numero.api.data_packages.promo.PromoCodeTerms;
import numero.base.BaseActivity;
import numero.base.TabsBarWithIcons;
import numero.bean.Area;
import numero.bean.SubscriptionPriceAnnually;
import numero.bean.SubscriptionPriceMonthly;
import numero.bean.app_constants.AppConstants;
import numero.bean.balance.CustomOffer.CallingCustomOffer;
import numero.bean.local_esim.PaymentMethods;
import numero.bean.numbers.PhoneNumbersCategory;
import numero.bean.numbers.PhoneNumbersCountry;
import numero.assistant.callbacks.ConfirmDialogFragment;
import numero.popups.ConfirmationDialog2;
import numero.util.MessagePlaceHolderFragment;
import numero.velnovan.WebsiteActivity;
import numero.velnovan.numbers.countries.CategoryCountriesWithDocuActivity;
import numero.velnovan.numbers.details.prices.DalreMexForNumber;
import numero.velnovan.numbers.details.prices.NumberSubscriptionPrice;
import numero.velnovan.numbers.my_numbers.MyNumbersActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;


import verification.Verifier;

import playbilling.BillingManager;

import app.ui3.LoadingDialogFactory;

import app.core3.ArabicTextUtils;

import zn.ComponentContext;

import socialmedia.numbers.SocialMediaNumbersLoader;

import billing.OffersPresenter;
import billing.PageSource;

import prefs.PrefsHolder;

import formatting.OfferFormatter;

/**
 * onClick below acts only on termsButton and whatsappSupportView; the buy button, the terms and
 * privacy links and the hint close button get GalteNiaClickListener instances with indexes 0 to 3
 * instead.
 */
public class GalteNiaForSocialMediaActivity extends BaseActivity implements View.OnClickListener {

    public final static int DEFAULT_ZERO = 0;
    public View mainView,secondTabBar,hintContainer;
    public  String selectedProductId;
    public RecyclerView pricesRecyclerView,localPricesRecyclerView;
    public TextView priceText,receivingCostText,subtitleText, privacyText, termsText,localPricesTitle,receivingCallsText;
    /**
     * Amount compared with balance and printed in the buy confirmation: setupCost plus
     * recurringCost before a price is chosen, then setupCost plus total once updateBuyButtonPrice
     * runs.
     */
    public double totalPrice;
    public Button buyButton;
    public DalreMexForNumber selectedLocalPlan;
    public LocalPlanAdapter localPlanAdapter;
    public LinearLayout termsButton, contactUsButton, termsContainer,creditLayout,tollFreeContainer,localNumbersLayout;
    public AppConstants appConstants;
    public MessagePlaceHolderFragment placeholderFragment;
    public  TabsBarWithIcons tabsBar;
    public GalteNiaForSocialMediaActivity activityInstance;
    public boolean documentRequired, annualSubscriptionSelected;
    public SubscriptionPriceAnnually annualSubscription;
    public PaymentMethod2 selectedPaymentMethod;
    public String documentId, fromTo, fromLayout;
    public numero.bean.Number number;
    public Area area;
    /**
     * Plan price plus any attached local-plan price for the chosen period, without the setup cost;
     * written by updateBuyButtonPrice.
     */
    public double total;
    public String callInfoText;
    public PhoneNumbersCountry country;
    public PhoneNumbersCategory category;
    public ComponentContext checkoutData;
    public Verifier verifier;
    public OffersPresenter billingManager;
    public String categoryId;
    /**
     * dalreMex holds the local plans offered with the number; when it is non-empty, setupDalreMex
     * shows the second tab bar and the local plan list, and setupPriceList pairs every price with
     * every plan on the second tab.
     */
    public ArrayList subscriptionPrices, dalreMex;
    public NumberSubscriptionPrice selectedPrice;
    public String purchaseId;

    public PayOptionDialog paymentHelper;
    public CallingCustomOffer customOffer;
    public  String phoneNumber;
    public View subscribeContainer,rootView;
    public ImageView dropArrowImage;
    public PromoCodeTerms promoCodeTerms;
    public CallbackManager callbackManager;
    public PaymentMethods paymentMethods;
    public ArrayList offerList;
    public View termsRootView,addonContainer;
    public boolean goToSecondTab = false;
    public TopActionBarFragment topBar;
    public ImageView contactUsDropImage;
    public PriceListAdapter planAdapter;
    /**
     * Set by setupPriceList when no priced plan ends up enabled; requestPurchase then opens the
     * support dialog instead of starting a purchase.
     */
    public boolean noIdAvailable = false;
    public String marketingOfferId = null ;
    /**
     * Boxed copy of total, or of the first totalPrice in bindNumber, sent to analytics as text;
     * String.valueOf turns it into "null" if neither has set it yet.
     */
    public Double totalAmount;

    public PlanCardViewHolder priceHelper ;

    public String loginNumber="" ;
    public AlertDialog progressDialog;
    public AVLoadingIndicatorView loadingIndicator;

    public ApiRequest2 pendingRequestC;
    public BuyNumberWithoutPlanDialog pendingDialog;
    /**
     * Parsed from area.setupFee in bindNumber. Zero sends requestPurchase down the verified or
     * login path; any other value makes it compare balance with totalPrice first.
     */
    public double setupCost = 0.0 ;
    public double recurringCost = 0.0 ;
    /**
     * Compared with totalPrice in bindNumber and requestPurchase, and with each plan's cost plus
     * setupCost in setupPriceList.
     */
    public double balance = 0.0 ;
    public double creditAmount;

    public String sub_plane = "1" ;
    public double purchaseAmount = 0.0 ;
    public View whatsappSupportView ;
    public ApiRequest2 secondaryTask;
    public String category_back_id;
    public String socialMediaId ;
    /**
     * Both launchers are registered in field initializers, so registration happens while the
     * activity is constructed, before it reaches STARTED as the Activity Result API requires; the
     * two handlers differ only by index 0 and 1.
     */
    public final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 0));

    public final ActivityResultLauncher<Intent> secondResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 1));

    public ApiRequest2 pendingRequestD;
    public ApiRequest2 pendingRequestE;
    public BalanceCallback purchaseTask;

    /**
     * show_new_tab adds NEW_TASK and CLEAR_TASK, so the screen starts a fresh task with nothing
     * under it. The "buy" and "Numbers" extras are read back into fromLayout and fromTo by
     * readIntentExtras.
     */
    public static Intent createIntent(Context context, boolean show_new_tab) {
        Intent intent = new Intent(context, GalteNiaForSocialMediaActivity.class);
        if (show_new_tab) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        intent.putExtra("fromLayout", "buy");
        intent.putExtra("fromTo", "Numbers");
        return intent;

    }

    public static void launch(Context context) {
        context.startActivity(createIntent(context, false));
    }

    /**
     * Adds the same two extras as createIntent plus social_media_id, which onCreate reads and
     * loadData hands to the loader; no flags are set, so the screen stacks on the caller's task.
     */
    public static void launchWithSocialMediaId(Context context , String id) {
        Intent intent = new Intent(context, GalteNiaForSocialMediaActivity.class);
        intent.putExtra("fromLayout", "buy");
        intent.putExtra("fromTo", "Numbers");
        intent.putExtra("social_media_id", id);
        context.startActivity(intent);
    }

    /**
     * The key "goToSecodeTab" must keep this exact spelling, because onCreate reads the same key
     * into goToSecondTab and onNumbersLoaded then selects the second tab.
     */
    public static Intent createSecondTabIntent(Context context) {
        Intent intent = new Intent(context, GalteNiaForSocialMediaActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("fromLayout", "buy");
        intent.putExtra("fromTo", "Numbers");
        intent.putExtra("goToSecodeTab", true);
        return intent;

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sim_number_details_for_social);
        activityInstance = this;

        TabsBarWithIcons.TabsData data = new TabsBarWithIcons.TabsData();
        String tab1, tab2;
        tab1 = getString(R.string.number_only);
        tab2 = getString(R.string.number_calls);

        data.firstTabTitle = tab1;
        data.secondTabTitle = tab2;

        tabsBar = TabsBarWithIcons.newInstance(data);
        // Tab changes go to TabSelectionListener; setupPriceList later reads isSecondTabSelected
        // from this same tabsBar to decide how to build the plan rows.
        tabsBar.listener = new TabSelectionListener(this);
        secondTabBar = findViewById(R.id.second_tabBar);
        // The tab bar fragment is attached before its container is hidden. setupDalreMex shows
        // the container only when local plans exist.
        switchContent(tabsBar, secondTabBar.getId(), false);
        secondTabBar.setVisibility(View.GONE);

        placeholderFragment = (MessagePlaceHolderFragment) getSupportFragmentManager().findFragmentById(R.id.no_data_fragment);


        topBar = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        topBar.setTitle(getString(R.string.subscription_plans));
        topBar.setTitleToBold();

        if (topBar != null) {
            topBar.setOnBackClickListener(new GalteNiaListener(this,0));
        }
        whatsappSupportView = findViewById(R.id.don_t_support_whatsapp);
        whatsappSupportView.setOnClickListener(this);
        // A first progress dialog is built here; showPleaseWait replaces it with a new one on
        // every call, and dismissProgress sets the field to null after dismissing.
        progressDialog = LoadingDialogFactory.createProgressDialog(activityInstance, activityInstance.getString(R.string.please_wait));
        rootView = findViewById(R.id.root);
        subscribeContainer = findViewById(R.id.subscribe_container);
        addonContainer = findViewById(R.id.sim_number_details_adon_container);
        addonContainer.setVisibility(View.GONE);
        mainView = findViewById(R.id.main_view);

        TextView contactUsTxt = (TextView) findViewById(R.id.contact_us_txt);
        ImageView closeHint = (ImageView) findViewById(R.id.close_hint);
        hintContainer = findViewById(R.id.hint_containner);

        closeHint.setOnClickListener(new GalteNiaClickListener(this,0));

        contactUsDropImage = (ImageView) findViewById(R.id.contact_us_drop);
        localNumbersLayout = (LinearLayout) findViewById(R.id.local_numbers_views);
        contactUsButton = (LinearLayout) findViewById(R.id.contact_us_Btn);
        contactUsDropImage.setVisibility(View.GONE);

        termsButton = (LinearLayout) findViewById(R.id.subscription_terms_Btn);
        termsContainer = (LinearLayout) findViewById(R.id.subscription_terms_container);
        termsButton.setOnClickListener(this);
        contactUsButton.setOnClickListener(this);

        termsText = (TextView) findViewById(R.id.terms);
        privacyText = (TextView) findViewById(R.id.privcy);
        receivingCostText = (TextView) findViewById(R.id.textView27) ;
        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.avi);
        subtitleText = (TextView) findViewById(R.id.textView37);
        priceText = (TextView) findViewById(R.id.textView80);
        creditLayout = (LinearLayout) findViewById(R.id.lin_credit);
        receivingCallsText = (TextView) findViewById(R.id.bg_reciving_calls);
        buyButton = (Button) findViewById(R.id.buy);
        pricesRecyclerView = (RecyclerView) findViewById(R.id.prices_recyclerView);
        localPricesRecyclerView = (RecyclerView) findViewById(R.id.local_prices_recyclerView);
        localPricesTitle = (TextView) findViewById(R.id.local_prices_title);
        dropArrowImage = (ImageView) findViewById(R.id.drop_2);
        tollFreeContainer = (LinearLayout) findViewById(R.id.toll_free_container);

        termsText.setPaintFlags(termsText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        privacyText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | privacyText.getPaintFlags());

        termsText.setOnClickListener(new GalteNiaClickListener(this,1));

        privacyText.setOnClickListener(new GalteNiaClickListener(this,2));

        buyButton.setOnClickListener(new GalteNiaClickListener(this,3));

        // Without the extra, goToSecondTab keeps its false default and the screen opens on the
        // first tab.
        if(getIntent().hasExtra("goToSecodeTab")){
            goToSecondTab = getIntent().getBooleanExtra("goToSecodeTab",false);
        }

        // onActivityResult forwards every result to this Facebook CallbackManager.
        callbackManager = CallbackManager.Factory.create();

        AppEventsLogger.newLogger(this);
        // The presenter gets GalteNiaListener callbacks 15 and 16 here; onPurchaseComplete later
        // acknowledges purchases through it, and onDestroy ends its connection.
        OffersPresenter billingManager = new OffersPresenter(this, PageSource.EGalteNia);
        this.billingManager = billingManager;
        billingManager.setPurchaseListener(new GalteNiaListener(this,15));

        billingManager.listener = new GalteNiaListener(this,16);
        // Within this class phoneNumber is assigned only in bindNumber, which has not run at this
        // point, so the billing wrapper receives whatever the field holds at creation.
        String phoneNumber = this.phoneNumber;

        BillingManager billingManagerWrapper = billingManager.billingHelper;
        if(billingManagerWrapper != null){
            billingManagerWrapper.mobileNumber = phoneNumber;
        }

        verifier = new Verifier(this, new GalteNiaPaymentCallbacks(this));

        PrefsHolder configManager = PrefsHolder.getInstance();
        configManager.load(new GalteNiaListener(this,13));

        this.socialMediaId = getIntent().getStringExtra("social_media_id");
        EventLogHelper.getInstance().view_sm_num_checkout_page();
        EventLogHelper.getInstance().view_buy_num_checkout_page();
        // The placeholder's listener (index 10) is attached before the first loadData call, so it
        // is already in place if that call finds no connection.
        this.placeholderFragment.helper = new GalteNiaListener(this,10);
        loadData();
    }

    public final void loadData() {
        // The main content stays hidden while loading. Without a connection the method does
        // nothing further, and mainView stays hidden.
        mainView.setVisibility(View.GONE);
        if (placeholderFragment.hasInternetConnection()) {
            placeholderFragment.showLoading();

            // A missing social_media_id extra becomes "", so the loader always receives a non-null
            // id.
            if(socialMediaId == null){
                socialMediaId = "";
            }

            SocialMediaNumbersLoader loader = new SocialMediaNumbersLoader(this, socialMediaId);
            loader.callback = new GalteNiaListener(this,12);
        }
    }

    /** After the numbers load, a screen started for its second tab ("goToSecodeTab") opens on it. */
    public final void onNumbersLoaded() {
        if (goToSecondTab) {
            tabsBar.selectSecondTab();
        }
    }

    @Override
    public void onClick(View v) {
        // termsButton toggles the terms section and swaps the arrow icon to match the new state;
        // views with this listener that are not matched here fall through with no action.
        if (v == termsButton) {
            if (termsContainer.getVisibility() == View.VISIBLE) {
                dropArrowImage.setImageResource(R.drawable.ic_drop_menu);
                termsContainer.setVisibility(View.GONE);
            } else {
                dropArrowImage.setImageResource(R.drawable.ic_drop_menu_close);
                termsContainer.setVisibility(View.VISIBLE);
            }
        }else if(v == whatsappSupportView){
            openMobileNumbers();
        }
    }

    @Override
    public final void onDestroy() {
        try {
            if (pendingDialog != null) {
                pendingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (billingManager != null) {
            billingManager.endConnection();
        }
        if (purchaseTask != null) {
            purchaseTask.executor.shutdownNow();
        }
        if (secondaryTask != null) {
            secondaryTask.executor.shutdownNow();
        }
        if (pendingRequestD != null) {
            pendingRequestD.cancel();
        }
        if (pendingRequestC != null) {
            pendingRequestC.cancel();
        }
        if (pendingRequestE != null) {
            pendingRequestE.cancel();
        }
        super.onDestroy();
    }


    /**
     * Returns the screen to its no-plan-chosen state: tabs reset, plan card hidden, local-plan and
     * price selections cleared, and the buy button hidden until setupDalreMex shows it again after
     * a price is picked. setupPriceList then rebuilds the rows from the current tab state.
     */
    public final void resetViews() {
        tabsBar.resetTabs();
        addonContainer.setVisibility(View.VISIBLE);

        try {
            // number may still be null here; the try keeps a failed card reset from stopping the
            // rest of the reset.
            if (priceHelper != null) {
                priceHelper.hideCard();
                priceHelper.setCardNumber(number.getHiddenPhoneNumber());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (localPlanAdapter != null) {
            localPlanAdapter.resetSelection();
            localPlanAdapter.notifyDataSetChanged();
        }

        subscribeContainer.setVisibility(View.VISIBLE);
        buyButton.setVisibility(View.GONE);

        // The local minutes block is bound only when the country carries localMinutes; otherwise
        // its container is hidden.
        if (country != null && (country.localMinutes != null)) {
            new DalreMexViewHolder().bind(rootView, country, category);
        } else {
            findViewById(R.id.local_min_contanier).setVisibility(View.GONE);
        }

        if(planAdapter != null){
            planAdapter.clearSelection();

        }
        setupPriceList();
        receivingCallsText.setText(R.string.receiving_calls_amp_sms_is_free_on_all_numbers_2);
    }

    public final void showSupportDialog() {
        String desc = getString(R.string.contant_support_fro_buy_number);
        // The support button's action is handled by ActionDispatcher with index 29; the check on
        // isVisible guards against showing the dialog twice.
        ConfirmBottomDialog2 dialog = ConfirmBottomDialog2.create(getString(R.string.alert), desc, getString(R.string.menu_support), getString(R.string.cancel), new ActionDispatcher(this, 29));
        FragmentManager fm = getSupportFragmentManager();
        if (!dialog.isVisible()) {
            dialog.show(fm);
        }
    }

    public final void openWebsite(String link, String title) {

        Intent intent = new Intent(this, WebsiteActivity.class);
        intent.putExtra("link", link);
        intent.putExtra("title", title);

        ActivityOptions options = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fadein, R.anim.fadeout);
        startActivity(intent, options.toBundle());
    }

    /**
     * Builds a category on the spot with id "2500" and the localized mobile-numbers title, then
     * opens the country list with cameFrom set to "Whats_Numbers"; onClick reaches this from
     * whatsappSupportView.
     */
    public final void openMobileNumbers(){
        PhoneNumbersCategory category = new PhoneNumbersCategory();
        category.id = "2500";
        category.name = getString(R.string.Mobile_Numbers_tite);
        Intent intent = new Intent(this,CategoryCountriesWithDocuActivity.class);
        intent.putExtra("category", category);
        intent.putExtra("cameFrom","Whats_Numbers");
        startActivity(intent);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * finishAffinity closes this activity and those below it in the task with the same affinity
     * before My Numbers starts, so back does not return to checkout.
     */
    public final void openMyNumbers() {
        finishAffinity();
        Intent intent = new Intent(activityInstance, MyNumbersActivity.class);
        intent.putExtra("from", "buyNumber");
        startActivity(intent);
    }
    /**
     * Preconditions: country must be set before this runs, and area too when there is no
     * "subscribtions" extra. fromLayout and fromTo are null when the intent lacks them, and
     * bindNumber calls equals on both, so the launch intent must carry them as the factory methods
     * above do.
     */
    public final void readIntentExtras() {

        Intent intent = getIntent();

        if (intent.hasExtra("comeFrom")) {
            String from = intent.getStringExtra("comeFrom");
        }
        if (intent.hasExtra("documentId")) {
            try{
                documentId = intent.getStringExtra("documentId");
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }

        if (intent.hasExtra("subscribtions")) {
            annualSubscription = intent.getParcelableExtra("subscribtions");
        } else {
            annualSubscription = area.subscriptionPriceAnnually;
        }

        if (intent.hasExtra("subscribtionsMonthly")) {
            SubscriptionPriceMonthly s = intent.getParcelableExtra("subscribtionsMonthly");
        }

        fromLayout = intent.getStringExtra("fromLayout");

        purchaseId = country.id;
        fromTo = intent.getStringExtra("fromTo");

        if (intent.hasExtra("Doc_Data_required")) {
            documentRequired = intent.getBooleanExtra("Doc_Data_required", false);
        }

        if (intent.hasExtra("buy_a_trial")) {
            boolean buyTrial = intent.getBooleanExtra("buy_a_trial", false);
        }

        boolean is_special_offer = intent.getBooleanExtra("is_special_offer", false);
        marketingOfferId = intent.getStringExtra("marketing_offer_id");


        // category is replaced only when the extra exists, keeping any value already set
        // otherwise.
        if(intent.hasExtra("category")){
        try {
            category = intent.getParcelableExtra("category");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    }

    /**
     * Treats null, the empty string and the text "null" in any letter case as empty, so "NULL"
     * returns "" while " null" with a leading space is returned unchanged.
     */
    public static String nullToEmpty(String value) {
        if (value == null || value.isEmpty() || value.equalsIgnoreCase("null")) {
            return "";
        } else {
            return value;
        }
    }

    /**
     * Logs the buy click and the checkout event, then picks one outcome: the support dialog when
     * noIdAvailable, the purchase flow or a login confirmation when setupCost is zero, or a
     * balance dialog when a setup cost applies. category and country must be non-null, since the
     * first call reads them outside any try.
     */
    public final void requestPurchase() {

        CleverTapEventLogHelper.getInstance().clickPhoneNumberBuyButton(category.getName(),country.name, ArabicTextUtils.getPeriodKey(selectedPrice),documentRequired);

        // "yes" only for a selected local plan whose id is non-empty; a missing plan, a null id or
        // an empty id all give "no".
        String includeLocalPlan = "";
        if(selectedLocalPlan == null || selectedLocalPlan.id == null){
            includeLocalPlan = "no";
        }else{
            includeLocalPlan = (selectedLocalPlan.id.isEmpty()) ? "no" : "yes";
        }

        try {
             String localizedId ;
            // The country key falls back to the lower-cased name when slug is missing, so name
            // "Canada" with no slug is logged as "canada".
            if(country.slug == null || country.slug.isEmpty()){
                localizedId = country.name.toLowerCase();
            } else {
                localizedId = country.slug;

            }

            String subscription_plan = "";
            if(selectedPrice != null){
                // type holds the period in months, so type 1 gives "1 month" and type 3 gives "3
                // months"; with no selected price the field stays "".
                if (selectedPrice.type == 1) {
                    subscription_plan = selectedPrice.type + " month";
                } else {
                    subscription_plan = selectedPrice.type + " months";
                }
            }
            String need_doc = "";
            if(documentRequired){
                need_doc = "yes";
            }else{
                need_doc = "no";
            }

            String phone_category = TrackEventsConstants.SocialMediaNumbersEventName;

             EventLogHelper.getInstance().checkoutPhoneNumberPurchase(phone_category,localizedId,subscription_plan,includeLocalPlan,need_doc, String.valueOf(totalAmount));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(noIdAvailable){
            showSupportDialog();
        } else if (setupCost == 0.0) {
            if (NumeroPrefsManager.getInstance().isVerified()) {
                requestPurchaseFlow();
            } else {
                loginNumber = NumeroPrefsManager.getInstance().getLoginNumber();
                ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(loginNumber, getString(R.string.use_numbers_confirme_msg));
                dialog.listener = new GalteNiaPaymentCallbacks(this);
                if (!dialog.isVisible()) {
                    dialog.show(getSupportFragmentManager());
                }
            }
        } else {
            String messgae = "";
            // Example: balance 3.5 and totalPrice 7.49 give "Your Current Balance is € 3.5 ..."; a
            // balance of exactly 0.0 gets the first message instead. The yes button goes to
            // TaskLauncher index 5.
            if(balance< totalPrice){
                if(balance == 0.0){
                    messgae = "Your Current Balance is € 0 \nMake sure you have enough credit to make this purchase. \nBuy more credit?";
                } else if(balance < totalPrice){
                    messgae = "Your Current Balance is € "+ balance+"\nIt is not enough to make this purchase. \nBuy more credit?";
                }
                String yes = getString(R.string.yes);
                String no = getString(R.string.cancel);
                TaskLauncher addCreditListener = new TaskLauncher(this,5);
                ConfirmationDialog2.DialogBuilder builder = ConfirmationDialog2.withMessage(messgae);
                builder.title = getString(R.string.alert);
                builder.iconResId = R.drawable.alert_img_3;
                builder.positiveText = yes;
                builder.backgroundResId = R.drawable.dialog_confirm_btn_blue;
                builder.negativeText = no;
                builder.listener = addCreditListener;
                builder.build().show(getSupportFragmentManager());
            } else {

                // The balance covers totalPrice here, so the dialog only asks for confirmation;
                // totalPrice is joined by plain concatenation, so 7.49 prints as "€7.49." and 7.0
                // as "€7.0.".
                final String message = getString(R.string.do_you_want_to_buy) + " €" + totalPrice+".";
                String yes = getString(R.string.yes);
                String no = getString(R.string.cancel);
                ConfirmationDialog2.DialogBuilder builder = ConfirmationDialog2.withMessage(message);
                builder.title = getString(R.string.alert);
                builder.iconResId = R.drawable.alert_img_3;
                builder.positiveText = yes;
                builder.backgroundResId = R.drawable.dialog_confirm_btn_blue;
                builder.negativeText = no;
                builder.build().show(getSupportFragmentManager());
            }
        }
    }


    /**
     * Rebuilds the plan rows from area.pricesList. On the second tab each price is paired with
     * each local plan, so 3 prices and 2 plans give 6 rows in price order, each row taken from
     * p.copy() after its plan is attached. On the first tab the original price objects are shown
     * with their local plan cleared. A second pass over the original prices then sets productId
     * and enabled and may set noIdAvailable.
     */
    public final void setupPriceList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(GalteNiaForSocialMediaActivity.this, LinearLayout.VERTICAL, false);
        pricesRecyclerView.setLayoutManager(layoutManager);

        ArrayList prices = area.pricesList;
        ArrayList pricesValues = new ArrayList();

        if (tabsBar.isSecondTabSelected) {
            for (int i = 0; i < prices.size(); i++) {
                NumberSubscriptionPrice p = (NumberSubscriptionPrice) prices.get(i);

                // dalreMex must be non-null whenever the second tab is selected, or this loop
                // throws.
                for (int j = 0; j < dalreMex.size(); j++) {
                    DalreMexForNumber localNumber = (DalreMexForNumber) dalreMex.get(j);
                    p.dalreMexForNumber = localNumber;
                    try {
                        pricesValues.add(p.copy());
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            for (int i = 0; i < prices.size(); i++) {
                NumberSubscriptionPrice p = (NumberSubscriptionPrice) prices.get(i);
                // Clearing matters because the second-tab loop attaches plans to these same shared
                // instances and leaves the last plan on each one.
                p.dalreMexForNumber = null;
            }

            pricesValues.addAll(prices);

        }

        // stays true unless at least one priced plan has a product or is affordable
        boolean availableBtn = true;
        for (int i = 0; i < prices.size(); i++) {
            NumberSubscriptionPrice priceObj = (NumberSubscriptionPrice) prices.get(i);

            double costValue = 0.0;
            String priceStr = priceObj.discountPrice;

            // Unpriced plans (null, empty or "0") are skipped, so they keep their earlier
            // productId and enabled values and cannot clear availableBtn.
            if(priceStr == null || priceStr.isEmpty() || priceStr.equals("0")){
                continue;
            }

            // Product id by period: type 1 uses the monthly id, 3 the quarterly, 12 the yearly,
            // and any other type, such as 6, keeps productIdBiannually.
            String socialPriceStr = number.productIdBiannually;
            if(priceObj.type == 1){
                socialPriceStr = number.getAndroidProductId();
            }
            else if(priceObj.type == 3){
                socialPriceStr = number.productIdQuarterly;
            }
            else if(priceObj.type == 12){
                socialPriceStr = number.getAndroidProductIdYearly();
            }
            priceObj.productId = socialPriceStr;

            boolean hasSocialPlan = false ;
            if(socialPriceStr == null || socialPriceStr.isEmpty() || socialPriceStr.equalsIgnoreCase("null")){
                hasSocialPlan = false;
            }else {
                 hasSocialPlan = true;
            }

            boolean isAffordable = false;

            try {
                // A price that fails to parse counts as 0.0, so its cost becomes just setupCost.
                costValue = Double.parseDouble(priceStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // Example: discountPrice "4.99", setupCost 2.0 and balance 5.0 give a cost of 6.99,
            // which is not affordable, so that plan is enabled only if it has a product id.
            costValue += setupCost;

            if(balance >= costValue){
                isAffordable = true;
            }else {
                isAffordable = false;
            }

            boolean enabled = hasSocialPlan || isAffordable;
            if(enabled){
                availableBtn = false;
            }

            // When paymentMethods.stripe is set, every priced plan is shown as enabled, but
            // availableBtn is still worked out only from products and balance.
            if(paymentMethods != null && paymentMethods.stripe){
                priceObj.enabled = true;
            }else {
                priceObj.enabled = enabled;
            }
        }

        // When no plan is enabled the buy button text becomes the contact-support message; this
        // method never sets noIdAvailable back to false.
        if(availableBtn){
            noIdAvailable = true;
            buyButton.setText(getString(R.string.no_id_contact_support));

        }

        // MultiTaskRunner index 10 and GalteNiaListener index 5 connect the adapter back to this
        // activity. checkoutData and categoryId are filled by bindNumber, so it must run before
        // this for the adapter to receive them.
        MultiTaskRunner multiTaskRunner = new MultiTaskRunner(10,this,pricesValues);
        planAdapter = new PriceListAdapter(pricesValues, checkoutData,country, categoryId, true, multiTaskRunner, false,"0",customOffer);
        planAdapter.contextHolder = new GalteNiaListener(this,5);
        pricesRecyclerView.setAdapter(planAdapter);
    }

    /**
     * Fills the screen from the loaded number: stores phoneNumber and number, builds the
     * billing-period terms from area.pricesList, shows the subtitle or toll-free block by
     * category, parses setupCost and recurringCost from area, sets the buy button text and
     * visibility, and builds checkoutData. fromTo, fromLayout, area and country must already be
     * set.
     */
    public final void bindNumber(final numero.bean.Number bind) {

        phoneNumber = bind.getNumber();
        number = bind;

        String descText = getString(R.string.comes_with, bind.getFreeMinutes());
        ArrayList prices_billing = new ArrayList();

        try {
            if (bind.getSupplier().equals("localDIDs")) {
                localNumbersLayout.setVisibility(View.VISIBLE);
                Log.d("subscribtions", "initViewWithData: subscribtions --> " + annualSubscription.toString());
            } else {
                localNumbersLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }

        termsRootView = findViewById(R.id.subscription_terms_container_root);

        // fromTo "expired" shows "1" beside the watcher icon; any other value shows a random count
        // from 300 to 699, since nextInt(400) returns 0 to 399.
        if (fromTo.equals("expired")) {
            topBar.showImageWithTextBtn(R.drawable.ic_watcher, "1");
        } else  {
            Random rand = new Random();
            int rand_int1 = rand.nextInt(400) + 300;
            topBar.showImageWithTextBtn(R.drawable.ic_watcher, String.valueOf(rand_int1));
        }

        ArrayList prices = area.pricesList;

        // A missing or empty price list still yields one Monthly period for the terms view; types
        // other than 1, 3 and 12 add no period.
        if (prices == null || prices.isEmpty()) {
            prices_billing.add(BillingPeriod.Monthly);
        } else {
            for (int i = 0; i < prices.size(); i++) {
                NumberSubscriptionPrice price = (NumberSubscriptionPrice) prices.get(i);

                int prizeId = price.type;

                if (prizeId == 1) {
                    prices_billing.add(BillingPeriod.Monthly);
                }

                else if (prizeId == 3) {
                    prices_billing.add(BillingPeriod.Quarterly);
                }

                else if (prizeId == 12) {
                    prices_billing.add(BillingPeriod.Yearly);
                }
            }
        }

        boolean showTrailTag = fromTo.equals("Offers");
        new SubscriptionTermsView(termsRootView, prices_billing, showTrailTag);

        if (bind.getMonthlyCredit().equals("0")) {
            creditLayout.setVisibility(View.GONE);
        } else {
            creditLayout.setVisibility(View.GONE);
        }
        // categoryId is "" when category or its id is null, so the equals checks below never see
        // null.
        categoryId = "";
        try {
            if(category != null && category.getId() != null){
                categoryId = category.getId();
            }else{
                categoryId = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String addInfo  = "";
        // Category "2499" shows tollFreeContainer with the country's toll-free prices and hides
        // the subtitle; other categories show the subtitle built from addInfo and the comes-with
        // text. With channelsIncludedCount "5", addInfo becomes " - 5- lines ".
        if(categoryId.equals("2499")){
            String minutes = bind.channelsIncludedCount;
            if (minutes != null && !minutes.isEmpty()) {
                addInfo = " - " + minutes + "- lines ";
            }

            tollFreeContainer.setVisibility(View.VISIBLE);
            subtitleText.setVisibility(View.GONE);
            TollFreePriceHolder underlineSpannable = new TollFreePriceHolder(tollFreeContainer);

            underlineSpannable.bind(country.name,bind.tollFreePrices,false);

        }else {
            tollFreeContainer.setVisibility(View.GONE);
            subtitleText.setVisibility(View.VISIBLE);
            OfferFormatter.applyText(new StringBuilder(addInfo), descText, subtitleText);
        }

        String categoryName = "";

        // The category name prefix is added only for categories "2500" and "2499" with a usable
        // name; every other category gives just country.name plus addInfo in callInfoText.
        if (category != null && (categoryId.equals("2500") || categoryId.equals("2499"))
                && category.getName() != null && !category.getName().isEmpty()
                && !category.getName().equalsIgnoreCase("null")) {
            categoryName = category.getName() + " - ";
        }

        String areaName = area.getName();

        if ((area != null) && (areaName != null)) {
            if (!areaName.isEmpty()) {
                areaName = areaName + " - ";
            }
        }

        callInfoText = categoryName + country.name + addInfo;

        // Only the exact text "null" hides the receiving-cost line; getPerSMSAfterFreeSMS must
        // return a non-null string for equals to be called on it.
        if(bind.getPerSMSAfterFreeSMS().equals("null")) {
            receivingCostText.setVisibility(View.GONE);
        }else {
            receivingCostText.setVisibility(View.VISIBLE);
            String incomingCall = getString(R.string.receiceing_cost, bind.getPerSMSAfterFreeSMS());
            receivingCostText.setText(incomingCall);
        }

        if (fromLayout.equals("expired")) {

        } else {

        }

        priceText.setText("€" + bind.getMonthlyCredit());

        try {
            Double.parseDouble(bind.getMonthlyCredit());
            Double.parseDouble(area.monthlyPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A setupFee that fails to parse leaves setupCost at its earlier value, 0.0 on the first
        // bind; recurringCost below behaves the same way.
        try {
            setupCost = Double.parseDouble(area.setupFee);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            recurringCost = Double.parseDouble(area.monthlyPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With no price chosen, the label shows setupCost plus recurringCost rounded to whole
        // euros, so 2.5 + 4.99 = 7.49 prints "€7"; Locale.ENGLISH keeps the digits ASCII. When
        // both trial flags equal "1", the free-trial text replaces the label.
        if(selectedPrice != null){
            updateBuyButtonPrice(selectedPrice);
        }else {
            totalPrice = setupCost + recurringCost;
            totalAmount = totalPrice;

            String s = String.format(Locale.ENGLISH, "%.0f", totalPrice);

            String title = getString(R.string.buy_package) + " €" + s + "   " + getString(R.string.monthly);

            if (Constants.is_trial_active.equals("1") && Constants.is_trial_selected.equals("1")) {
                title = getString(R.string.start_free_trial);
            }
            buyButton.setText(title);

        }

        // Without a setup cost the button always shows; with one it shows only when balance covers
        // totalPrice, so a balance of 5.0 against 7.49 hides it.
        if (setupCost == 0.0 ) {
            buyButton.setVisibility(View.VISIBLE);
        } else{
            if(balance < totalPrice){
                buyButton.setVisibility(View.GONE);
            }else {
                buyButton.setVisibility(View.VISIBLE);
            }
        }

        new NumberSummaryViewHolder(categoryId, rootView, bind.getSmsEnabled(), bind.getWhatsappEnabled(), bind.getVoiceEnabled());
        // checkoutData is built last, once callInfoText is complete, and setupPriceList then
        // passes it to PriceListAdapter.
        checkoutData = new ComponentContext(bind.getHiddenPhoneNumber(), bind.getSmsEnabled(), bind.getWhatsappEnabled(), bind.getVoiceEnabled(), callInfoText, rootView);
    }

    /**
     * Maps the payment method to an analytics label: NumeroMoney "numero_money", GooglePay
     * "google_play", Strip "credit_card" and StartButton "StartButton", and the last two also add
     * an activation note. Any other method logs an empty label. The method then logs the sale and
     * shows the result dialog.
     */
    public final void showPurchaseSuccess(String originalJson, PaymentMethod2 paymentMethod) {
        String paidby = "";
        if (paymentMethod == PaymentMethod2.NumeroMoney) {
            paidby = "numero_money";
        }
        if (paymentMethod == PaymentMethod2.GooglePay) {
            paidby = "google_play";
        }

        String activationMsg = "";
        if (paymentMethod == PaymentMethod2.Strip) {
            paidby = "credit_card";
            activationMsg = getString(R.string.note_your_number_will_be_added_within_60_seconds);
        }

        if (paymentMethod == PaymentMethod2.StartButton) {
            paidby = "StartButton";
            activationMsg = getString(R.string.note_your_number_will_be_added_within_a_maximum_of_one_hour);
        }

        String with_local_plan = "";
        if(selectedLocalPlan == null || selectedLocalPlan.id == null){
            with_local_plan = "no";
        }else{
            with_local_plan = (selectedLocalPlan.id.isEmpty()) ? "no" : "yes";
        }

        // A null selectedPrice throws inside the try and leaves sub_plan as "".
        String sub_plan = "";
        try {
            if (selectedPrice.type == 1) {
                sub_plan = selectedPrice.type + " month";
            } else {
                sub_plan = selectedPrice.type + " months";
            }
        } catch (Exception e) {

        }

        EventLogHelper.getInstance().buyPhoneNumber(TrackEventsConstants.SocialMediaNumbersEventName,country.slug == null || country.slug.isEmpty()? country.name.toLowerCase():country.slug,sub_plan,with_local_plan,(documentRequired)? "yes":"no", String.valueOf(totalAmount),paidby);

        String sub_plan_ = sub_plane ;
        String need_doc = (documentRequired)?"yes":"no";

        // has_local_plan checks only for a non-null plan, while with_local_plan above also needs a
        // non-empty id; has_local_plan feeds only the debug log.
        String has_local_plan = selectedLocalPlan != null ? "yes" : "no";
        try {
            Log.d("phone_number_1","phone_category: "+ "social_media");
            Log.d("phone_number_1","phone_country: "+"usa");

            Log.d("phone_number_1","sub_plan: "+ sub_plan_);
            Log.d("phone_number_1","with_local_plan: "+ has_local_plan);
            Log.d("phone_number_1","payment_method_phone_purchase: "+ paidby);
            Log.d("phone_number_1","need_document: "+ need_doc);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // buyNumber is logged for every purchase, and buyNewNumber whenever fromTo is not
        // "expired", including when fromTo is null.
        EventLogHelper.getInstance().buyNumber(originalJson, purchaseAmount);
        if (fromTo == null || !fromTo.equals("expired")) {
            EventLogHelper.getInstance().buyNewNumber(originalJson, purchaseAmount);
        }

        // Every "+" is removed before the number is placed into the string resources below.
        String number = phoneNumber.replace("+", "");
        String title = getString(R.string.purchase_successfully_);
        // getDocsRequired must return non-null, since equals is called on it; only "1" adds the
        // document instructions.
        String requiresDocument = this.number.getDocsRequired();
        String desc = "";

        String desc2 = "";
        if (!activationMsg.isEmpty()) {
            activationMsg = "\n\n" + activationMsg;
        }

        // With a local plan the success text depends only on the document flag. Without one, a
        // number that has local plans on offer gets the non-cancelable BuyNumberWithoutPlanDialog, and
        // otherwise the plain success message is shown.
        if (selectedLocalPlan != null) {

            desc = requiresDocument.equals("1") ? getString(R.string.congratulations) + "\n" +
                    getString(R.string.requer_doc_txt_1, number) + "\n\n" + getString(R.string.requer_doc_txt_2) + "\n\n" + getString(R.string.requer_doc_txt_3) + activationMsg : getString(R.string.you_just_purchased_local_plan) + activationMsg;
            showMessageDialog(title, desc, R.drawable.success, new GalteNiaListener(this,17), new DialogDismissListener(this, 13));
        } else {

            PurchaseDialogListener context = new PurchaseDialogListener(this, 7);
            if (dalreMex != null && !dalreMex.isEmpty()) {
                if (requiresDocument.equals("1")) {
                    desc2 = getString(R.string.requer_doc_txt_2) + "\n\n" + getString(R.string.requer_doc_txt_3);
                }
                try {
                    // desc2 is empty unless documents are required, so the text may be just the
                    // activation note or nothing at all. setCancelable(false) means back and
                    // outside taps cannot close it; PurchaseDialogListener index 7 receives its
                    // actions.
                    pendingDialog = BuyNumberWithoutPlanDialog.newInstance(desc2 + activationMsg,
                             number,
                             context);
                    pendingDialog.setCancelable(false);
                    FragmentManager fm = getSupportFragmentManager();
                    if(!pendingDialog.isVisible()){
                        pendingDialog.show(fm);
                     }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                desc = getString(R.string.congratulations) + "\n" +
                        getString(R.string.requer_doc_txt_1, number);
                showMessageDialog(title, (requiresDocument.equals("1") ? desc + "\n\n" + getString(R.string.requer_doc_txt_2) + "\n\n" + getString(R.string.requer_doc_txt_3) : desc) + activationMsg, R.drawable.success, new GalteNiaListener(this,17), new DialogDismissListener(this, 13));
            }
        }
    }
    /**
     * Handles the server reply to a purchase. Success, or response code "-888", logs events,
     * clears the trial flag and the saved request, and acknowledges through the billing presenter
     * with TaggedHolder index 10; any other reply clears part of the saved request and shows an
     * alert with listener index 11.
     */
    public final void onPurchaseComplete(String json, BaseResponse2 baseResponse, String originalJson) {
        if (baseResponse.isSuccess() || baseResponse.getResponseCode().equalsIgnoreCase("-888")) {

            final String num = phoneNumber.replace("+", "");

            double value = purchaseAmount;

            String categoryId_;
            try {
                // A null category throws here and falls back to "", so buySocialMediaNumber runs
                // only when the id is "120".
                categoryId_ = category.getId();
            } catch (Exception e) {
                e.printStackTrace();
                categoryId_ = "";
            }


            if (categoryId_.equals("120")) {
                EventLogHelper.getInstance().buySocialMediaNumber(num, value, originalJson);
            }

            AdjustUtils.addInAppPurchasesEvent(purchaseAmount, originalJson);

            // Clearing is_trial_active makes the trial check in bindNumber fail on later binds, so
            // the free-trial label is not shown again.
            Constants.is_trial_active = "";

            final SharedPreferences preferences = getSharedPreferences("Buy_SIM_Req", 0);

            // Eleven keys in Buy_SIM_Req are blanked, each with its own apply; the failure branch
            // below blanks only the first eight and keeps document_id, local_plan_id and
            // category_id.
            preferences.edit().putString("store_response", "").apply();
            preferences.edit().putString("signature", "").apply();
            preferences.edit().putString("country_id", "").apply();
            preferences.edit().putString("area_code", "").apply();
            preferences.edit().putString("area_name", "").apply();
            preferences.edit().putString("number", "").apply();
            preferences.edit().putString("area_id", "").apply();
            preferences.edit().putString("aditional_data", "").apply();
            preferences.edit().putString("document_id", "").apply();
            preferences.edit().putString("local_plan_id", "").apply();
            preferences.edit().putString("category_id", "").apply();


            // selectedPrice must be set here, outside any try; its type picks the subscription
            // event, and types other than 12, 6, 3 and 1 log none.
            int subscriptionPlane = selectedPrice.type;
            if (subscriptionPlane == 12) {
                EventLogHelper.getInstance().makeAnnualSubscription(purchaseAmount, originalJson);
            } else if (subscriptionPlane == 6) {
                EventLogHelper.getInstance().makeBiannuallySubscription();
            } else if (subscriptionPlane == 3) {
                EventLogHelper.getInstance().makeQuarterlySubscription(purchaseAmount, originalJson);
            } else if (subscriptionPlane == 1) {
                EventLogHelper.getInstance().NumberSubscription(purchaseAmount, originalJson);
            }

            if (billingManager != null) {
                billingManager.acknowledgePurchase(json, new TaggedHolder(10,this,originalJson));
            }
        } else {
            final SharedPreferences preferences = getSharedPreferences("Buy_SIM_Req", 0);

            preferences.edit().putString("store_response", "").apply();
            preferences.edit().putString("signature", "").apply();
            preferences.edit().putString("country_id", "").apply();
            preferences.edit().putString("area_code", "").apply();
            preferences.edit().putString("area_name", "").apply();
            preferences.edit().putString("number", "").apply();
            preferences.edit().putString("area_id", "").apply();
            preferences.edit().putString("aditional_data", "").apply();
            alertDialog( null, new GalteNiaListener(activityInstance,11));
        }
    }

    /**
     * Builds a new dialog on every call and overwrites progressDialog, so dismissProgress can
     * reach only the latest one; setCancelable(false) after show still applies to the dialog
     * already on screen.
     */
    public final void showPleaseWait() {
        Context context = activityInstance;
        progressDialog = LoadingDialogFactory.createProgressDialog(context, context.getString(R.string.please_wait));
        progressDialog.show();
        progressDialog.setCancelable(false);
    }

    /**
     * Dismisses only a dialog that is showing and has a window, then sets the field to null so
     * repeated calls do nothing; a dialog that is not showing stays referenced.
     */
    public final void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()
                    && progressDialog.getWindow() != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the plan card for number and selectedPrice and shows the buy button. The second tab
     * bar is hidden first and shown again only when dalreMex has items; then a new
     * LocalPlanAdapter with listener index 9 replaces any earlier one, and otherwise
     * localPlanAdapter keeps its previous value.
     */
    public final void setupDalreMex() {
        priceHelper = new PlanCardViewHolder(rootView, number, selectedPrice);
        priceHelper.cardClickListener = new GalteNiaListener(this,8);
        buyButton.setVisibility(View.VISIBLE);
        secondTabBar.setVisibility(View.GONE);
        if (dalreMex != null && !dalreMex.isEmpty()) {
            secondTabBar.setVisibility(View.VISIBLE);

            LinearLayoutManager layoutManager = new LinearLayoutManager(GalteNiaForSocialMediaActivity.this, LinearLayout.VERTICAL, false);
            localPricesRecyclerView.setLayoutManager(layoutManager);
            localPricesRecyclerView.setVisibility(View.VISIBLE);
            localPricesTitle.setVisibility(View.VISIBLE);
            localPlanAdapter = new LocalPlanAdapter(dalreMex);
            localPlanAdapter.planListener = new GalteNiaListener(this,9);
            localPricesRecyclerView.setAdapter(localPlanAdapter);

        } else {
            localPricesRecyclerView.setVisibility(View.GONE);
            localPricesTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Derives selectedProductId, total, totalAmount and totalPrice from one price and shows them
     * on the buy button. For periods 1, 3, 6 and 12, an attached local plan replaces the product
     * id with the plan's SKU for that period and adds its price; other types keep the monthly
     * label and add nothing.
     */
    public final void updateBuyButtonPrice(NumberSubscriptionPrice prize_d) {
        String timeString = getString(R.string.monthly);
        selectedProductId = prize_d.productId;

        // dalreMex must be non-null here, or toString() throws. bindNumber reaches this method
        // only when selectedPrice is already set.
        Log.d("DalreMex", "initPriceInButton: " + dalreMex.toString());

        double pricelocalPlan = 0.0;
        switch (prize_d.type) {
            case 1:

                if(prize_d.dalreMexForNumber != null){

                    selectedProductId = prize_d.dalreMexForNumber.planSku.monthly ;
                    pricelocalPlan = prize_d.dalreMexForNumber.price.monthlyPrice;
                    // selectedLocalPlan is set here but never cleared, so a price without a plan
                    // leaves the earlier choice in place.
                    selectedLocalPlan =  prize_d.dalreMexForNumber;
                }

                timeString = this.getString(R.string.monthly);

                break;
            case 3:
                if(prize_d.dalreMexForNumber != null){
                    selectedProductId = prize_d.dalreMexForNumber.planSku.quarterly ;
                    pricelocalPlan = prize_d.dalreMexForNumber.price.quarterlyPrice;
                    selectedLocalPlan = prize_d.dalreMexForNumber;
                }
                timeString = this.getString(R.string.quarterly);
                break;
            case 6:
                if(prize_d.dalreMexForNumber != null){
                    selectedProductId = prize_d.dalreMexForNumber.planSku.biannually ;
                    pricelocalPlan = prize_d.dalreMexForNumber.price.biannualPrice;
                    selectedLocalPlan = prize_d.dalreMexForNumber;
                }
                timeString = this.getString(R.string.biannually);
                break;
            case 12:

                if(prize_d.dalreMexForNumber != null){
                    selectedProductId = prize_d.dalreMexForNumber.planSku.annually;
                    pricelocalPlan = prize_d.dalreMexForNumber.price.annuallyPrice;

                    selectedLocalPlan = prize_d.dalreMexForNumber;
                }

                timeString = this.getString(R.string.yearly);
                break;
        }

        Log.d("DalreMex", "initPriceInButton currentSelected_product_id: " + selectedProductId);

        double subscriptionPrice = 0.0;
        try {
            subscriptionPrice = Double.parseDouble(prize_d.discountPrice);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Example: discountPrice "9.99" with a monthly local-plan price of 3.0 gives total 12.99
        // and text "€12.99", or "12.99€" in Arabic; with setupCost 2.0, totalPrice becomes 14.99.
        total = subscriptionPrice + pricelocalPlan;

        String totalStr = String.format(Locale.ENGLISH, "%.2f", total);

        String buyBtnText = "€" + totalStr;
        if(LanguageUtils.getInstance().isArabic()){
            buyBtnText = totalStr+ "€";
        }

        totalAmount = total;
        totalPrice = setupCost + total;

        String btnText = getString(R.string.buy_package);
        String mainPrice = btnText + " " + buyBtnText + "/" + timeString;

        buyButton.setText(mainPrice);

     }
    /**
     * Entry point for a chosen plan row. null is ignored; otherwise selectedPrice is stored first,
     * because updateBuyButtonPrice and the PlanCardViewHolder built in setupDalreMex both read it.
     */
    public final void onPriceSelected(NumberSubscriptionPrice price) {

        if(price == null){
            return;
        }
        this.selectedPrice = price;
        CleverTapEventLogHelper.getInstance().viewPhoneNumberSubsPlanPage(category != null ? category.getName() : null,country != null ? country.name : null,this.selectedPrice.dalreMexForNumber != null);
        updateBuyButtonPrice(selectedPrice);
        // setupDalreMex leaves localPlanAdapter null when there are no local plans. The catch
        // block absorbs the NullPointerException that follows in that case.
        try {
            setupDalreMex();
            localPlanAdapter.subscription = selectedPrice;
            localPlanAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the balance purchase with purchaseId (country.id from readIntentExtras), the number
     * without "+", the area id, the additional data, the category id and the local plan id, each
     * missing id sent as "". The BalanceCallback kept in purchaseTask is the one onDestroy shuts
     * down, and its result comes back through listener index 14.
     */
    public final void requestPurchaseFlow() {
        String localNumber = phoneNumber.replace("+", "");
        loadingIndicator.setVisibility(View.VISIBLE);

        String category_id = "";
        if(category != null && category.getId() != null){
            category_id = category.getId();
        }

        String includeLocalPlan = "";
        if(selectedLocalPlan == null || selectedLocalPlan.id == null){
            includeLocalPlan = "";
        }else{
            includeLocalPlan = selectedLocalPlan.id;
        }

        purchaseTask = new BalanceCallback(this, purchaseId, localNumber, area.getId(), number.getAditionalData(),category_id,includeLocalPlan);
        purchaseTask.listener = new GalteNiaListener(this,14);
    }

}
