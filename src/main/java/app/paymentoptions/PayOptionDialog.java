/*
 * Shows a bottom sheet where the user picks one payment method for a package and enters an email,
 * plus a country and postal code for one subscription type, then passes the choice to a
 * PurchaseListener. A static factory packs the method names, price data and context into the
 * fragment arguments. onCreate unpacks them into fields, and onCreateView builds one row per
 * offered method, preselects the first row, sets up the promo controller and presets the country.
 * The listener field must be set before the view is created. A buy click checks the input for the
 * selected row, calls onPurchase and dismisses, while applyDiscount rewrites the Strip row's price
 * when a promo or referral is active.
 */
package app.paymentoptions;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensavan.common.utils.NumeroPrefsManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import ads.AdsManager;
import app.bridge.DelegateHolder;
import app.country.CountryHelper;
import app.country2.CountryListDialog;
import app.ui3.BaseBottomSheetDialog;
import app.core3.ArabicTextUtils;
import numero.api.data_packages.promo.PromoCodeDetails;
import numero.api.data_packages.promo.PromoCodeTerms;
import numero.api.referral.ReferralCheck;
import numero.bean.travel.BundleCountry;
import numero.velnovan.pakcages.details.options.PaymentUserData;
import numero.velnovan.pakcages.details.options.PriceDetails;

import org.linphone.R;

/**
 * Views and state are public fields, so code handed this dialog, such as the DelegateHolder and
 * CountrySelectListener instances created here, can read and change them.
 */
public class PayOptionDialog extends BaseBottomSheetDialog implements View.OnClickListener {

    /**
     * onCreate overwrites this default with the paymentPeriodType argument, which every factory
     * stores.
     */
    public PackageType paymentPeriodType = PackageType.Consumable;
    public View rootView, closeButton;
    public FrameLayout titleContainer;
    public View separatorTop;
    public CircleImageView countryFlag;
    public TextView countriesHint;
    public TextView storeFeeHint;

    public LinearLayout countriesButton;
    public AppCompatTextView countryName;
    public RecyclerView optionsList;
    public OptionsAdapter optionsAdapter;
    public Button buyButton;
    public EditText emailInput;
    /**
     * onCreateView presets this from CountryHelper, and the Strip purchase path reads its
     * countryCode.
     */
    public BundleCountry selectedCountry;
    public TextView emailError, countryError, zipError;
    public EditText zipInput;

    public OfferCategory cameFrom;
    /**
     * Non-null means a discount is active; the referral path creates an empty instance only to
     * mark that, and the value is passed as is to onPurchase.
     */
    public PromoCodeDetails promoCodeDetails = null;
    public ReferralCheck referralCheck;

    public PriceDetails priceDetails;

    public PromoController promoController;

    public PurchaseListener paymentListener;

    /**
     * onCreate fills this from the names in the arguments; onCreateView only checks membership, so
     * duplicates and the caller's order do not change the rows.
     */
    public final ArrayList<PaymentMethod2> paymentOptions = new ArrayList<>();
    /**
     * onCreateView sets this to the first row, and applyDiscount returns early while it is null.
     */
    public PaymentOption selectedOption;
    public boolean showStoreFeeIncluded = true;
    public String days;
    public String dataPackageId;
    public PromoCodeTerms promoCodeTerms = null;
    public TextView taxExcludedText;

    /**
     * Uses the class's simple name as the fragment tag.
     */
    public void show(FragmentManager fragmentManager) {
        super.show(fragmentManager, PayOptionDialog.class.getSimpleName());
    }

