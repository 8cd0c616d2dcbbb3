/*
 * Shows one package of a bundle for a chosen country and leads the user into buying it. onCreate
 * reads the country, package, category and balance from the intent. The category type then picks
 * one of three containers to bind, and decides whether the add-on card or the activation-date card
 * shows. The buy button branches by type: passport bundles go straight to the payment sheet,
 * others go first to a confirm or activation dialog. Several fields hold the shared purchase
 * state: selectedPrice, activateDate, isAddOnSelected, isActiveBundle and useCardPayment.
 * setSelectedDate, activateBundle, openPaymentWeb, openMyBundles, showProgress and getAddOnValue
 * are never called by this class's own code; they act on that shared state for the helper objects
 * handed this activity.
 */
package numero.virtualmobile.bundles.details;

import app.bridge.DelegateHolder;

import app.paymentoptions.PackageType;
import app.paymentoptions.PayOptionDialog;
import app.paymentoptions.PaymentMethod2;
import app.paymentoptions.OfferCategory;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.BaseResponse2;

import com.zensavan.common.utils.Constants;
import com.zensavan.common.utils.LanguageUtils;
import com.zensavan.common.utils.tracking.EventLogHelper;

import app.bundles.ui2.PassportPackageHolder;
import app.bundles.ui2.PackageViewHolder;
import app.bundles.ui2.CountryPackageViewHolder;

import app.task2.PaymentRequest;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import numero.api.bundle.BundleCategory;
import numero.api.bundle.BundleType;
import numero.base.BaseActivity;
import numero.bean.travel.BundleCountry;
import numero.bean.travel.BundleCountryPackage;
import numero.virtualmobile.bundles.mybundle.MyBundlesActivity;
import numero.velnovan.WebsiteActivity;
import numero.velnovan.pakcages.details.PaymentWebActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

import billing.OffersPresenter;
import billing.PageSource;

import app.bundle.dialog.BundleActivationDialog;
import app.bundle.dialog.BundleConfirmDialog;
import app.bundle.dialog.BundlePurchaseListener;
import app.bundle.dialog.BundleDatePickerListener;

import callbacks.BundleDetailsHolder;

import app.ui3.LoadingDialogFactory;

import numero.virtualmobile.bundles.details.networks.SupportedNetworksAdapter;
import numero.virtualmobile.bundles.details.networks.SupportedNetworksDialog;

import numero.assistant.callbacks.ActivityResultDispatcher;

