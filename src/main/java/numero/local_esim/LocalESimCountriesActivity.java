/*
 * Drives the local eSIM purchase screen. onCreate binds the views, shows a default country and
 * starts loadProducts. applyProducts then fills the back-home, calling-plan, data-plan and
 * phone-number pickers and picks the default selections. Those choices live in the selected*
 * fields, and updateBuyButtonPrice adds them into the buy button label. A tap on the buy button
 * checks the identity-document rule, then goes through payWithStripe or payWithCreditCard to
 * startCheckout, which opens the payment sheet. Results from other screens and sheets come back
 * through launchers and listener objects that hold this activity.
 */
package numero.local_esim;

import app.paymentoptions.OfferCategory;
import app.paymentoptions.PackageType;
import app.paymentoptions.PayOptionDialog;
import app.paymentoptions.PaymentMethod2;

import clicks.SingleCardSelector;
import dispatch.IndexedListener;
import dispatch.LauncherResultHandler;
import dispatch.PaymentEvents;
import dispatch.RuaSheet;
import infodialog.InfoDialog;

import app.ui3.LoadingDialogFactory;

import options.OptionListener;

import rates.RatesLoader;

import imaging.ImageOptions;

import payments.PaymentClient;

import app.country2.CountryListDialog;

import app.country.CountryHelper;

import tasks.CountryDetailsLoader;
import tasks.ProductsLoader;
import numero.tasks.TaskRunnable;

import opay.cashier.OPayGateway;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

import com.zensavan.common.utils.LanguageUtils;
import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.tracking.EventLogHelper;

import java.util.ArrayList;
import java.util.Locale;

import numero.api.SupportedOperators;
import numero.base.BaseActivity;
import numero.bean.local_esim.CalveTroPlan;
import numero.bean.local_esim.LocalCallingPlan;
import numero.bean.local_esim.LocalEsimProducts;
import numero.bean.local_esim.PaymentMethods;
import numero.bean.local_esim.PhoneNumber;
import numero.bean.travel.BundleCountry;
import numero.local_esim.seekbar.SeekbarSimpleTicker;
import numero.local_esim.seekbar.SeekbarWithCustomTicker;
import numero.util.MessagePlaceHolderFragment;
import numero.velnovan.numbers.documents.DocumentActivity;

import org.linphone.R;
import org.linphone.mediastream.Log;
import org.linphone.toolbars.TopActionBarFragment;

import unnamed.CollectionUtils;

public class LocalESimCountriesActivity extends BaseActivity implements View.OnClickListener {
    public LinearLayout countryButton;
    public TextView countryNameText;
    public ImageView countryFlag;
    public CardView selectNumberButton;
    public SeekbarWithCustomTicker callingPlanSeekbar;
    public FrameLayout selectNumberTitle, backHomeMinutesTitle;
    public TextView selectNumberText;
    public SeekbarSimpleTicker backHomeMinutesSeekbar;
    public SeekbarSimpleTicker dataPlanSeekbar;
    public TopActionBarFragment topBar;
    public View containerSecondary, container;
    public BundleCountry bundleCountry;
    /**
     * Numbers offered for the selected country, set by applyProducts; the number picker only opens
     * when this list is non-empty.
     */
    public ArrayList phoneNumbers;
    public PhoneNumber selectedPhoneNumber;
    public MessagePlaceHolderFragment noDataFragment;
    public ImageView velvoVioHint;
    public ImageView dataPlanHint;
    public ImageView backHomeHint;
    public PayOptionDialog checkoutSheet;

