/*
 * Shows the data-only eSIM packages of one country or region and takes the user from picking a
 * package to paying for it. onCreate reads the "DataType" argument. onCreateView then uses it to
 * fill the header from the Region, Country or plain id argument and calls startDataLoad, which
 * runs a DataPackagesRequest on its executor and reports to a DataOnlyCallbacks listener.
 * setCalveTro, setRelated and setPackageInfo fill the package grid, the related regions and the
 * location fields, and setSelectedItem points packageItem, selectedItem and packageKey at the
 * chosen package. A tap on the price button builds a CheckBeforeBuyRequest; the payment methods it
 * returns feed displayPaymentOptions and the PayOptionDialog, and a payment page that returns
 * RESULT_OK ends in sendPurchaseLog. onDestroy ends the billing connection and stops each request
 * held in a field.
 */
package app.dataonly;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui3.BaseFragment;
import app.core3.ArabicTextUtils;
import app.ui3.LoadingDialogFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentsClient;
import com.zensavan.common.utils.LanguageUtils;
import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.tracking.EventLogHelper;
import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper;

import app.bundle.countries.SupportedCountriesDialog;

import java.util.ArrayList;
import java.util.List;

import numero.api.BalanceApi;
import numero.api.data_packages.promo.PromoCodeTerms;
import numero.bean.balance.creditbundle.SupportedCountry;
import numero.bean.data_packages.CalveTroItem;
import numero.bean.data_packages.SupportedCountryItem;
import numero.bean.data_packages.v2.Country;
import numero.bean.data_packages.v2.Region;
import numero.bean.local_esim.PaymentMethods;
import numero.util.MessagePlaceHolderFragment;
import numero.velnovan.BaseSIMActivity;
import numero.velnovan.pakcages.details.PaymentWebActivity;
import numero.velnovan.pakcages.details.options.PriceDetails;

import opay.cashier.OPayGateway;

import org.json.JSONException;
import org.json.JSONObject;
import org.linphone.R;

import packagelist.DataPackagesAdapter;
import app.paymentoptions.OfferCategory;
import app.paymentoptions.PackageType;
import app.paymentoptions.PayOptionDialog;
import app.paymentoptions.PaymentMethod2;
import billing.OffersPresenter;
import billing.PageSource;
import app.regions.ui.RegionsAdapter;
import requests.CheckBeforeBuyRequest;
import requests.DataPackagesRequest;
import requests.EsimPurchaseTask;
import numero.notify.image.Formatter2;