    /**
     * The only factory that passes days, promo terms and the package id to onCreate; methods are
     * stored by name() because the Bundle holds them as strings, and onCreate turns them back with
     * valueOf.
     */
    public static PayOptionDialog newInstanceWithTerms(
            ArrayList<PaymentMethod2> options,
            PriceDetails priceDetails,
            String days, boolean showStoreFeeIncluded,
            OfferCategory offerCategory,
            PromoCodeTerms promoCodeTerms,
            PackageType paymentPeriodType,
            String dataPackageId
    ) {
        PayOptionDialog fragment = new PayOptionDialog();
        Bundle args = new Bundle();
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < options.size(); i++) {
            list.add(options.get(i).name());
        }
        args.putStringArrayList("payment_options", list);
        args.putParcelable(PriceDetails.class.getSimpleName(), priceDetails);
        args.putSerializable("cameFrom", offerCategory);
        args.putSerializable("days", days);
        args.putBoolean("showStoreFeeIncluded", showStoreFeeIncluded);
        args.putSerializable("paymentPeriodType", paymentPeriodType);
        // With a null referralCheck, setupPromoController opens the promo_code tab with an empty
        // code.
        args.putParcelable("referralCheck", null);
        args.putParcelable("promoCodeTerms", promoCodeTerms);
        args.putString("dataPackageId", dataPackageId);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Builds a fresh PriceDetails from only a currency and a price string, so this factory leaves
     * the other price fields unset, including the store price read for the Google Play row.
     */
    public static PayOptionDialog newInstance(
            ArrayList<PaymentMethod2> options,
            String currency,
            String price,
            boolean showStoreFeeIncluded,
            OfferCategory offerCategory,
            PackageType paymentPeriodType
    ) {
        PayOptionDialog fragment = new PayOptionDialog();
        Bundle args = new Bundle();
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < options.size(); i++) {
            list.add(options.get(i).name());
        }
        args.putStringArrayList("payment_options", list);
        args.putParcelable("referralCheck", null);