    /**
     * Time of the last accepted pay tap on the elapsedRealtime clock. Both pay methods share it,
     * so together they allow one checkout per second.
     */
    public long lastClickTime = 0;
    public LinearLayout documentTitle;
    public TextView documentText;
    /**
     * Must be non-null before checkout when the selected number has requiredId set; onClick only
     * reads it.
     */
    public String documentNumber;
    public CardView documentContainer;
    public CardView singleCallingPlanCard;
    public TextView checkRatesLink;
    public CardView countryRatesButton;
    /**
     * Gets every onActivityResult call that reaches this activity, after the superclass has
     * handled it.
     */
    public OPayGateway activityResultHandler;
    public PaymentClient paymentClient;
    public Button buyButton;
    public ArrayList zalleTo;
    public ArrayList dataPlans;
    /**
     * Parsed as an extra price component in updateBuyButtonPrice; a null or non-numeric value adds
     * 0.
     */
    public String extraAmount;
    public AlertDialog loadingDialog;
    public PaymentMethods paymentMethods;
    public ProductsLoader productsLoader;
    public CardView singleDataPlanCard;
    public TextView singleDataPlanQuota, singleDataPlanDays;
    public LocalCallingPlan selectedCallingPlan;
    public CalveTroPlan selectedDataPlan;
    public SupportedOperators supportedOperators;
    /**
     * Holds the back-home minute prices from the products response, not the data-plan prices.
     */
    public ArrayList dataPriceList;
    public static final int DEFAULT_FLAG = 0;
    public CountryListDialog countrySheet;
    public ArrayList countryList;
    public CountryListDialog countryRatesSheet;
    public ImageView countryRatesFlag;
    public TextView countryRatesText;
    /**
     * ISO code of the country whose rates the check-rates link loads; onCreate sets it from a
     * CountryHelper built with this activity.
     */
    public String countryRatesCode;
    public ImageView incomeCallIcon, incomeSmsIcon, outCallIcon, outSmsIcon;