public class BundleDetailsActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Holds a package identifier rather than an amount. updatePrice sets it to identifierWithAddOn
     * for a passport bundle with the add-on selected, and to identifier in every other case.
     */
    public String selectedPrice;
    public TextView countryNameText;
    public ImageView countryImage;
    public CardView additionalInfoCard;
    public OffersPresenter dataLoader;
    public TopActionBarFragment topActionBar;
    public ImageView bundleTypeImage;
    public Button buyButton;
    public TextView dateText;
    public Calendar calendar;
    /**
     * Kept as yyyy-MM-dd by setActivateDate. While it is null, showPaymentOptions shows an alert
     * instead of the payment sheet.
     */
    public String activateDate = null;
    public final String emptyString = "";
    public CardView supportedNetworksCard;
    public RecyclerView supportedNetworksList;
    /**
     * When true, the buy button opens the confirm dialog; when false, it opens the activation
     * dialog. openMyBundles also reads it to pick the status it passes on.
     */
    public boolean useCardPayment = true;
    public View goMosaferContainer, travelContainer, localEsimContainer, notesContainer;

    public PayOptionDialog paymentSheet;
    public CardView supportedDevicesCard;
    /**
     * Read from the "currentBalance" extra, defaulting to 0. showPaymentOptions compares it with
     * the package's final price to decide whether the balance method is offered.
     */
    public double currentBalance;
    public TextView supportDevicesText, showMoreButton;
    public final ArrayList countries = new ArrayList<>();
    public CardView addOnCard, activateDateCard;
    public ImageView addOnIcon;
    public TextView addOnText;
    /**
     * Starts selected, so passport bundles open priced with the add-on.
     */
    public boolean isAddOnSelected = true;
    public AlertDialog progressDialog;
    public BundleCountryPackage countryPackage;
    public BundleCountry country;
    public PaymentRequest pendingTask;
    public CardView selectCountryCard;
    public TextView additionalInfoText;
    public ConstraintLayout dateButton;
    /**
     * Set by activateBundle and read by openMyBundles when choosing the status.
     */
    public boolean isActiveBundle;
    /** Set by the date picker: whether the picked activation date is today, or else tomorrow. */
    public boolean isInitialDateSelected = true, isNextDaySelected;
    /**
     * Time of the last accepted passport buy tap, from SystemClock.elapsedRealtime, used for the
     * one-second throttle in onClick.
     */
    public long lastClickTime = 0;
    public BundleCategory bundleCategory;
    /**
     * Registered in a field initializer, so it exists before the activity starts, which
     * registerForActivityResult requires. openPaymentWeb launches it, and results go to an
     * ActivityResultDispatcher built for this activity.
     */
    public final ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultDispatcher(this, 7)
    );

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_packge_details);
        notesContainer = findViewById(R.id.notes);
        travelContainer = findViewById(R.id.travel_cotainer);
        localEsimContainer = findViewById(R.id.local_esim_cotainer);
        addOnCard = findViewById(R.id.add_on);
        activateDateCard = findViewById(R.id.activate_date_container);
        addOnCard.setOnClickListener(this);
        addOnIcon = findViewById(R.id.add_on_selected);
        addOnText = findViewById(R.id.add_on_txt);
        topActionBar = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        // Back presses go to a BundlePurchaseListener bound to this activity.
        topActionBar.setOnBackClickListener(new BundlePurchaseListener(this, 4));
        topActionBar.transparentBg();
        findViewById(R.id.top_bar);
        goMosaferContainer = findViewById(R.id.go_mosafer_contaner);
        supportedDevicesCard = findViewById(R.id.supported_devices_container);

        bundleTypeImage = findViewById(R.id.imageView_bundle_type);
        countryImage = findViewById(R.id.country_img);
        additionalInfoCard = findViewById(R.id.additional_information_card);

        additionalInfoText = findViewById(R.id.additional_information);
        countryNameText = findViewById(R.id.country_name);
        selectCountryCard = findViewById(R.id.select_country);
        supportDevicesText = findViewById(R.id.support_devices);
        supportedNetworksCard = findViewById(R.id.supportted_container);
        supportedNetworksList = findViewById(R.id.supported_networks_RecyclerView);

        showMoreButton = findViewById(R.id.show_more_btn);
        showMoreButton.setOnClickListener(this);
        LoadingDialogFactory.createProgressDialog(this, emptyString);

        selectCountryCard.setOnClickListener(this);
        buyButton = findViewById(R.id.buy_btn);
        dateButton = findViewById(R.id.date_btn);
        dateText = findViewById(R.id.date_text);
        dateButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        supportDevicesText.setOnClickListener(this);
        // One try wraps the presenter setup and all binding. An exception at any step skips the
        // rest of the binding, but the calendar and activation-date setup after the catch still
        // run.
        try {

            dataLoader = new OffersPresenter(this, PageSource.BundleDetails);
            dataLoader.setPurchaseListener(new BundlePurchaseListener(this, 3));

            // Fills the countries list from Constants.country_list before any intent data is read.
            loadCountries();

            // Every other extra is read only when the "county" key, spelled as shown, is present.
            if (getIntent().hasExtra("county")) {
                country = getIntent().getParcelableExtra("county");
                countryPackage = getIntent().getParcelableExtra("ARG_Packages");
                bundleCategory = getIntent().getParcelableExtra("ARG_bundle_cat_id");
                currentBalance = getIntent().getDoubleExtra("currentBalance", 0);
                // Caught on its own, so a failed flag lookup does not skip the rest of the
                // binding.
                try {
                    showCountryFlag(country);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Defaults that the switch below may replace for some category types.
                bundleTypeImage.setImageResource(R.drawable.travel_card_esim);
                topActionBar.setTitle(getString(R.string.buy_bundle));
                Log.d("TAG", "initPackages: bundle_cat==>" + bundleCategory.toString());
                // Local and Travel change both the title and the card image; the other listed
                // types change only the title, to the "buy" text, a space and the category name.
                switch (bundleCategory.type) {
                    case Local:
                        topActionBar.setTitle(getString(R.string.buy_) + " " + bundleCategory.name);
                        bundleTypeImage.setImageResource(R.drawable.local_card_esim);
                        break;
                    case Travel:
                        topActionBar.setTitle(getString(R.string.buy_bundle));
                        bundleTypeImage.setImageResource(R.drawable.travel_card_esim);
                        break;
                    case Business:
                        topActionBar.setTitle(getString(R.string.buy_) + " " + bundleCategory.name);
                        break;
                    case Expat:
                        topActionBar.setTitle(getString(R.string.buy_) + " " + bundleCategory.name);
                    case Passport_Lite:
                    case Passport_Pro:
                        topActionBar.setTitle(getString(R.string.buy_) + " " + bundleCategory.name);
                        break;
                }
                String phoneCode = countryPackage.numberPhoneCode;
                // A phone code counts as missing when it is null, empty, or the literal text
                // "null" in any letter case.
                boolean phoneCodeExists = phoneCode != null && !phoneCode.equalsIgnoreCase("null") && !phoneCode.isEmpty();
                if (bundleCategory.type == BundleType.Travel) {
                    travelContainer.setVisibility(View.VISIBLE);
                    localEsimContainer.setVisibility(View.GONE);
                    goMosaferContainer.setVisibility(View.GONE);
                    PackageViewHolder travelBundleViewHolder = new PackageViewHolder(travelContainer);
                    // A code of "44" is shown as "+44", and a missing one as "XX".
                    String numberPhoneCodeNotNull = phoneCodeExists ? "+" + phoneCode : "XX";
                    travelBundleViewHolder.bind(countryPackage, numberPhoneCodeNotNull, bundleCategory);
                } else if (bundleCategory.type == BundleType.Passport_Pro || bundleCategory.type == BundleType.Passport_Lite) {
                    travelContainer.setVisibility(View.GONE);
                    localEsimContainer.setVisibility(View.GONE);
                    goMosaferContainer.setVisibility(View.VISIBLE);
                    PassportPackageHolder goMosaferPackageHolder = new PassportPackageHolder(goMosaferContainer);
                    goMosaferPackageHolder.bind(countryPackage, "", bundleCategory);
                } else {
                    goMosaferContainer.setVisibility(View.GONE);
                    travelContainer.setVisibility(View.GONE);
                    localEsimContainer.setVisibility(View.VISIBLE);
                    CountryPackageViewHolder countryPackageViewHolder = new CountryPackageViewHolder(localEsimContainer);
                    countryPackageViewHolder.bind(countryPackage, country);
                }
                if (isAddOnSelected)
                    addOnIcon.setImageResource(R.drawable.ic_add_on_selected);
                else
                    addOnIcon.setImageResource(R.drawable.ic_add_on_deselected);
                // Also calls updatePrice, so the buy button gets its price text here.
                updateAddOnVisibility();

                String additionalInfo = countryPackage.additionalInformation;
                // The literal text "null" is treated like a missing value and hides the card.
                if (additionalInfo == null || additionalInfo.equalsIgnoreCase("null") || additionalInfo.isEmpty()) {
                    additionalInfoCard.setVisibility(View.GONE);
                } else {
                    additionalInfoText.setText(additionalInfo);
                    additionalInfoCard.setVisibility(View.VISIBLE);
                }
                String quota = countryPackage.quota;
                // A quota of "0" hides the supported-devices card just as a missing quota does.
                if (quota == null || quota.isEmpty() || quota.equalsIgnoreCase("null") || quota.equalsIgnoreCase("0"))
                    supportedDevicesCard.setVisibility(View.GONE);
                else
                    supportedDevicesCard.setVisibility(View.VISIBLE);
                showSupportedNetworks();

                notesContainer.setVisibility(View.GONE);
                // && binds tighter than ||. When numberReplacement is null, country.requiredId
                // decides; otherwise numberReplacement.requiredId does. The notes show when the
                // deciding flag is true.
                if (country.numberReplacement == null && country.requiredId || (country.numberReplacement != null && country.numberReplacement.requiredId)) {
                    notesContainer.setVisibility(View.VISIBLE);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The activation date defaults to today, so activateDate is set before any buy tap unless
        // the date fails to parse.
        calendar = Calendar.getInstance();
        setActivateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

    }

    /**
     * The add-on flag only matters for passport bundles, which then use finalPriceWithAddOn and
     * identifierWithAddOn. Every other case uses finalPrice and identifier. The euro sign follows
     * the amount when the language is Arabic and precedes it otherwise, giving for example "9.99€"
     * versus "€9.99" after the buy text.
     */
    public final void updatePrice(boolean addOnSelected) {
        String mainPrice = countryPackage.finalPrice;
        String priceWithAddOn = countryPackage.finalPriceWithAddOn;
        String finalPrice;
        if (addOnSelected) {
            if (bundleCategory.type == BundleType.Passport_Lite || bundleCategory.type == BundleType.Passport_Pro) {
                finalPrice = priceWithAddOn;
                selectedPrice = countryPackage.identifierWithAddOn;
            } else {
                finalPrice = mainPrice;
                selectedPrice = countryPackage.identifier;

            }
        } else {
            selectedPrice = countryPackage.identifier;
            finalPrice = mainPrice;
        }
        if (LanguageUtils.getInstance().isArabic()) {
            buyButton.setText(getString(R.string.buy_txt) + " " + finalPrice + "€");
        } else {
            buyButton.setText(getString(R.string.buy_txt) + " " + "€" + finalPrice);
        }

    }

    /**
     * The resource name is the part of the country name before the first "-", lower-cased with
     * English rules and with spaces turned into underscores. For example, "Saudi Arabia" becomes
     * "saudi_arabia", looked up as a mipmap under the fixed package name shown. getIdentifier
     * returns 0 when no such resource exists.
     */
    public final void showCountryFlag(BundleCountry country) {
        String countryTitle = country.name;
        countryNameText.setText(countryTitle);
        String countryName = countryTitle.split("-")[DEFAULT_INDEX];
        int imageResource = getResources().getIdentifier("com.esim.numero" + ":mipmap/" + countryName.toLowerCase(Locale.ENGLISH).replace(" ", "_"), null, null);
        countryImage.setImageResource(imageResource);
    }

    /**
     * Nothing changes when localVelvoVio is null. Otherwise the card lists at most two networks,
     * and "show more" appears only when there are more than two.
     */
    public final void showSupportedNetworks() {
        if (countryPackage.localVelvoVio != null) {
            String[] networkNames = countryPackage.localVelvoVio.splitLocalSupportNetworks();
            // A null or empty array hides the card. With three names, the list holds the first two
            // and "show more" becomes visible.
            if (networkNames != null && networkNames.length > 0) {
                supportedNetworksCard.setVisibility(View.VISIBLE);
                ArrayList list = new ArrayList();


                if (networkNames.length <= 2) {
                    list.addAll(Arrays.asList(networkNames));
                    showMoreButton.setVisibility(View.GONE);
                } else {
                    list.add(networkNames[0]);
                    list.add(networkNames[1]);
                    showMoreButton.setVisibility(View.VISIBLE);
                }

                // A new layout manager and adapter are set on each call, so the list always
                // matches the latest package.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                supportedNetworksList.setLayoutManager(linearLayoutManager);

                SupportedNetworksAdapter networkListAdapter = new SupportedNetworksAdapter(list);
                supportedNetworksList.setAdapter(networkListAdapter);


            } else supportedNetworksCard.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {
        BundleCategory catId = bundleCategory;

        if (buyButton == view) {
            // Non-passport bundles first open a dialog. The confirm dialog gets a
            // BundleDetailsHolder for this activity; the activation dialog gets a
            // BundlePurchaseListener.
            if (catId.type != BundleType.Passport_Lite && catId.type != BundleType.Passport_Pro) {
                if (!useCardPayment) {
                    BundleActivationDialog bundleActivationDialog = new BundleActivationDialog();
                    bundleActivationDialog.listener = new BundlePurchaseListener(this, 0);
                    bundleActivationDialog.show(getSupportFragmentManager(), emptyString);
                } else {
                    var bundleConfirmDialog = new BundleConfirmDialog();
                    bundleConfirmDialog.dialogHost = new BundleDetailsHolder(this);
                    bundleConfirmDialog.show(getSupportFragmentManager(), "dsf");
                }
            } else
                // Passport bundles open the payment options, at most once per second
                if ((SystemClock.elapsedRealtime() - lastClickTime) >= 1000) {
                    // elapsedRealtime is not affected by wall-clock changes. lastClickTime starts
                    // at 0, so the first tap passes the check.
                    lastClickTime = SystemClock.elapsedRealtime();
                    showPaymentOptions();
                }
        } else if (supportDevicesText == view) {
            // Opens the supported-devices page in WebsiteActivity, titled from resources, with a
            // fade-in and fade-out animation.
            Intent intent = new Intent(this, WebsiteActivity.class);
            intent.putExtra("link", "https://esim-bundles.example/mobile/supported-devices.html");
            intent.putExtra("title", getString(R.string.supported_devices));
            Bundle options = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle();
            startActivity(intent, options);
        } else if (showMoreButton == view) {
            // This rebuilds the full list rather than the two names on the card. localVelvoVio
            // is non-null here only because showSupportedNetworks made this button visible.
            String[] networkNames = countryPackage.localVelvoVio.splitLocalSupportNetworks();
            ArrayList list = new ArrayList();
            Collections.addAll(list, networkNames);
            Log.d("localSupportNetworks", "localSupportNetworks list strings==>" + list);

            // The full name list reaches the dialog as a string array list under the "list"
            // argument.
            SupportedNetworksDialog dialog = new SupportedNetworksDialog();
            Bundle arguments = new Bundle();
            arguments.putStringArrayList("list", list);
            dialog.setArguments(arguments);
            dialog.show(getSupportFragmentManager());

        } else if (selectCountryCard == view) {
            // The country card does nothing on click here
        } else if (addOnCard == view) {
            // Flips the add-on flag and its icon, then recomputes the price and the identifier.
            if (isAddOnSelected) {
                isAddOnSelected = false;
                addOnIcon.setImageResource(R.drawable.ic_add_on_deselected);
            } else {
                isAddOnSelected = true;
                addOnIcon.setImageResource(R.drawable.ic_add_on_selected);
            }
            updatePrice(isAddOnSelected);

        } else if (dateButton == view) {
            // The picker opens on the calendar's date, which is the last picked date or today.
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            BundleDatePickerListener onDateSetListener = new BundleDatePickerListener(BundleDetailsActivity.this, year, month, dayOfMonth);

            DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.DialogTheme, onDateSetListener, year, month, dayOfMonth);
            // The minimum is one second in the past so today itself can be picked. The maximum is
            // 30 days ahead: 86400000L × 30 = 2,592,000,000 ms. That value is above the int limit
            // of 2,147,483,647, which is why the L suffix is needed to keep the product a long.
            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + (86400000L * 30));
            datePickerDialog.show();
        }
    }

    public final void openPaymentWeb(BaseResponse2 result, String title) {
        // The response data is taken as a String and passed as the web page's "content".
        String urlDlg = (String) result.data;
        Intent intent = new Intent(this, PaymentWebActivity.class);
        intent.putExtra("content", urlDlg);
        intent.putExtra("title", title);
        // Launched through activityResultLauncher, so the page's result reaches the
        // ActivityResultDispatcher.
        activityResultLauncher.launch(intent, null);
    }


    /**
     * Needs activateDate to be set first. StorePlay and CreditCard are always offered. The balance
     * method is offered only when currentBalance is at least the final price; for example, a
     * balance of 10 against "12.5" leaves it out. PayPal and Others are offered only for
     * non-passport types. A passport bundle with enough balance thus gets StorePlay, NumeroMoney
     * and CreditCard, in that order.
     */
    public final void showPaymentOptions() {
        if (activateDate == null) {
            alertDialog(getString(R.string.select_active_date));
            return;
        }
        double currentPrice = Double.parseDouble(countryPackage.finalPrice);
        boolean hasEnoughBalance = currentBalance >= currentPrice;
        ArrayList<PaymentMethod2> methods = new ArrayList<>();
        methods.add(PaymentMethod2.StorePlay);
        if (hasEnoughBalance)
            methods.add(PaymentMethod2.NumeroMoney);
        if (bundleCategory.type != BundleType.Passport_Lite && bundleCategory.type != BundleType.Passport_Pro)
            methods.add(PaymentMethod2.PayPal);
        methods.add(PaymentMethod2.CreditCard);
        if (bundleCategory.type != BundleType.Passport_Lite && bundleCategory.type != BundleType.Passport_Pro)
            methods.add(PaymentMethod2.Others);

        // The sheet is priced in EUR from finalPrice and is kept in paymentSheet, so onDestroy can
        // dismiss it.
        paymentSheet = PayOptionDialog.newInstance(methods, "EUR", countryPackage.finalPrice, true, OfferCategory.Default, PackageType.Consumable);
        paymentSheet.paymentListener = new DelegateHolder(this);
        if (!paymentSheet.isVisible())
            paymentSheet.show(getSupportFragmentManager());
    }

    /**
     * Replaces any earlier reference in progressDialog. The dialog cannot be cancelled, so it
     * stays until code holding this activity closes it.
     */
    public final void showProgress() {
        progressDialog = LoadingDialogFactory.createProgressDialog(this, getString(R.string.please_wait));
        progressDialog.show();
        progressDialog.setCancelable(false);
    }


    /**
     * Ends the presenter's connection and dismisses the payment sheet before the superclass
     * teardown. An exception from the dismissal is caught, so super.onDestroy still runs.
     */
    @Override
    public final void onDestroy() {
        if (dataLoader != null)
            dataLoader.endConnection();
        try {
            if (paymentSheet != null)
                paymentSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }


    /**
     * Logs the purchase with finalPrice, then opens MyBundlesActivity from "buyBundles". The
     * status is "Not_ACTIVE" only when card payment is off and the bundle was not activated;
     * otherwise it is "ACTIVE".
     */
    public final void openMyBundles() {
        EventLogHelper.getInstance().buyTravelBundles(countryPackage.finalPrice);
        Intent intent = new Intent(this, MyBundlesActivity.class);
        intent.putExtra("from", "buyBundles");

        String status;
        if (!useCardPayment && !isActiveBundle) {
            status = "Not_ACTIVE";
        } else {
            status = "ACTIVE";
        }

        intent.putExtra("status", status);
        startActivity(intent);
    }

    /**
     * The user confirmed activation in the activation dialog: the bundle is bought as active.
     */
    public final void activateBundle() {
        isActiveBundle = true;
        showPaymentOptions();
    }

    /**
     * Moves the calendar to the picked date and takes it as the activation date.
     */
    public final void setSelectedDate(int year, int month, int dayOfMonth) {
        calendar.set(year, month, dayOfMonth);
        setActivateDate(year, month, dayOfMonth);
    }

    /**
     * month is zero-based as in Calendar, so it gets + 1 for display. Parsing the text and
     * formatting it again zero-pads the stored value: day 5 with month index 2 shows "5/3/<year>"
     * and stores "<year>-03-05". If parsing fails, activateDate keeps its previous value.
     */
    public final void setActivateDate(int year, int month, int dayOfMonth) {
        // Shown as day/month/year, kept as yyyy-MM-dd for the purchase request
        String selectedDate = dayOfMonth + "/" + (month + 1) + "/" + year;
        dateText.setText(selectedDate);
        Date activeDate = null;
        DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        try {
            activeDate = formatter.parse(selectedDate);
        } catch (ParseException parseException) {
            parseException.printStackTrace();
        }
        if (activeDate != null) {
            SimpleDateFormat activeDatePrinter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            this.activateDate = activeDatePrinter.format(activeDate);
        }
    }

    /**
     * Passport types show the add-on card, with text built from backHomeMinutes, and hide the date
     * card. All other types do the reverse. In both cases the price is then recomputed from the
     * current add-on flag.
     */
    public final void updateAddOnVisibility() {
        String messageFormat;

        if (bundleCategory.type == BundleType.Passport_Lite || bundleCategory.type == BundleType.Passport_Pro) {
            addOnCard.setVisibility(View.VISIBLE);
            activateDateCard.setVisibility(View.GONE);
            messageFormat = getString(R.string.s_extra_credit_to_call_back_home_at_discounted_rate, countryPackage.backHomeMinutes);
            addOnText.setText(messageFormat);
        } else {
            activateDateCard.setVisibility(View.VISIBLE);
            addOnCard.setVisibility(View.GONE);
        }
        updatePrice(isAddOnSelected);

    }

    /**
     * Returns "1" or "0" for passport types, following the add-on flag, and null for every other
     * type.
     */
    public final String getAddOnValue() {
        if (bundleCategory.type == BundleType.Passport_Pro || bundleCategory.type == BundleType.Passport_Lite) {
            return isAddOnSelected ? "1" : "0";
        } else
            return null;

    }

    /**
     * Each entry needs "country", "code" and "short_code". A missing key makes getString throw a
     * JSONException, which is caught. That ends the loop, and entries added before it stay in the
     * list.
     */
    public final void loadCountries() {
        try {
            String countriesJson = Constants.country_list;
            JSONArray countriesArray = new JSONArray(countriesJson);

            for (int i = 0; i < countriesArray.length(); i++) {
                JSONObject countryObject = countriesArray.getJSONObject(i);
                String name = countryObject.getString("country");
                String code = countryObject.getString("code");
                String shortCode = countryObject.getString("short_code");

                BundleCountry country = new BundleCountry();
                country.name = name;
                country.phoneCode = code;
                country.countryCode = shortCode;
                countries.add(country);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            e.printStackTrace();
        }
    }
}