        PriceDetails priceDetails = new PriceDetails();
        priceDetails.currency = currency;
        priceDetails.price = price;
        args.putParcelable(PriceDetails.class.getSimpleName(), priceDetails);
        args.putSerializable("cameFrom", offerCategory);
        args.putSerializable("days", null);
        args.putBoolean("showStoreFeeIncluded", showStoreFeeIncluded);
        args.putSerializable("paymentPeriodType", paymentPeriodType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Like newInstanceWithTerms but without days, promo terms or package id; onCreate then leaves
     * promoCodeTerms null because that key is absent.
     */
    public static PayOptionDialog newInstanceWithoutPromo(
            ArrayList<PaymentMethod2> options,
            PriceDetails priceDetails,
            boolean showStoreFeeIncluded,
            OfferCategory offerCategory,
            PackageType paymentPeriodType
    ) {
        PayOptionDialog fragment = new PayOptionDialog();
        Bundle args = new Bundle();
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < options.size(); i++) {
            list.add(options.get(i).name());
        }
        args.putStringArrayList("payment_options", list);
        args.putParcelable(PriceDetails.class.getSimpleName(), priceDetails);
        args.putSerializable("cameFrom", offerCategory);
        args.putSerializable("days", null);
        args.putBoolean("showStoreFeeIncluded", showStoreFeeIncluded);
        args.putSerializable("paymentPeriodType", paymentPeriodType);
        args.putParcelable("referralCheck", null);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * True for six offer categories; any other category, null included, gives false.
     */
    public final boolean isEsimFlow() {
        return cameFrom == OfferCategory.DataESIM
                || cameFrom == OfferCategory.LocalCalling
                || cameFrom == OfferCategory.CallingOffers
                || cameFrom == OfferCategory.PhonNumbers
                || cameFrom == OfferCategory.Full_eSIM
                || cameFrom == OfferCategory.NumeroMoney;
    }

    /**
     * The promo starts empty, editable and on the promo_code tab. A referral overrides all three,
     * marks a discount as active with an empty PromoCodeDetails and applies it at once. Called
     * from onCreateView, this runs before the first row is selected, so that applyDiscount call
     * only resets the buy button text.
     */
    public final void setupPromoController() {
        String promo = "";
        String activeTab = "promo_code";
        boolean isAdult = true;
        if (referralCheck != null) {
            promo = referralCheck.referralCode;
            isAdult = referralCheck.canEditPromoCode;
            promoCodeDetails = new PromoCodeDetails();
            applyDiscount(priceDetails.price);
            activeTab = "referral";
        }
        Log.d("deepLink", "initView getReferralCodeValue: ->" + promo);
        Log.d("deepLink", "initView referralCheck: ->" + referralCheck);

        // Needs rootView to be set first, because the controller receives the inflated layout.
        promoController = new PromoController(rootView, dataPackageId, promo, promoCodeTerms, isAdult, cameFrom, activeTab, days);

        promoController.holder = new DelegateHolder(this);
    }

    // Apply discount method
    public final void applyDiscount(String cost) {
        // Resets the button label on every call, even when the cost is missing or no row is
        // selected.
        buyButton.setText(R.string.buy_);
        if (cost == null || cost.isEmpty()) return;
        // An unparsable cost falls back to 0.0 and does not stop the method.
        double costValue = 0.0;
        try {
            costValue = Double.parseDouble(cost);
        } catch (NumberFormatException ignored) {
        }

        // NumeroMoney and StorePlay rows keep their listed price.
        if (selectedOption == null) return;
        if (selectedOption.method == PaymentMethod2.NumeroMoney || selectedOption.method == PaymentMethod2.StorePlay)
            return;

        double discountedPrice = costValue;
        if (promoCodeDetails != null) {
            if (referralCheck != null) {
                // The referral discount is an absolute amount, e.g. a cost of 10.0 with a
                // referralDiscount of 2.5 gives 7.5.
                discountedPrice = costValue - referralCheck.referralDiscount;
            } else {
                // An unparsable promo value leaves 0.0, which keeps the full price.
                double discount = 0.0;
                try {
                    // type is read without a null check, so PromoCodeDetails must always
                    // come with a type.
                    discount = Double.parseDouble(promoCodeDetails.value);
                } catch (NumberFormatException ignored) {
                }

                // "fixed" subtracts an amount, anything else is a fraction of the price
                if (promoCodeDetails.type.equals("fixed")) {
                    // e.g. a cost of 20 with a value of 5 gives 15; a value of 30 would go below
                    // zero and is clamped to 0.
                    discountedPrice = costValue - discount;
                    if (discountedPrice < 0) discountedPrice = 0;
                } else {
                    // The value is a fraction, e.g. a cost of 20 with 0.25 gives 20 - 5 = 15.
                    discountedPrice = costValue - (costValue * discount);
                }
            }

            // The price is formatted once here and written into the row as its display price.
            String discountAmountText = ArabicTextUtils.formatPrice(discountedPrice);

            // Only a Strip selection writes the result back into the list.
            if (selectedOption.method == PaymentMethod2.Strip) {
                for (int i = 0; i < optionsAdapter.getItemCount(); i++) {
                    // options is read as a raw list, hence the cast; the loop stops at the first
                    // Strip row, and notifyItemChanged redraws just that row.
                    PaymentOption option = (PaymentOption) optionsAdapter.options.get(i);
                    if (option.method == PaymentMethod2.Strip) {
                        option.price = discountAmountText;
                        option.hasDiscount = true;
                        optionsAdapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
        }
    }

    /**
     * A zero flag resource id is replaced by the unknown-flag drawable; concatenating with ""
     * shows a null name as the text null.
     */
    public final void setCountry(int flag, String name) {
        if (flag == 0) {
            flag = R.drawable.ic_unknown;
        }
        countryFlag.setImageResource(flag);
        countryName.setText("" + name);
    }

    // Hide keyboard method
    public static void hideKeyboard(PayOptionDialog dialog) {
        // requireContext and requireView throw when the dialog is detached or has no view, and the
        // catch turns that into a no-op.
        try {
            InputMethodManager imm = (InputMethodManager) dialog.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(
                        dialog.requireView().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS
                );
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    @Override
    public void onClick(View v) {
        // Each click is matched by view identity against the stored fields.
        if (v == closeButton) {
            dismiss();
        } else if (v == countriesButton) {
            // open countries selection dialog
            CountryListDialog countryPicker = new CountryListDialog();
            Bundle args = new Bundle();
            args.putParcelableArrayList("Countries_List", null);
            args.putBoolean("CountryCode", false);
            countryPicker.setArguments(args);

            // The picker's choice comes back through a CountrySelectListener bound to this dialog.
            countryPicker.listener = new CountrySelectListener(this);
            // The picker was just created and not yet added, so isVisible is false here and show
            // runs.
            if (!countryPicker.isVisible()) {
                countryPicker.show(getChildFragmentManager());
            }

        } else if (v == buyButton && paymentListener != null) {
            PaymentOption option = optionsAdapter.getSelectedOption();
            PaymentUserData paymentUserData = new PaymentUserData();
            // All error texts are hidden first, so only the failure found on this click is shown.
            countryError.setVisibility(View.GONE);
            zipError.setVisibility(View.GONE);
            emailError.setVisibility(View.GONE);
            taxExcludedText.setVisibility(View.GONE);

            if (option != null) {
                String email = emailInput.getText().toString();
                String zip = zipInput.getText().toString();
                // Strip needs a non-empty email that matches Android's email pattern; the first
                // failing check shows its message and returns without a purchase.
                if (option.method == PaymentMethod2.Strip) {
                    if (email.isEmpty()) {
                        emailError.setVisibility(View.VISIBLE);
                        emailError.setText(R.string.enter_your_email);
                        return;
                    }

                    if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        emailError.setVisibility(View.VISIBLE);
                        emailError.setText(R.string.invalid_email);
                        return;
                    }
                    // Only this package type also needs a selected country and a non-blank postal
                    // code; a zip of spaces counts as missing here, but a valid zip is sent
                    // untrimmed.
                    if (paymentPeriodType == PackageType.Subscription_with_emai_country_postl_) {
                        if (selectedCountry == null) {
                            countryError.setVisibility(View.VISIBLE);
                            countryError.setText(R.string.select_your_country);
                            return;
                        }
                        if (zip.trim().isEmpty()) {
                            zipError.setVisibility(View.VISIBLE);
                            zipError.setText(R.string.zip_postal_code);
                            return;
                        }

                    }

                    // The country comes from selectedCountry, which onCreateView presets from
                    // CountryHelper.
                    paymentUserData.countryCode = selectedCountry.countryCode;
                    paymentUserData.zipCode = zip;
                    paymentUserData.email = email;
                    // The purchase gets the row's method, the collected data and the current promo
                    // details, which are null when no discount is active; the dialog then closes.
                    paymentListener.onPurchase(option.method, paymentUserData, promoCodeDetails);
                    dismiss();
                } else if (option.method == PaymentMethod2.CreditCard) {
                    if (!email.isEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        paymentUserData.email = email;
                        paymentListener.onPurchase(option.method, paymentUserData, promoCodeDetails);
                        dismiss();

                    } else {
                        emailError.setVisibility(View.VISIBLE);
                        if (email.isEmpty()) {
                            emailError.setText(R.string.enter_your_email);
                        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                            emailError.setText(R.string.invalid_email);
                        }
                    }
                } else if (option.method == PaymentMethod2.StartButton) {
                    if (!email.isEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        paymentUserData.email = email;
                        paymentListener.onPurchase(option.method, paymentUserData, promoCodeDetails);
                        dismiss();

                    } else {
                        emailError.setVisibility(View.VISIBLE);
                        if (email.isEmpty()) {
                            emailError.setText(R.string.enter_your_email);
                        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                            emailError.setText(R.string.invalid_email);
                        }
                    }
                } else if (option.method == PaymentMethod2.StorePlay) {
                    // StorePlay and every other method skip validation and pass the email as
                    // typed, even when it is empty.
                    paymentUserData.email = email;
                    paymentListener.onPurchase(option.method, paymentUserData, promoCodeDetails);
                    dismiss();
                } else {
                    paymentUserData.email = email;
                    paymentListener.onPurchase(option.method, paymentUserData, promoCodeDetails);
                    dismiss();
                }
            } else {
                // With no selected row the dialog only closes, and no purchase call is made.
                dismiss();
            }

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Without arguments every field keeps its default and paymentOptions stays empty.
        if (args != null) {
            // Any failure here, such as valueOf meeting an unknown method name, is logged and
            // closes the dialog; fields read before the failure keep their values.
            try {
                priceDetails = args.getParcelable(PriceDetails.class.getSimpleName());
                // Callers that price in two currencies fill the Europe price; the rows read price.
                if (priceDetails != null && (priceDetails.price == null || priceDetails.price.isEmpty())) {
                    priceDetails.price = priceDetails.europePrice;
                }
                cameFrom = (OfferCategory) args.getSerializable("cameFrom");
                showStoreFeeIncluded = args.getBoolean("showStoreFeeIncluded");
                // Every factory stores null under this key, so these arguments always give a null
                // referralCheck.
                referralCheck = args.getParcelable("referralCheck");
                args.getString("days");
                dataPackageId = args.getString("dataPackageId");
                // Only newInstanceWithTerms stores this key.
                if (args.containsKey("promoCodeTerms"))
                    promoCodeTerms = args.getParcelable("promoCodeTerms");

                paymentPeriodType = (PackageType) args.getSerializable("paymentPeriodType");

                List<String> options = args.getStringArrayList("payment_options");
                if (options != null) {
                    for (String option : options) {
                        // valueOf reverses the name() conversion that the factories apply.
                        PaymentMethod2 method = PaymentMethod2.valueOf(option);
                        paymentOptions.add(method);
                    }
                }
            } catch (Exception e) {
                Log.e("Failed PayOptionDialog", "Failed to unparcel PayOptionDialog arguments", e);
                this.dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated before the listener check, so a view is returned even when the
        // dialog closes at once.
        View v = inflater.inflate(R.layout.fragment_option_dialog, container);
        // paymentListener is a plain field, so the caller must set it before the view is created;
        // without it the dialog closes and none of the wiring below runs.
        if (paymentListener == null) {
            dismissAllowingStateLoss();
            return v;
        }


        this.rootView = v;
        titleContainer = v.findViewById(R.id.title_container);
        separatorTop = v.findViewById(R.id.seperater_top);
        optionsList = v.findViewById(R.id.options_RecyclerView);
        buyButton = v.findViewById(R.id.buy_btn);
        closeButton = v.findViewById(R.id.close_btn);
        buyButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        emailInput = v.findViewById(R.id.email);
        emailError = v.findViewById(R.id.email_error);
        countryError = v.findViewById(R.id.country_error);
        zipError = v.findViewById(R.id.zip_error);
        storeFeeHint = v.findViewById(R.id.hint_15);
        taxExcludedText = v.findViewById(R.id.tax_excluded_txt);
        // The error lines, country button, zip field and hint all start hidden; only the Strip
        // checks in onClick reveal the errors.
        emailError.setVisibility(View.GONE);
        countryError.setVisibility(View.GONE);
        zipError.setVisibility(View.GONE);

        countriesButton = v.findViewById(R.id.countries_btn);
        countriesButton.setVisibility(View.GONE);
        ImageView promoCodeButton = v.findViewById(R.id.promo_code_btn);

        countryName = v.findViewById(R.id.country_name);
        countryFlag = v.findViewById(R.id.country_flag);
        countriesHint = v.findViewById(R.id.countries_hint);
        zipInput = v.findViewById(R.id.zip);
        zipInput.setVisibility(View.GONE);
        countriesHint.setVisibility(View.GONE);
        countriesButton.setOnClickListener(this);
        // This must run after rootView and buyButton are set, because the controller gets the root
        // view and applyDiscount writes to the button.
        setupPromoController();
        // The promo section is built but kept hidden.
        if (promoController != null)
            promoController.promoContainer.setVisibility(View.GONE);

        emailInput.addTextChangedListener(new MultiTextWatcher(this, 0));

        // Rows are added in this fixed order whatever order the caller gave, and each method gets
        // at most one row.
        ArrayList<PaymentOption> options = new ArrayList<>();
        if (paymentOptions.contains(PaymentMethod2.StartButton)) {
            PaymentOption paymentOption = new PaymentOption();
            paymentOption.titleRes = R.string.pay_in_local_currency;
            paymentOption.iconRes = R.drawable.local_payment_ic;
            paymentOption.method = PaymentMethod2.StartButton;
            // Concatenation turns a null price into the text null.
            paymentOption.price = "" + priceDetails.price;
            options.add(paymentOption);
        }
        if (paymentOptions.contains(PaymentMethod2.CreditCard)) {
            PaymentOption paymentOption = new PaymentOption();
            paymentOption.titleRes = R.string.visa_card;
            paymentOption.iconRes = R.drawable.ic_mc_symbol_3;
            paymentOption.method = PaymentMethod2.CreditCard;
            paymentOption.price = "" + priceDetails.price;
            options.add(paymentOption);
        }
        if (paymentOptions.contains(PaymentMethod2.Strip)) {
            PaymentOption paymentOption = new PaymentOption();
            // Strip rows reuse the card title and icon, so they look like the CreditCard row;
            // applyDiscount tells them apart by method.
            paymentOption.titleRes = R.string.visa_card;
            paymentOption.iconRes = R.drawable.ic_mc_symbol_3;
            paymentOption.method = PaymentMethod2.Strip;
            paymentOption.price = "" + priceDetails.price;
            options.add(paymentOption);
        }
        AdsManager.isGooglePlayServicesAvailable();
        if (paymentOptions.contains(PaymentMethod2.StorePlay)) {
            PaymentOption paymentOption = new PaymentOption();
            paymentOption.titleRes = R.string.google_play;
            paymentOption.iconRes = R.drawable.ic_play_store_3;
            paymentOption.method = PaymentMethod2.StorePlay;
            // The Google Play row shows the store price from PriceDetails, while every other row
            // shows price.
            paymentOption.price = "" + priceDetails.getStorePrice();
            options.add(paymentOption);
        }
        if (paymentOptions.contains(PaymentMethod2.PayPal)) {
            PaymentOption paymentOption = new PaymentOption();
            paymentOption.titleRes = R.string.paypal_;
            paymentOption.iconRes = R.drawable.paypal_icon;
            paymentOption.method = PaymentMethod2.PayPal;
            paymentOption.price = "" + priceDetails.price;
            options.add(paymentOption);
        }
        if (paymentOptions.contains(PaymentMethod2.OPay)) {
            PaymentOption paymentOption = new PaymentOption();
            paymentOption.titleRes = R.string.o_pay;
            paymentOption.iconRes = R.drawable.o_pay_icon;
            paymentOption.method = PaymentMethod2.OPay;
            paymentOption.price = "" + priceDetails.price;
            options.add(paymentOption);
        }
        if (paymentOptions.contains(PaymentMethod2.NumeroMoney)) {
            PaymentOption paymentOption = new PaymentOption();
            paymentOption.titleRes = R.string.numero_money;
            paymentOption.iconRes = R.drawable.wallet_icon_option;
            paymentOption.method = PaymentMethod2.NumeroMoney;
            paymentOption.price = "" + priceDetails.price;
            options.add(paymentOption);
        }
        NumeroPrefsManager.getInstance().setBoolean("isGooglePlayServicesAvailable", true);
        if (paymentOptions.contains(PaymentMethod2.GooglePay)) {
            PaymentOption paymentOption = new PaymentOption();
            paymentOption.titleRes = R.string.google_pay;
            paymentOption.iconRes = R.drawable.google_pay_mark_800_2;
            paymentOption.method = PaymentMethod2.GooglePay;
            paymentOption.price = "" + priceDetails.price;
            options.add(paymentOption);
        }
        if (paymentOptions.contains(PaymentMethod2.Others)) {
            PaymentOption paymentOption = new PaymentOption();
            paymentOption.titleRes = R.string.others_option;
            paymentOption.iconRes = R.drawable.others_icon;
            paymentOption.method = PaymentMethod2.Others;
            paymentOption.price = "" + priceDetails.price;
            options.add(paymentOption);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        emailInput.setVisibility(View.VISIBLE);
        // The adapter gets the same rows, the price details and the category; its selection
        // callback is a second CountrySelectListener bound to this dialog.
        optionsAdapter = new OptionsAdapter(options, priceDetails, cameFrom);
        optionsAdapter.selectionListener = new CountrySelectListener(this);
        optionsList.setLayoutManager(layoutManager);
        optionsList.setAdapter(optionsAdapter);
        // The adapter's options field is read as a raw List. The first row is selected in the
        // adapter and copied into selectedOption, so both start on the same row.
        List adapterOptions = optionsAdapter.options;
        if (adapterOptions != null && !adapterOptions.isEmpty()) {
            optionsAdapter.selectOption((PaymentOption) adapterOptions.get(0));
        }
        if (!options.isEmpty()) {
            selectedOption = options.get(0);
        }
        optionsList.setVisibility(View.VISIBLE);
        titleContainer.setVisibility(View.VISIBLE);
        separatorTop.setVisibility(View.GONE);
        // Holds the store-fee-included text; the hint is filled but left hidden.
        String monthlyPrice = getString(R.string.store_fee_included_2);
        storeFeeHint.setText(monthlyPrice);
        storeFeeHint.setVisibility(View.GONE);
        buyButton.setText(R.string.buy_);
        // Presets the country from CountryHelper, so the Strip path has a country code even when
        // the picker is never opened.
        CountryHelper countryHelper = new CountryHelper(getActivity());
        selectedCountry = new BundleCountry();
        selectedCountry.countryCode = countryHelper.countryCode;
        setCountry(countryHelper.flagResId, countryHelper.countryName);


        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // After the base setup, clears the background of the view's parent so only the inflated
        // layout's own background is drawn.
        super.onViewCreated(view, savedInstanceState);
        ((View) requireView().getParent()).setBackgroundColor(Color.TRANSPARENT);
    }

}