    /**
     * Launches DocumentActivity from the document card. It is registered as a field initializer,
     * so it exists before the activity is created, which registerForActivityResult requires.
     */
    public final ActivityResultLauncher documentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new LauncherResultHandler(this, 0));

    public final ActivityResultLauncher resultLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new LauncherResultHandler(this, 1)
            );
    /**
     * Joins the stored client ID, "-data-", the item code and the current epoch milliseconds. For
     * example, item code "P5" gives "<clientId>-data-P5-<millis>", so two calls for the same item
     * differ as long as they fall in different milliseconds.
     */
    public static String createPaymentReference(String itemCode) {
        long timestamp = System.currentTimeMillis();
        String paymentRef = NumeroPrefsManager.getInstance().getClientID() + "-data-" + itemCode + "-" + timestamp;
        CollectionUtils.debug("createPayment reference : ", paymentRef, "TAG");
        return paymentRef;
    }
    /**
     * Asks for checkout with only the credit-card method. If a tap comes within 1000 ms of the
     * last accepted one it is dropped: with an accepted tap at 5000 ms, a tap at 5600 returns
     * early and one at 6100 goes through.
     */
    public final void payWithCreditCard() {
        ArrayList methods = new ArrayList<>();
        methods.add(PaymentMethod2.CreditCard);
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        startCheckout(methods);
    }

    /**
     * Same debounce as payWithCreditCard, but the only method offered is the Strip payment option.
     */
    public final void payWithStripe() {
        ArrayList methods = new ArrayList<>();
        methods.add(PaymentMethod2.Strip);
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        startCheckout(methods);
    }

    /**
     * Makes the given number the current one. It recalculates the total first, then updates the
     * capability icons, the number label and the document section.
     */
    public final void selectPhoneNumber(PhoneNumber phoneNumber) {
        selectedPhoneNumber = phoneNumber;
        Log.d("selectedPhoneNumber 0=>" + selectedPhoneNumber);
        // Runs before the icons change, so the label already counts this number's monthly price.
        updateBuyButtonPrice();
        boolean sms = selectedPhoneNumber.smsEnabled;
        boolean incomeCall = selectedPhoneNumber.voiceEnabled;
        // Outgoing call and outgoing SMS always get the active icon and tint. Only the incoming
        // SMS and incoming call icons follow the number's smsEnabled and voiceEnabled flags.
        int color = Color.parseColor("#4D4D4D");
        outCallIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        outCallIcon.setImageResource(R.drawable.ic_out_call_true);

        if (sms) {
            outSmsIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            outSmsIcon.setImageResource(R.drawable.ic_out_sms_true);
            incomeSmsIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            incomeSmsIcon.setImageResource(R.drawable.ic_income_sms_true);
        } else {
            outSmsIcon.setImageResource(R.drawable.ic_out_sms_true);
            outSmsIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            // Clears the tint so the "false" drawable shows in its own colours and not the active
            // grey.
            incomeSmsIcon.clearColorFilter();
            incomeSmsIcon.setImageResource(R.drawable.ic_income_sms_false);
        }
        if (!incomeCall) {
            incomeCallIcon.setImageResource(R.drawable.ic_income_call_false);
        } else {
            incomeCallIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            incomeCallIcon.setImageResource(R.drawable.ic_income_call_true);
        }

        String numberStr = phoneNumber.number;
        String formattedNumber = "";
        selectNumberText.setText(formattedNumber + numberStr);
        if (selectedPhoneNumber != null) {
            // Unlocks the buy button, which onCreate leaves disabled until a number is picked.
            buyButton.setEnabled(true);
        }
        // Numbers that need an ID show the document title and card. The buy handler then blocks
        // checkout until documentNumber is set.
        if (phoneNumber.requiredId) {
            documentTitle.setVisibility(View.VISIBLE);
            documentContainer.setVisibility(View.VISIBLE);
        } else {
            documentTitle.setVisibility(View.GONE);
            documentContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Logs the two checkout-page view events, then makes a new payment sheet limited to the given
     * methods. The sheet is saved in checkoutSheet and its paymentListener holds this activity.
     */
    public final void startCheckout(ArrayList paymentMethods) {
        EventLogHelper.getInstance().view_local_esim_checkout_page();
        EventLogHelper.getInstance().view_checkout_page();
        checkoutSheet = PayOptionDialog.newInstance(paymentMethods, "", "", true, OfferCategory.Default, PackageType.Consumable);
        checkoutSheet.paymentListener = new OptionListener(this, 24);
        if (!checkoutSheet.isVisible()) {
            checkoutSheet.show(getSupportFragmentManager());
        }
    }

    /**
     * Shows a blocking progress dialog and keeps it in loadingDialog. It cannot be cancelled, so
     * the user cannot dismiss it while a request is running.
     */
    public final void showLoadingDialog() {
        loadingDialog = LoadingDialogFactory.createProgressDialog(this, getString(R.string.please_wait));
        loadingDialog.show();
        loadingDialog.setCancelable(false);
    }

    /**
     * Sums the selected calling plan price, the number's monthly price, the data plan price and
     * extraAmount. Each part becomes 0 on its own when its source is null, because the
     * NullPointerException is caught as Exception, or when the text is not numeric. This lets the
     * total be shown before every picker has a value.
     */
    public final void updateBuyButtonPrice() {
        double callingAmount = 0;
        double phoneNumberAmount = 0;
        try {
            callingAmount = Double.parseDouble(selectedCallingPlan.price);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            callingAmount = 0;
        } catch (Exception e) {
            callingAmount = 0;
        }
        try {
            phoneNumberAmount = Double.parseDouble(selectedPhoneNumber.monthlyPrice);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            phoneNumberAmount = 0;
        } catch (Exception e) {
            phoneNumberAmount = 0;
        }
        double dataAmount = 0;
        try {
            dataAmount = selectedDataPlan.parsePrice();

        } catch (Exception e) {
            dataAmount = 0;
        }

        double ruaAmount = 0;
        try {
            ruaAmount = Double.parseDouble(extraAmount);
        } catch (Exception e) {
            ruaAmount = 0;
        }
        // Example: calling "5.00", monthly "2.5", data 10 and a null extraAmount give 17.5, which
        // is formatted as "17.50".
        double finalAmount = callingAmount + phoneNumberAmount + dataAmount + ruaAmount;
        // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale is.
        String finalPrice = String.format(Locale.ENGLISH, "%.02f", finalAmount);

        // Arabic puts the euro sign after the amount ("17.50 €"); other languages put it before
        // ("€17.50").
        if (LanguageUtils.getInstance().isArabic()) {
            buyButton.setText(getString(R.string.buy_) + finalPrice + " €");
        } else {
            buyButton.setText(getString(R.string.buy_) + " €" + finalPrice);
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int code, Intent data) {
        super.onActivityResult(requestCode, code, data);
        if (activityResultHandler != null) {
            activityResultHandler.onActivityResult(requestCode, code, data);
        }
    }

    /**
     * Handles every click by checking which view was tapped, so each view registered in onCreate
     * needs a branch here.
     */
    @Override
    public void onClick(View view) {
        if (view == selectNumberButton) {
            // The picker sheet gets the whole number list and the current country. Its
            // selectListener holds this activity, so the picked number can come back here.
            if (phoneNumbers != null && !phoneNumbers.isEmpty()) {
                RuaSheet ruaSheet = new RuaSheet();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("rua", phoneNumbers);
                bundle.putParcelable("country", bundleCountry);
                ruaSheet.setArguments(bundle);
                ruaSheet.selectListener = new IndexedListener(this, 10);
                if (!ruaSheet.isVisible()) {
                    ruaSheet.show(getSupportFragmentManager());
                }
            }
        } else if (view == checkRatesLink) {
            String code = countryRatesCode;
            // Shows the blocking dialog before the rates request starts; the loader's callback
            // holds this activity.
            showLoadingDialog();
            RatesLoader loader = new RatesLoader(this, code);
            loader.callback = new IndexedListener(this, 11);
        } else if (view == countryRatesButton) {
            CountryListDialog ratesSheet = new CountryListDialog();
            Bundle bundle = new Bundle();
            // A null list is passed under "Countries_List" and the document icon is turned off for
            // this rates picker. The sheet is kept in countryRatesSheet, and its selection and
            // dismiss listeners both hold this activity.
            bundle.putParcelableArrayList("Countries_List", null);
            bundle.putBoolean("showDocIcon", false);
            ratesSheet.setArguments(bundle);
            countryRatesSheet = ratesSheet;
            ratesSheet.listener = new IndexedListener(this, 13);
            ratesSheet.dismissListener = new IndexedListener(this, 14);
            if (!ratesSheet.isVisible()) {
                countryRatesSheet.show(getSupportFragmentManager());
            }

        } else if (view == buyButton) {
            Log.d("paymentMethods =>" + paymentMethods.toString());
            // When no number is chosen, or the number needs no ID, checkout opens at once.
            // Otherwise a document number must exist first. Stripe wins over emp when both are on,
            // and if neither flag is set the tap does nothing. paymentMethods comes from
            // applyProducts, so it is null before products arrive.
            if (selectedPhoneNumber == null || !selectedPhoneNumber.requiredId) {
                if (paymentMethods.stripe) {
                    payWithStripe();
                } else if (paymentMethods.emp) {
                    payWithCreditCard();
                }
            } else if (documentNumber != null) {
                if (paymentMethods.stripe) {
                    payWithStripe();
                } else if (paymentMethods.emp) {
                    payWithCreditCard();
                }
            } else {
                alertDialog(getString(R.string.fill_documents));
            }
        } else if (view == dataPlanHint) {
            // The data operators info only opens after products have loaded and supplied the
            // operator text; until then the tap does nothing.
            if (supportedOperators != null) {
                String content = supportedOperators.dataOperators;
                if (content != null) {
                    getString(R.string.data);
                    InfoDialog messageDialog = InfoDialog.create(R.drawable.local_esiim_data, getString(R.string.supported_operators), "", content);
                    if (!messageDialog.isVisible()) {
                        messageDialog.show(getSupportFragmentManager());
                    }
                }
            }
        } else if (view == backHomeHint) {
            // The back-home info comes only from string resources, so it opens even before
            // products load.
            String content = getString(R.string.back_to_home_MSG);
            InfoDialog messageDialog = InfoDialog.create(R.drawable.ic_back_home_img, getString(R.string.back_to_home_title), getString(R.string.back_hone_hint), content);
            if (!messageDialog.isVisible()) {
                messageDialog.show(getSupportFragmentManager(), "back_to_home_title");
            }
        } else if (view == velvoVioHint) {
            // Same guard as the data hint, using the other operator text from the products
            // response.
            if (supportedOperators != null) {
                String content = supportedOperators.velvoVioOperators;
                if (content != null) {
                    InfoDialog messageDialog = InfoDialog.create(R.drawable.local_esiim_sup_opr, getString(R.string.supported_operators), "", content);
                    if (!messageDialog.isVisible()) {
                        messageDialog.show(getSupportFragmentManager(), "supported_operators");
                    }
                }
            }
        } else if (view == countryButton) {
            // Makes a new country sheet each time from countryList. The false flag is passed to
            // the factory, and both the selection and dismiss listeners hold this activity.
            countrySheet = CountryListDialog.newInstance(countryList, false);
            countrySheet.listener = new IndexedListener(this, 16);
            countrySheet.dismissListener = new IndexedListener(this, 0);
            if (!countrySheet.isVisible()) {
                countrySheet.show(getSupportFragmentManager());
            }
        } else if (view == documentContainer && selectedPhoneNumber != null) {
            Intent intent = new Intent(this, DocumentActivity.class);
            intent.putExtra("Come_From", "LocalEsim");

            if (selectedPhoneNumber.countryId != null) {
                intent.putExtra("country_id", selectedPhoneNumber.countryId);
                intent.putExtra("areaId", selectedPhoneNumber.areaId);
                documentLauncher.launch(intent, null);

            }
        }
    }

    /**
     * Binds every view and listener before loadProducts is called at the end, because
     * applyProducts writes to these fields when the results come back.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_esim);
        topBar = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        topBar.setOnBackClickListener(new IndexedListener(this, 3));
        topBar.setTitle(R.string.local_esim_title);
        topBar.transparentBg();
        container = findViewById(R.id.contaner);
        containerSecondary = findViewById(R.id.contaner_2);

        countryFlag = findViewById(R.id.flag);
        countryButton = findViewById(R.id.contries_btn);
        countryNameText = findViewById(R.id.contries_name);

        countryRatesFlag = findViewById(R.id.country_rates_flag);
        countryRatesText = findViewById(R.id.country_rates_contries_txt);
        countryRatesButton = findViewById(R.id.country_rates_btn);
        checkRatesLink = findViewById(R.id.check_rates);
        checkRatesLink.setPaintFlags(checkRatesLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        checkRatesLink.setOnClickListener(this);
        countryRatesButton.setOnClickListener(this);
        countryButton.setOnClickListener(this);
        noDataFragment = (MessagePlaceHolderFragment) getSupportFragmentManager().findFragmentById(R.id.no_data_fragment);
        dataPlanSeekbar = findViewById(R.id.choose_data_plan);
        singleCallingPlanCard = findViewById(R.id.local_calls_credit_one_item);
        callingPlanSeekbar = findViewById(R.id.local_calls_credit_seekbar);
        backHomeMinutesTitle = findViewById(R.id.back_home_minutes_title);
        backHomeMinutesSeekbar = findViewById(R.id.back_home_minutes_seekbar);
        selectNumberTitle = findViewById(R.id.select_number_title);
        selectNumberButton = findViewById(R.id.select_number_btn);
        selectNumberText = findViewById(R.id.select_number);
        buyButton = findViewById(R.id.buy_btn);
        // Stays disabled until applyProducts either finds no numbers or picks one through
        // selectPhoneNumber.
        buyButton.setEnabled(false);
        selectNumberButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        dataPlanHint = findViewById(R.id.choose_data_plan_hint);
        velvoVioHint = findViewById(R.id.local_calls_credit_hint);
        backHomeHint = findViewById(R.id.back_home_minutes_hint);
        documentTitle = findViewById(R.id.doc_title);
        documentText = findViewById(R.id.doc_text);
        singleDataPlanCard = findViewById(R.id.data_palne_one_item);
        singleDataPlanQuota = findViewById(R.id.data_palne_one_item_quta);
        singleDataPlanDays = findViewById(R.id.data_palne_one_item_days);
        documentContainer = findViewById(R.id.doc_container);
        documentContainer.setOnClickListener(this);
        backHomeHint.setOnClickListener(this);
        velvoVioHint.setOnClickListener(this);
        dataPlanHint.setOnClickListener(this);
        outCallIcon = findViewById(R.id.imageView3);
        incomeCallIcon = findViewById(R.id.imageView2);
        outSmsIcon = findViewById(R.id.imageView5);
        incomeSmsIcon = findViewById(R.id.imageView6);
        // Loads "US" into a helper whose name and code fields start empty, then uses its
        // countryCode as the phone code of the default USA country.
        CountryHelper countryHelper = new CountryHelper();
        countryHelper.countryName = "";
        countryHelper.countryNameAr = "";
        countryHelper.countryCode = "";
        countryHelper.activity = this;
        countryHelper.loadCountry("US");
        BundleCountry country = new BundleCountry();
        country.name = "USA";
        country.countryCode = "US";
        country.phoneCode = countryHelper.countryCode;
        bundleCountry = country;
        showCountry(country);
        // Runs after showCountry has loaded flagUrl into the same view; in Glide a new request
        // into a target replaces the earlier one, so the helper's flag resource is what shows.
        Glide.with((FragmentActivity) this).load(countryHelper.flagResId).apply(ImageOptions.defaultOptions()).into(countryFlag);
        activityResultHandler = new OPayGateway();
        PaymentEvents paymentEvents = new PaymentEvents(this);
        paymentClient = new PaymentClient(this, paymentEvents);
        // The rates country is taken from a helper built with this activity, separate from the
        // purchase country above. Its ISO code becomes countryRatesCode, and its flag and name
        // fill the rates row.
        CountryHelper countryHelper3 = new CountryHelper(this);
        countryRatesCode = countryHelper3.countryIso;
        Glide.with((FragmentActivity) this).load(countryHelper3.flagResId).apply(ImageOptions.defaultOptions()).into(countryRatesFlag);
        String currentLanguage = LanguageUtils.getInstance().getLanguage();
        // Compares the language code with "ar" to pick the Arabic or the default country name.
        if (currentLanguage.equals("ar")) {
            countryRatesText.setText(countryHelper3.countryNameAr);
        } else {
            countryRatesText.setText(countryHelper3.countryName);
        }
        // The placeholder fragment's helper also holds this activity.
        noDataFragment.helper = new IndexedListener(this, 15);
        loadProducts();
    }
    @Override
    public final void onDestroy() {
        // Stops the products loader's background work so it does not keep running after the
        // activity is destroyed.
        if (productsLoader != null) {
            productsLoader.executor.shutdownNow();
        }
        super.onDestroy();
    }
    /**
     * Online, it hides the content and buy button, shows the loading state and runs the load on
     * the loader's executor. Offline, it only hides the content and starts no request.
     */
    public final void loadProducts() {
        boolean connected = noDataFragment.hasInternetConnection();
        if (connected) {
            container.setVisibility(View.GONE);
            buyButton.setVisibility(View.GONE);
            noDataFragment.showLoading();
            ProductsLoader loader = new ProductsLoader(this);
            loader.request = null;
            loader.executor.execute(loader::load);
            // The loader is kept so onDestroy can shut down its executor.
            productsLoader = loader;
            loader.callback = new IndexedListener(this, 2);
        } else {
            buyButton.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Online, it hides the secondary container and shows the loading state while details for the
     * given ISO code load. Offline it does nothing at all.
     */
    public final void loadCountryDetails(String iso) {
        boolean connected = noDataFragment.hasInternetConnection();
        if (connected) {
            containerSecondary.setVisibility(View.GONE);
            noDataFragment.showLoading();
            CountryDetailsLoader loader = new CountryDetailsLoader(this, iso);
            loader.callback = new IndexedListener(this, 5);
        }
    }

    /**
     * Fills each picker from the products response and chooses defaults, then stores the operator
     * texts and payment flags that onClick reads. Each default selection recalculates the buy
     * label.
     */
    public final void applyProducts(LocalEsimProducts products) {
        ArrayList prices = products.backHomeMinutes;
        dataPriceList = prices;
        if (prices != null && !prices.isEmpty()) {
            ArrayList ticks = new ArrayList<>();
            // Puts a euro sign before each price: ["5","10"] becomes ["€5","€10"], with the first
            // one selected.
            for (int i = 0; i < prices.size(); i++) {
                String item = (String) prices.get(i);
                String tick = "€" + item;
                ticks.add(tick);
            }
            backHomeMinutesSeekbar.setTickerList(ticks);
            backHomeMinutesSeekbar.setProgress(0);
            backHomeMinutesSeekbar.setVisibility(View.VISIBLE);
            backHomeMinutesSeekbar.setOnItemPositionSelectListener(new IndexedListener(this, 8));
            backHomeMinutesTitle.setVisibility(View.VISIBLE);
        } else {
            backHomeMinutesSeekbar.setVisibility(View.GONE);
            backHomeMinutesTitle.setVisibility(View.GONE);
        }

        ArrayList plans = products.localZalleTo;
        zalleTo = plans;
        // With no calling plans, only the seekbar is hidden. With two or more, the seekbar shows
        // and the first plan is selected. With exactly one, the single card is used.
        if (plans == null || plans.size() != 1) {
            if (plans == null || plans.isEmpty()) {
                callingPlanSeekbar.setVisibility(View.GONE);
            } else {
                singleCallingPlanCard.setVisibility(View.GONE);
                callingPlanSeekbar.setVisibility(View.VISIBLE);
                callingPlanSeekbar.setTickerList(plans);
                callingPlanSeekbar.setProgress(0);
                callingPlanSeekbar.setVisibility(View.VISIBLE);
                LocalCallingPlan callingPlan = (LocalCallingPlan) zalleTo.get(0);
                selectedCallingPlan = callingPlan;
                updateBuyButtonPrice();
                callingPlanSeekbar.setOnItemPositionSelectListener(new IndexedListener(this, 7));
            }
        } else {
            singleCallingPlanCard.setVisibility(View.VISIBLE);
            callingPlanSeekbar.setVisibility(View.GONE);
            // The single-card path refreshes the total as soon as the plan is selected.
            LocalCallingPlan callingPlan1 = (LocalCallingPlan) zalleTo.get(0);
            selectedCallingPlan = callingPlan1;
            updateBuyButtonPrice();
            SingleCardSelector selector = new SingleCardSelector(singleCallingPlanCard);
            selector.select(true, callingPlan1);

        }
        ArrayList dataPlans = products.calveTroPlans;
        this.dataPlans = dataPlans;
        // A single data plan goes on the fixed card, showing its quota with "GB" and a 30-day
        // limit label, and it becomes the selected data plan.
        if (dataPlans != null && dataPlans.size() == 1) {
            dataPlanSeekbar.setVisibility(View.GONE);
            singleDataPlanCard.setVisibility(View.VISIBLE);
            CalveTroPlan dp = (CalveTroPlan) dataPlans.get(0);
            String quotaStr = dp.quota + "GB";
            singleDataPlanQuota.setText(quotaStr);
            // The day count is the fixed text "30"; it is not read from the plan.
            String limitText = getString(R.string.limit_in_days, "30");
            String daysStr = "/" + limitText;
            singleDataPlanDays.setText(daysStr);
            selectedDataPlan = (CalveTroPlan) dataPlans.get(0);
            updateBuyButtonPrice();
        } else if (dataPlans != null && !dataPlans.isEmpty()) {
            dataPlanSeekbar.setVisibility(View.VISIBLE);
            singleDataPlanCard.setVisibility(View.GONE);
            ArrayList tickerList = new ArrayList<>();
            for (int i = 0; i < dataPlans.size(); i++) {
                String dataStr = ((CalveTroPlan) dataPlans.get(i)).quota + "GB";
                tickerList.add(dataStr);

            }
            dataPlanSeekbar.setTickerList(tickerList);

            int size = dataPlans.size();
            if (size > 1) {
                dataPlanSeekbar.setProgress(1);
                selectedDataPlan = (CalveTroPlan) dataPlans.get(1);
            } else if (size == 1) {
                dataPlanSeekbar.setProgress(0);
                selectedDataPlan = (CalveTroPlan) dataPlans.get(0);
            }
            updateBuyButtonPrice();
            dataPlanSeekbar.setOnItemPositionSelectListener(new IndexedListener(this, 6));
        }

        ArrayList phones = products.phoneNumbers;
        phoneNumbers = phones;
        // With no numbers the buy button is enabled straight away, and the number and document
        // sections are hidden, because nothing needs to be chosen.
        if (phones == null || phones.isEmpty()) {
            buyButton.setEnabled(true);
            selectNumberTitle.setVisibility(View.GONE);
            selectNumberButton.setVisibility(View.GONE);
            documentTitle.setVisibility(View.GONE);
            documentContainer.setVisibility(View.GONE);
        } else {
            selectNumberTitle.setVisibility(View.VISIBLE);
            selectNumberButton.setVisibility(View.VISIBLE);
            int size = phoneNumbers.size();
            // The default is the third number when there are three or more, the second when there
            // are two, and otherwise the first. For example, five numbers select index 2.
            if (size > 2) {
                PhoneNumber number = (PhoneNumber) phoneNumbers.get(2);
                selectPhoneNumber(number);
            } else if (size > 1) {
                PhoneNumber number2 = (PhoneNumber) phoneNumbers.get(1);
                selectPhoneNumber(number2);
            } else {
                PhoneNumber number3 = (PhoneNumber) phoneNumbers.get(0);
                selectPhoneNumber(number3);
            }
        }


        // Stored last. onClick's buy and hint branches read these fields, so they stay null until
        // a products response has been applied.
        SupportedOperators supportedOperators = products.supportedOperators;
        this.supportedOperators = supportedOperators;
        PaymentMethods paymentMethods = products.paymentMethods;
        this.paymentMethods = paymentMethods;
    }

    /**
     * Shows the country name and loads its flag URL, falling back to the unknown-flag drawable
     * when Glide fails to load the image.
     */
    public final void showCountry(BundleCountry country) {
        countryNameText.setText(country.name);
        Glide.with((FragmentActivity) this)
                .load(country.flagUrl)
                .error(R.drawable.ic_unknown)
                .apply(ImageOptions.defaultOptions())
                .into(countryFlag);
    }
}