public class DataOnlyFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Compared with the selected package price in displayPaymentOptions. NumeroMoney is offered
     * only when the balance is at least that price: balance 5.0 against price "4.99" qualifies,
     * 3.0 does not.
     */
    public double balance;
    /**
     * Created in onCreateView. Every onActivityResult is forwarded to it, so the OPay flow sees
     * its own results.
     */
    public OPayGateway opayGateway;
    /**
     * Child fragment found by id in onCreateView. startDataLoad shows its loading view, and its
     * helper is set to repeat the same load.
     */
    public MessagePlaceHolderFragment messagePlaceHolderFragment;
    public OffersPresenter presenter;
    public DataPackagesRequest loadTask;
    /**
     * Read from the "DataType" argument in onCreate. In onCreateView it decides whether a Region,
     * a country id or a Country argument describes the page.
     */
    public AddressSearchType dataType;
    public LinearLayout dataContainer;
    public LinearLayout headerContainer;
    public String packageKey;
    /**
     * selectedItem and packageItem are only set together, by setSelectedItem, and always to the
     * same package. Different methods read one or the other.
     */
    public CalveTroItem selectedItem;
    public CalveTroItem packageItem;
    public TextView headerTitle;
    public AlertDialog loadingDialog;
    /**
     * The last payment sheet created. It is kept so displayPaymentOptions opens no second sheet
     * while this one is visible, and so onDestroy can dismiss it.
     */
    public PayOptionDialog paymentSheetDialog;
    /**
     * Holds the pre-purchase check started from the price button so onDestroy can shut down its
     * executor.
     */
    public CheckBeforeBuyRequest buyTask;
    // Nothing in this build starts the secondary, refresh and check requests; they are only cancelled with the fragment.
    public numero.api.ApiRequest2 secondaryTask;
    public numero.api.ApiRequest2 packageRefreshTask;
    public EsimPurchaseTask esimPurchaseTask;
    public numero.api.ApiRequest2 checkTask;
    public String customerPlanId;
    /**
     * When null or empty, setSelectedItem refills it from BaseSIMActivity.packageList.
     */
    public ArrayList packageList;
    public PaymentsClient paymentsClient;
    public ActivityBackClickListener backClickListener;
    public ActivityBackClickListener activityClickListener;
    public String countryCode;
    public String countryName;
    /**
     * Set to "local" or "regional" by onCreateView and setPackageInfo. Analytics use it to choose
     * between countryName (regional) and countryCode (local).
     */
    public String locationType;
    /**
     * sendPurchaseLog reports it as "yes" or "no".
     */
    public boolean hasDiscount;
    /**
     * Read by sendPurchaseLog's switch to choose the analytics label. A null value would throw
     * NullPointerException there.
     */
    public PaymentMethod2 selectedPaymentMethod;
    /**
     * Passed to DataPackagesAdapter. A region copies its isBundle flag, and a country counts as a
     * bundle when bundleFlag is "1" or "true".
     */
    public boolean isBundle;
    /**
     * Passed unchanged to the payment sheet under "promoCodeTerms".
     */
    public PromoCodeTerms promoCodeTerms;
    public RecyclerView packagesList;
    public ImageView headerImage;
    public TextView countriesButton;
    public TextView infoButton;
    /**
     * Copied from the selected package. The info button opens a dialog only when this is non-null,
     * non-empty and not the text "null".
     */
    public String additionalInfo;
    public View topItems;
    public TextView priceButton;
    public TextView detailsTitle;
    public RecyclerView operatorList;
    public ImageView operatorIcon;
    public RecyclerView relatedRegionsList;
    public LinearLayout relatedRegionsContainer;
    public TextView relatedText;
    public LinearLayout rootContainer;
    public String title;
    /**
     * Starts empty, and a Region argument replaces it with the region's countries. Elements are
     * cast to SupportedCountryItem in onClick. A size of one or less hides the countries button in
     * setPackageInfo.
     */
    public ArrayList regionalCountries = new ArrayList<>();
    public ArrayList relatedItems = new ArrayList<>();
    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the fragment is created. startPaymentWebView launches it.
     */
    public final ActivityResultLauncher<Intent> paymentLauncher =
        registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // A paid payment page goes on as a bought package.
                if (result.getResultCode() == android.app.Activity.RESULT_OK) {
                    sendPurchaseLog();
                }
            });

    /**
     * Builds a key from the client id, the literal "-data-", the given key and the current epoch
     * milliseconds. Client "c1" and key "k" at 12345 ms give "c1-data-k-12345", so keys made at
     * different milliseconds differ.
     */
    public static String formatPackageKey(String key) {
        long timestamp = System.currentTimeMillis();
        String clientId = NumeroPrefsManager.getInstance().getClientID();
        return clientId + "-data-" + key + "-" + timestamp;
    }

    /**
     * Loads packages for either a country id or a region id, never both: the unused id stays an
     * empty string. Content, header and top items stay hidden, and the placeholder shows loading,
     * until the DataOnlyCallbacks listener with 4 reacts.
     */
    public final void startDataLoad(String id, boolean isRegion) {
        DataPackagesRequest dataLoadTask = new DataPackagesRequest(getActivity());
        // Both ids are reset to empty and the extra params to null, so the branch below fills in
        // exactly one id.
        dataLoadTask.regionId = "";
        dataLoadTask.countryId = "";
        dataLoadTask.extraParams = null;

        if (!isRegion) {
            dataLoadTask.regionId = "";
            dataLoadTask.countryId = id;
        } else {
            dataLoadTask.regionId = id;
            dataLoadTask.countryId = "";
        }

        // The load runs on the request's own executor, not on the calling thread.
        dataLoadTask.executor.execute(dataLoadTask::load);
        // Keeping the request lets onDestroy cancel it.
        this.loadTask = dataLoadTask;

        this.dataContainer.setVisibility(View.GONE);
        this.headerContainer.setVisibility(View.GONE);
        this.messagePlaceHolderFragment.showLoading();
        this.topItems.setVisibility(View.GONE);

        this.loadTask.listener = new DataOnlyCallbacks(this, 4);
    }

    /**
     * Logs a finished data purchase to analytics, then shows the IndexedClickListener dialog with
     * the country name and the bought package. Referral is "yes" when the selected item has a
     * referral check, and discount follows hasDiscount.
     */
    public final void sendPurchaseLog() {
        String referral = selectedItem.referralCheck != null ? "yes" : "no";
        String discount = hasDiscount ? "yes" : "no";
        String lable = "";
        // Maps the chosen method to its analytics label. Strip is logged as "credit_card" and
        // CreditCard as "emerchant_pay". A method with no case here leaves the label empty.
        switch (selectedPaymentMethod) {
            case GooglePay:
                lable = "google_pay";
                break;
            case StorePlay:
                lable = "google_play";
                break;
            case CreditCard:
                lable = "emerchant_pay";
                break;
            case Strip:
                lable = "credit_card";
                break;
            case OPay:
                lable = "opay";
                break;
            case PayPal:
                lable = "paypal";
                break;
            case StartButton:
                lable = "StartButton";
                break;
            case NumeroMoney:
                lable = "numero_money";
                break;
            case Others:
                lable = "payssion";
                break;
        }

        // Regional packages are logged under the region name, local ones under the country code.
        String country = this.locationType.equals("regional") ? countryName : countryCode;
        String clientCountry = NumeroPrefsManager.getInstance().getLoginCountryIso();
        // Runs only while the fragment is attached, because getChildFragmentManager throws when
        // there is no host.
        if (isAdded()) {
            EventLogHelper.getInstance().buy_data(
                    locationType,
                    country,
                    packageItem.dataAmount,
                    "no",
                    lable,
                    discount,
                    referral,
                    clientCountry,
                    packageItem.price);

            // The dialog gets the country name and the package that was just bought.
            IndexedClickListener purchaseDialog = new IndexedClickListener();
            Bundle args = new Bundle();
            args.putString("CountryName", countryName);
            args.putParcelable("CalveTroItem", packageItem);
            purchaseDialog.setArguments(args);
            purchaseDialog.show(getChildFragmentManager());
        }
    }

    /**
     * Marks the first package as selected and makes it current before building the grid. With null
     * or empty items nothing is selected, and the price button and details text keep whatever they
     * showed before.
     */
    public final void setCalveTro(ArrayList items) {
        if (items != null && !items.isEmpty()) {
            CalveTroItem item = (CalveTroItem) items.get(0);
            item.selected = true;
            setSelectedItem(item);
        }
        boolean isbundle = this.isBundle;
        DataOnlyCallbacks listener = new DataOnlyCallbacks(this, 5);
        DataPackagesAdapter adapter = new DataPackagesAdapter(items, isbundle, listener);
        // The packages are laid out in a grid two columns wide.
        this.packagesList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        this.packagesList.setAdapter(adapter);
    }

    /**
     * Shows the related-regions row, headed by text built from countryName, only when at least one
     * region is given. Otherwise the whole container is hidden.
     */
    public final void setRelated(ArrayList regions) {
        if (regions != null && !regions.isEmpty()) {
            this.relatedRegionsContainer.setVisibility(View.VISIBLE);
            this.relatedText.setText(getString(R.string.explore_our_regional, this.countryName));
            FragmentManager fm = getChildFragmentManager();
            RegionsAdapter adapter = new RegionsAdapter(regions, fm);
            // 0 is the horizontal orientation, so the regions scroll sideways.
            LinearLayoutManager layout = new LinearLayoutManager(getActivity(), 0, false);
            this.relatedRegionsList.setLayoutManager(layout);
            this.relatedRegionsList.setItemAnimator(new DefaultItemAnimator());
            this.relatedRegionsList.setAdapter(adapter);
        } else {
            this.relatedRegionsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the supported-countries button when there is at most one country to list. It then
     * takes the location type and country code from the first item. items must not be null,
     * because isEmpty is called on it.
     */
    public final void setPackageInfo(ArrayList items) {
        List countries = this.regionalCountries;
        if (countries != null && countries.size() <= 1) {
            this.countriesButton.setVisibility(View.GONE);
        }

        if (!items.isEmpty()) {
            CalveTroItem item = (CalveTroItem) items.get(0);
            // A countryIso that is null, empty or the text "null" makes the package regional. For
            // example, "de" makes it local.
            this.locationType = (item.countryIso != null && !item.countryIso.isEmpty() && !item.countryIso.equals("null")) ? "local" : "regional";

            SupportedCountryItem country = item.supportedCountry;
            if (country != null) {
                String code = country.countryCode;
                if (code != null) {
                    this.countryCode = code;
                }
            }
            // Whenever the item has a supported country, countryCode ends up as that country's
            // code, null included.
            if (country != null) {
                this.countryCode = country.countryCode;
            }
        }
    }

    /**
     * The payment page gets its content and title as extras. It is started through
     * paymentLauncher, so its result reaches the RESULT_OK handler above.
     */
    public final void startPaymentWebView(String content, String title) {
        Intent intent = new Intent(requireActivity(), PaymentWebActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("title", title);
        paymentLauncher.launch(intent, null);
    }

    /**
     * Builds the payment choices for the selected package and opens the payment sheet. Stripe
     * takes the card processor's place instead of being added next to it. Google Play is always
     * offered. OPay and StartButton are added only when the server allows them, and NumeroMoney
     * only when the balance covers the price.
     */
    public final void displayPaymentOptions(PaymentMethods methods) {
        double priceValue;
        try {
            // A price that cannot be parsed counts as 0.0, so any balance of zero or more then
            // offers NumeroMoney.
            priceValue = Double.parseDouble(this.selectedItem.price);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            priceValue = 0.0;
        }
        boolean hasBalance = balance >= priceValue;
        List options = new ArrayList<>();
        if (methods.stripe) {
            options.add(PaymentMethod2.Strip);
        } else {
            options.add(PaymentMethod2.CreditCard);
        }
        if (methods.oPay) {
            options.add(PaymentMethod2.OPay);
        }
        options.add(PaymentMethod2.StorePlay);
        if (methods.startbutton) {
            options.add(PaymentMethod2.StartButton);
        }
        if (hasBalance) {
            options.add(PaymentMethod2.NumeroMoney);
        }
        String price = this.selectedItem.price;
        OfferCategory offerType = OfferCategory.DataESIM;
        Fragment paymentFragment = this.paymentSheetDialog;
        // If a sheet is already visible the call does nothing, and no checkout event is logged
        // either.
        if (paymentFragment == null || !paymentFragment.isVisible()) {
            PriceDetails priceDetails = new PriceDetails();
            priceDetails.price = price;
            // selectedItem.currency must not be null, because its symbol and code are read here.
            priceDetails.currencySymbol = selectedItem.currency.symbol;
            priceDetails.currencyCode = selectedItem.currency.code;
            String packageId = this.selectedItem.id;
            ArrayList paymentList = new ArrayList();
            for (int i = 0; i < options.size(); i++) {
                // The dialog receives the options as enum constant names, such as "Strip" or
                // "StorePlay".
                paymentList.add(((PaymentMethod2) options.get(i)).name());
            }
            PayOptionDialog dialog = new PayOptionDialog();
            Bundle args = new Bundle();
            args.putParcelable("promoCodeTerms", promoCodeTerms);
            args.putStringArrayList("payment_options", paymentList);
            args.putParcelable("PriceDetails", priceDetails);
            args.putString("dataPackageId", packageId);
            args.putSerializable("cameFrom", offerType);
            args.putParcelable("referralCheck", this.selectedItem.referralCheck);
            args.putBoolean("showStoreFeeIncluded", true);
            args.putSerializable("paymentPeriodType", PackageType.Consumable);
            dialog.setArguments(args);
            // The dialog is stored before it is shown, so a second call sees it as visible and
            // onDestroy can dismiss it.
            this.paymentSheetDialog = dialog;
            dialog.paymentListener = new DataOnlyCallbacks(this, 8);
            dialog.show(getChildFragmentManager());
            String clientIso = NumeroPrefsManager.getInstance().getLoginCountryIso();
            String displayName = this.locationType.equals("regional") ? countryName : countryCode;
            // Logged once for each sheet opened. The size is the package amount joined to the
            // selected item's unit, so "5" and "GB" give "5GB".
            EventLogHelper.getInstance().checkout_data_purchase(
                    locationType,
                    displayName,
                    packageItem.dataAmount + selectedItem.dataUnit,
                    "no",
                    clientIso,
                    selectedItem.price);
        }
    }

    /**
     * Makes the item current and redraws what depends on it: the buy button price, the details
     * title and the operator row. item and item.operators must not be null.
     */
    public final void setSelectedItem(CalveTroItem item) {
        this.packageItem = item;
        this.packageKey = item.key;
        this.selectedItem = item;

        // Only an empty or missing list is replaced. A list that is already filled is kept.
        if (this.packageList == null || this.packageList.isEmpty()) {
            this.packageList = BaseSIMActivity.packageList;
        }

        this.additionalInfo = this.packageItem.additionalInfo;

        // Parse price/cost
        double costValue;
        try {
            // A price that cannot be parsed is shown as 0 instead of failing.
            costValue = Double.parseDouble(item.price);
        } catch (Exception e) {
            e.printStackTrace();
            costValue = 0.0;
        }

        String formattedCost = ArabicTextUtils.formatPrice(costValue);
        String cost2 = Formatter2.concat("€", formattedCost);

        boolean isArabic = LanguageUtils.getInstance().isArabic();
        // In Arabic the euro sign goes after the amount; in other languages it goes before.
        if (isArabic) {
            cost2 = Formatter2.concat(formattedCost, "€");
        }
        String buyText = getString(R.string.buy_) + " " + cost2;
        priceButton.setText(buyText);

        String details = getString(R.string.s_data_only_esim, item.name);
        this.detailsTitle.setText(details);

        // The operator names scroll horizontally through a new OperatorAdapter each time a package
        // is selected.
        this.operatorList.setLayoutManager(new LinearLayoutManager(getActivity(), 0, false));
        ArrayList operators = item.operators;
        OperatorAdapter adapter = new OperatorAdapter();
        adapter.operators = operators;
        this.operatorList.setAdapter(adapter);

        // An empty list, or a single empty name, hides the operator row and its icon.
        if (item.operators.isEmpty() || (item.operators.size() == 1 && item.operators.get(0).isEmpty())) {
            this.operatorList.setVisibility(View.GONE);
            operatorIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Creates a new non-cancelable progress dialog only when none is showing, so repeated calls do
     * not stack dialogs.
     */
    public final void showLoading() {
        if (this.loadingDialog == null || !this.loadingDialog.isShowing()) {
            this.loadingDialog = LoadingDialogFactory.createProgressDialog(getActivity(), getString(R.string.please_wait));
            this.loadingDialog.show();
            this.loadingDialog.setCancelable(false);
        }
    }

    /**
     * Dismisses the last dialog created. It does nothing if no dialog was ever created.
     */
    public final void hideLoading() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to the OPay gateway first. Only request code 991 is then read as a
        // Google Pay result.
        if (this.opayGateway != null) {
            this.opayGateway.onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == 991) {
            switch (resultCode) {
                case -1: // Activity.RESULT_OK
                    // Reads the token and billing name from the PaymentData JSON and logs them.
                    // paymentMethodData, tokenizationData, info and billingAddress must all be
                    // present. A missing key raises JSONException, which is rethrown as a
                    // RuntimeException.
                    String paymentData = PaymentData.getFromIntent(data).toJson();
                    if (paymentData != null) {
                        try {
                            JSONObject jsonObj = new JSONObject(paymentData);
                            JSONObject paymentMethodData = jsonObj.getJSONObject("paymentMethodData");
                            JSONObject tokenizationData = paymentMethodData.getJSONObject("tokenizationData");
                            String token = tokenizationData.getString("token");
                            JSONObject info = paymentMethodData.getJSONObject("info");
                            String billingName = info.getJSONObject("billingAddress").getString("name");
                            try {
                                Log.d("Google_Pay", "info: " + info.toString());
                                Log.d("Google Pay ", "tokenizationData: ===============");
                                Log.d("Google Pay ", "handlePaymentSuccess: " + billingName);
                                Log.d("Google Pay info: ", "info --> " + info);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                            String tokenJson = "";
                            // The token string is parsed again as JSON. A token that is not JSON
                            // leaves tokenJson empty.
                            try {
                                tokenJson = new JSONObject(token).toString();
                            } catch (Exception e2) {
                            }
                            try {
                                new JSONObject(tokenJson);
                            } catch (Exception e3) {
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("DataOnlyFragment", "handlePaymentSuccess: Error parsing payment data", e);
                            throw new RuntimeException("The selected garment cannot be parsed from the list of elements");
                        }
                    }
                    break;
                case 1: // AutoResolveHelper.RESULT_ERROR
                    // On a Google Pay error only the status is read from the intent; nothing is
                    // shown to the user.
                    AutoResolveHelper.getStatusFromIntent(data);
                    break;
            }
        }
    }

    @Override
    public final void onClick(View clickedView) {
        // Handles taps on the info, price and countries views. Any other view is ignored.
        if (clickedView == infoButton) {
            String info = this.additionalInfo;
            if (info != null
                    && !info.isEmpty()
                    && !info.equalsIgnoreCase("null")) {

                AdditionalInfoDialog infoDialog = new AdditionalInfoDialog();
                Bundle args = new Bundle();
                args.putString("msg", info);
                infoDialog.setArguments(args);
                infoDialog.show(getChildFragmentManager());
            }
        } else if (clickedView == priceButton) {
            CalveTroItem item = packageItem;
            String packageId = "";
            // The buy-button event is sent only when both items are set. A null amount or unit
            // becomes empty, so "5" with a null unit is logged as "5".
            if (item != null && selectedItem != null) {
                String amount = item.dataAmount == null ? "" : item.dataAmount;
                String unit = selectedItem.dataUnit == null ? "" : selectedItem.dataUnit;
                CleverTapEventLogHelper.getInstance().clickDataEsimBuyButton(countryName, amount.concat(unit));
            }

            CalveTroItem buyItem = packageItem;
            // A null package only logs an error. When the fragment is detached or has no
            // connection, nothing happens and no loading dialog appears.
            if (buyItem == null) {
                Log.e("DataOnlyFragmentNew", "checkBeforeBuy called with null packagesItem");
            } else if (isAdded() && hasConnection()) {
                showLoading();
                try {
                    packageId = buyItem.id;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The request's listener always hides the loading dialog. It then opens the
                // payment sheet with the returned methods when the response succeeds with data;
                // otherwise it shows the response message.
                CheckBeforeBuyRequest buyCheckTask = new CheckBeforeBuyRequest(getActivity(), packageId);
                this.buyTask = buyCheckTask;
                this.buyTask.listener = response -> {
                    hideLoading();
                    if (response.isSuccess() && response.data != null) {
                        displayPaymentOptions((PaymentMethods) response.data);
                    } else {
                        alertDialog(response.getMessage());
                    }
                };
            }
        } else if (clickedView == countriesButton) {
            // Turns each regional country into a SupportedCountry for the dialog. The local name
            // is used, or the country name when the local name is null or empty.
            ArrayList<SupportedCountry> countries = new ArrayList<>();
            for (int i = 0; i < this.regionalCountries.size(); i++) {
                SupportedCountry supportedCountry = new SupportedCountry();
                SupportedCountryItem countryItem = (SupportedCountryItem) this.regionalCountries.get(i);
                supportedCountry.code = countryItem.countryCode;

                if (countryItem.localName != null && !countryItem.localName.isEmpty()) {
                    supportedCountry.name = countryItem.localName;
                } else {
                    supportedCountry.name = countryItem.countryName;
                }
                supportedCountry.flag = countryItem.flag;
                countries.add(supportedCountry);
            }
            SupportedCountriesDialog dialog = SupportedCountriesDialog.newInstanceWithCount(0, countries);
            dialog.show(getChildFragmentManager());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A "DataType" argument is required. onCreateView switches on dataType, and a switch
            // on null throws NullPointerException.
            this.dataType = (AddressSearchType) getArguments().getSerializable("DataType");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the views, sets the header and location fields from the arguments, starts the
        // package load and logs the page views.
        View view = inflater.inflate(R.layout.fragment_data_only, container, false);
        this.rootContainer = (LinearLayout) view.findViewById(R.id.root_container);
        this.headerImage = (ImageView) view.findViewById(R.id.img);
        this.detailsTitle = (TextView) view.findViewById(R.id.data_details_title_tv);
        this.operatorList = (RecyclerView) view.findViewById(R.id.data_supported_opperator);
        this.operatorIcon = (ImageView) view.findViewById(R.id.ic_supported_opperator);
        this.countriesButton = (TextView) view.findViewById(R.id.supported_countrues_btn);
        this.countriesButton.setOnClickListener(this);
        this.infoButton = (TextView) view.findViewById(R.id.addational_info_btn);
        this.relatedRegionsContainer = (LinearLayout) view.findViewById(R.id.related_regions_container);
        this.relatedText = (TextView) view.findViewById(R.id.explore_our_regional_tv);
        this.relatedRegionsList = (RecyclerView) view.findViewById(R.id.related_regions);
        this.priceButton = (TextView) view.findViewById(R.id.pkg_price_btn);
        this.priceButton.setOnClickListener(this);
        this.infoButton.setOnClickListener(this);
        this.messagePlaceHolderFragment = (MessagePlaceHolderFragment)
                getChildFragmentManager().findFragmentById(R.id.no_data_fragment);
        this.dataContainer = (LinearLayout) view.findViewById(R.id.data_contaner);
        this.headerContainer = (LinearLayout) view.findViewById(R.id.header_container);
        this.headerTitle = (TextView) view.findViewById(R.id.title_2);
        this.topItems = view.findViewById(R.id.top_items);
        this.packagesList = (RecyclerView) view.findViewById(R.id.packages);
        BalanceApi balanceApi = new BalanceApi(getActivity());
        balanceApi.listener = new DataOnlyCallbacks(this, 6);
        // Starts as true, but every path except Continent with a Region sets it to false.
        boolean isRegion = true;
        String parentName;
        String imageUrl;
        switch (dataType) {
            // A Region argument loads by region id and shows the region's name and icon. Without
            // one, the id is empty and the load is a country load.
            case Continent: {
                Region region = (Region) getArguments().getParcelable("Region");
                if (region != null) {
                    parentName = region.id;
                    regionalCountries = region.supportedCountries;
                    countryName = region.name;
                    headerTitle.setText(countryName);
                    imageUrl = region.icon;
                    // An address without "https" is upgraded. replace changes every "http" in the
                    // string, not only the scheme.
                    if (!imageUrl.contains("https")) {
                        imageUrl = imageUrl.replace("http", "https");
                    }
                    Glide.with(this).load(imageUrl).into(headerImage);
                    locationType = "regional";
                    Log.d("ssssssss", region.toString());
                    isBundle = region.isBundle;
                    break;
                }
                parentName = "";
                isRegion = false;
                break;
            }

            // Only a country id is known, so it is also used as the header title.
            case JustId:
                parentName = getArguments().getString("country_id");
                locationType = "local";
                headerTitle.setText(parentName);
                isRegion = false;
                break;

            default: {
                // A Country argument loads by country id and shows a circle-cropped flag.
                Country country = (Country) getArguments().getParcelable("Country");
                if (country != null) {
                    parentName = country.id;
                    countryCode = country.countryCode;
                    countryName = country.name;
                    headerTitle.setText(countryName);
                    imageUrl = country.countryFlag;
                    if (!imageUrl.contains("https")) {
                        imageUrl = imageUrl.replace("http", "https");
                    }
                    // Apply transformation and load image
                    BaseRequestOptions glideRequest = Glide.with(this).load(imageUrl);
                    ((RequestBuilder) glideRequest.circleCrop()).into(headerImage);
                    locationType = "local";
                    // bundleFlag must not be null. Only the exact strings "1" and "true" mark a
                    // bundle.
                    isBundle = country.bundleFlag.equals("1") || country.bundleFlag.equals("true");
                    isRegion = false;
                    break;
                }
                parentName = "";
                isRegion = false;
                break;
            }
        }

        // Setup placeholder retry callback
        String retryId = parentName;
        // The values are copied into locals that are never reassigned. The retry lambda needs
        // this, because isRegion is reassigned above.
        boolean retryRegion = isRegion;
        this.messagePlaceHolderFragment.helper = () -> startDataLoad(retryId, retryRegion);

        // Load the packages right away when the placeholder allows it
        if (this.messagePlaceHolderFragment.hasInternetConnection()) {
            // With no connection the load starts only through the retry helper set above.
            startDataLoad(parentName, isRegion);
        }

        EventLogHelper.getInstance().view_data_checkout_page();
        EventLogHelper.getInstance().view_buy_num_checkout_page();
        // locationType must be set by this point, or equals throws. The Continent and default
        // cases leave it unset when their argument is missing.
        String country = locationType.equals("regional") ? countryName : countryCode;
        String clientCountry = NumeroPrefsManager.getInstance().getLoginCountryIso();
        EventLogHelper.getInstance().view_data_plan(locationType, country, clientCountry);
        opayGateway = new OPayGateway();
        // The payment callback is handed over at construction, the one place the billing manager takes it.
        presenter = new OffersPresenter(getActivity(), PageSource.CalveTroDetails, new DataOnlyCallbacks(this, 0));
        // Set after construction, so the billing manager never calls it (see OffersPresenter).
        presenter.listener = () -> { };

        LinearLayout rootView = rootContainer;
        // Pads the root by the system bar insets so content is not drawn under the status or
        // navigation bar. The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            return insets;
        });

        return view;
    }

    @Override
    public final void onDestroy() {
        // Ends the billing connection, dismisses the payment sheet and then stops each request.
        // Failures while ending the connection or dismissing the sheet are caught, so the later
        // steps still run.
        try {
            if (presenter != null) {
                presenter.endConnection();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (paymentSheetDialog != null && paymentSheetDialog.isAdded()) {
            try {
                paymentSheetDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (buyTask != null) {
            buyTask.executor.shutdownNow();
        }
        if (checkTask != null) {
            checkTask.executor.shutdownNow();
        }
        if (secondaryTask != null) {
            secondaryTask.executor.shutdownNow();
        }
        if (loadTask != null) {
            // The package load is stopped with cancel(). The other requests have their executors
            // shut down.
            loadTask.cancel();
        }
        if (packageRefreshTask != null) {
            packageRefreshTask.executor.shutdownNow();
        }
        if (esimPurchaseTask != null) {
            esimPurchaseTask.executor.shutdownNow();
        }

        super.onDestroy();
    }
}
