/*
 * Lists marketing offers and hands the one a user picks to the number purchase flow or to a
 * payment sheet. onCreate finds the views, opens an OffersPresenter billing session, registers
 * OffersCallbacks listeners told apart by an int code, then calls fetchOffers, which runs a
 * MarketingOffersRequest only when the no-data fragment reports a connection. goToBuyNumber packs
 * an offer into the country, area and category extras that GalteNia receives, with toArea deriving
 * the price list from the offer type. onDestroy and onBackPressed turn off the adapter's
 * countdowns, and onDestroy also ends the billing session and cancels the request.
 */
package numero.virtualmobile.marketing;

import app.paymentoptions.OfferCategory;
import app.paymentoptions.PackageType;
import app.paymentoptions.PayOptionDialog;
import app.paymentoptions.PaymentMethod2;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import bundles.BundleType2;
import app.core3.ArabicTextUtils;
import calvetro.CalveTroPresenter;
import app.dispatch5.CountryLoader;
import app.dispatch5.MultiTypeDispatcher;
import app.holder2.MultiTypeHolder;
import app.dalremex.ClickHandler;
import app.offers.OffersAdapter;
import app.offers.OffersCallbacks;
import app.offers.OffersHost;
import app.ui3.LoadingDialogFactory;
import app.cyvaria.ConfirmBottomDialog2;

import java.util.ArrayList;

import billing.OffersPresenter;
import billing.PageSource;

import marketing.offers.MarketingOffer;

import numero.api.BalanceApi;
import numero.api.MarketingOffersRequest;
import numero.api.MarketingOffersTask;
import numero.base.BaseActivity;
import numero.bean.Area;
import numero.bean.SubscriptionPriceAnnually;
import numero.bean.SubscriptionPriceMonthly;
import numero.bean.balance.creditbundle.VelvoVioBundle;
import numero.bean.numbers.PhoneNumbersCategory;
import numero.bean.numbers.PhoneNumbersCountry;
import numero.util.NoDataHolderFragment;
import numero.velnovan.numbers.details.GalteNia;
import numero.velnovan.numbers.details.prices.NumberSubscriptionPrice;
import numero.velnovan.recharge.credit_offers.MyCallingCreditsActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

public class OffersActivity extends BaseActivity implements OffersHost {

    public CalveTroPresenter presenter;
    public RecyclerView offersList;
    public AlertDialog loadingDialog;
    public OffersAdapter offersAdapter;

    public VelvoVioBundle creditBundle;
    public MarketingOffersRequest offersTask;
    public AlertDialog pendingDialog;
    public OffersPresenter offerSession;
    public PayOptionDialog paymentSheet;

    /**
     * Compared with the bundle price in showPaymentOptions to decide whether NumeroMoney is
     * offered. It defaults to 0.0, so until it is assigned only a price of zero, or a price that
     * fails to parse, passes that check.
     */
    public double balance;
    public FrameLayout termsContainer;
    public View container;
    public ImageView dropIcon;

    public NoDataHolderFragment noDataFragment;
    public MarketingOffer selectedOffer;
    public View rootView;

    /**
     * Code given to the OffersCallbacks set as the no-data fragment's helper; the other
     * OffersCallbacks in this class use 3, 4 and 5.
     */
    public static final int EMPTY_CODE = 0;
    /**
     * Checked in onActivityResult: a RESULT_OK carrying this code opens MyCallingCreditsActivity
     * and closes this screen.
     */
    public final int requestCode = 2131;
    public String pendingCode = "";

    /**
     * Opens MyCallingCreditsActivity without finishing this screen, adding the extra "from" with
     * the value "CallingCredits".
     */
    public final void openCallingCredits(){
        Intent intent = new Intent(this, MyCallingCreditsActivity.class);
        intent.putExtra("from","CallingCredits");
        startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_markiting_offers);

        FragmentManager fm = getSupportFragmentManager();
        ((TopActionBarFragment) fm.findFragmentById(R.id.fragment)).setTitle(R.string.offers_markiting_titl);

        offersList = findViewById(R.id.offers);
        rootView = findViewById(R.id.root);

        LinearLayout termsBtn = findViewById(R.id.subscription_terms_Btn);

        termsContainer = findViewById(R.id.vh_subscription_temrs_container);
        container = findViewById(R.id.container);
        dropIcon = findViewById(R.id.drop);


        termsContainer.setOnClickListener(new ClickHandler(this, 13));

        noDataFragment = (NoDataHolderFragment) fm.findFragmentById(R.id.no_data_fragment);

        Intent intent = getIntent();
        ArabicTextUtils.logNotificationRead(intent);

        // Billing session for PageSource.Offers, with purchase results sent to OffersCallbacks
        // code 3. Both goToBuyNumber and onDestroy call endConnection on it.
        offerSession = new OffersPresenter(this, PageSource.Offers,null);
        offerSession.setPurchaseListener(new OffersCallbacks(this,3));

        noDataFragment.helper = new OffersCallbacks(this, EMPTY_CODE);

        CountryLoader countryLoader = new CountryLoader(this, 10);

        presenter = new CalveTroPresenter(this, countryLoader);
        // Must run after noDataFragment and termsContainer are assigned, because fetchOffers uses
        // both straight away.
        fetchOffers();

        BalanceApi deviceInfo =new BalanceApi(this);
        deviceInfo.listener = new OffersCallbacks(this,4);

    }

    @Override
    public final void onDestroy() {
        if(offerSession != null) offerSession.endConnection();
        // Setting countdownDisabled and then calling notifyDataSetChanged makes RecyclerView
        // rebind the visible rows so they read the flag; onBackPressed does the same.
        if(offersAdapter != null) {
            offersAdapter.countdownDisabled = true;
            offersAdapter.notifyDataSetChanged();
        }
        // Holds the request stored by fetchOffers; it stays null if every fetchOffers call
        // returned early while offline.
        if(offersTask != null) offersTask.cancel();
        // An AlertDialog still showing when its activity is destroyed leaks its window, so it is
        // dismissed before super.onDestroy.
        if (pendingDialog != null && pendingDialog.isShowing()) {
            pendingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        if (offersAdapter != null) {
            offersAdapter.countdownDisabled = true;
            offersAdapter.notifyDataSetChanged();
        }
        super.onBackPressed();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter shadows the field, so this.requestCode is needed to compare against 2131.
        if(requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            startActivity(new Intent(this, MyCallingCreditsActivity.class));
            finish();
        }
    }

    /**
     * When offline it returns at once, without showing loading, hiding the terms or replacing
     * offersTask. Otherwise it shows loading, hides the terms container, clears the request's
     * result, submits a MarketingOffersTask with code 0 to the request's executor, and keeps the
     * request in offersTask so onDestroy can cancel it.
     */
    public final void fetchOffers(){
        boolean connected = noDataFragment.hasInternetConnection();
        if(!connected){
            return;
        }
        noDataFragment.showLoading();
        termsContainer.setVisibility(View.GONE);
        MarketingOffersRequest request = new MarketingOffersRequest(this);
        request.result = null;
        request.executor.execute(new MarketingOffersTask(request, 0));
        offersTask = request;
        // Offer results are reported to OffersCallbacks code 5.
        request.listener = new OffersCallbacks(this,5);
    }

    /**
     * Besides the offer id, amount and the whole offer, the intent carries "fromTo" = "Offers", a
     * country with only the offer's name and id, the Area from toArea, and a category when one
     * exists.
     */
    public final void goToBuyNumber(MarketingOffer offer){
        // The billing session is ended before handing off to GalteNia.
        if(offerSession != null) offerSession.endConnection();
        Intent intent = new Intent(this, GalteNia.class);
        Log.d("TAG","goToBuyNumber: ->"+offer.amount);
        intent.putExtra("marketing_offer_id",offer.offerId);
        intent.putExtra("fromTo","Offers");
        intent.putExtra("OfferAmount", offer.amount);
        intent.putExtra("OfferObject", offer);


        // Minimal country built from the offer. Phone code, ISO code and promo text stay empty.
        PhoneNumbersCountry country = new PhoneNumbersCountry();
        country.phoneCode = "";
        country.name = offer.countryName;
        country.id = offer.countryId;
        country.isoCode = "";
        country.promoText = "";


        intent.putExtra("country", country);

        intent.putExtra("area", toArea(offer));
        intent.putExtra("area", toArea(offer));

        String categoryId = offer.categoryId;
        // Attached only when the offer has a category. Otherwise GalteNia gets no "category"
        // extra.
        if(categoryId != null){
            PhoneNumbersCategory category = new PhoneNumbersCategory();
            category.id = categoryId;
            intent.putExtra("category", category);
        }

        // Any exception from building the animation options or from starting GalteNia is caught
        // and dropped, leaving the user on this screen with the billing session already ended.
        try {
            ActivityOptions options = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fadein, R.anim.fadeout);
            startActivity(intent, options.toBundle());
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds an Area with empty code and name, setup fee "0", no document requirement, and price
     * and id taken from the offer. pricesList gets one entry for USA_MONTHLY_SUB,
     * USA_QUARTERLY_SUB, USA_BIANNUAL_SUB or USA_YEARLY_SUB, typed 1, 3, 6 or 12; any other type
     * yields an empty list. Example: a quarterly offer with originalPrice "9.99" and price "7.99"
     * gives one entry of type 3 with originalPrice "9.99", discountPrice "7.99", and "0" for
     * discount and both yearly prices.
     */
    public static Area toArea(MarketingOffer offer) {
        Area area = new Area();
        area.code = "";
        area.setupFee = "0";
        area.price = offer.price;
        area.name = "";
        area.id = offer.areaId;
        area.requiresDocuments = false;

        ArrayList<NumberSubscriptionPrice> subscriptionList = new ArrayList<>();
        if(offer.type == BundleType2.USA_MONTHLY_SUB){
            // This SubscriptionPriceMonthly is only a local holder whose values are copied into
            // the list entry; it is never attached to the area. The quarterly and biannual
            // branches repeat the pattern and differ only in type.
            SubscriptionPriceMonthly monthlyPackage = new SubscriptionPriceMonthly();
            monthlyPackage.monthlySubscriptionMonthlyOriginalPrice = offer.originalPrice;
            monthlyPackage.monthlySubscriptionDiscount = "0";
            monthlyPackage.monthlySubscriptionMonthlyDiscountPrice = offer.price;
            monthlyPackage.monthlySubscriptionYearlyPrice = "0";

            NumberSubscriptionPrice subscription = new NumberSubscriptionPrice();
            subscription.type = 1;
            subscription.originalPrice = monthlyPackage.monthlySubscriptionMonthlyOriginalPrice;
            subscription.yearlyOriginalPrice = "0";
            subscription.discountPrice = monthlyPackage.monthlySubscriptionMonthlyDiscountPrice;
            subscription.yearlyDiscountPrice = "0";
            subscription.discount = "0";
            subscription.numberLocalPrice = null;

            area.subscriptionPriceAnnually = null;
            subscriptionList.add(subscription);
        }else if(offer.type == BundleType2.USA_QUARTERLY_SUB){
            SubscriptionPriceMonthly monthlyPackage = new SubscriptionPriceMonthly();
            monthlyPackage.monthlySubscriptionMonthlyOriginalPrice = offer.originalPrice;
            monthlyPackage.monthlySubscriptionDiscount = "0";
            monthlyPackage.monthlySubscriptionMonthlyDiscountPrice = offer.price;
            monthlyPackage.monthlySubscriptionYearlyPrice = "0";

            NumberSubscriptionPrice subscription = new NumberSubscriptionPrice();
            subscription.type = 3;
            subscription.originalPrice = monthlyPackage.monthlySubscriptionMonthlyOriginalPrice;
            subscription.yearlyOriginalPrice = "0";
            subscription.discountPrice = monthlyPackage.monthlySubscriptionMonthlyDiscountPrice;
            subscription.yearlyDiscountPrice = "0";
            subscription.discount = "0";
            subscription.numberLocalPrice = null;

            subscriptionList.add(subscription);
        }else if(offer.type == BundleType2.USA_BIANNUAL_SUB){
            SubscriptionPriceMonthly monthlyPackage = new SubscriptionPriceMonthly();
            monthlyPackage.monthlySubscriptionMonthlyOriginalPrice = offer.originalPrice;
            monthlyPackage.monthlySubscriptionDiscount = "0";
            monthlyPackage.monthlySubscriptionMonthlyDiscountPrice = offer.price;
            monthlyPackage.monthlySubscriptionYearlyPrice = "0";

            NumberSubscriptionPrice subscription = new NumberSubscriptionPrice();
            subscription.type = 6;
            subscription.originalPrice = monthlyPackage.monthlySubscriptionMonthlyOriginalPrice;
            subscription.yearlyOriginalPrice = "0";
            subscription.discountPrice = monthlyPackage.monthlySubscriptionMonthlyDiscountPrice;
            subscription.yearlyDiscountPrice = "0";
            subscription.discount = "0";
            subscription.numberLocalPrice = null;

            subscriptionList.add(subscription);
        }else if(offer.type == BundleType2.USA_YEARLY_SUB){
            // Only yearly offers get a SubscriptionPriceAnnually, with offer.price as the yearly
            // price, "-1" as yearlySubscriptionMonthlyPrice and "0" in the other fields. The list
            // entry uses offer.price for both discount prices and "0" for both original prices, so
            // offer.originalPrice plays no part for this type.
            area.subscriptionPriceAnnually = new SubscriptionPriceAnnually();
            area.subscriptionPriceAnnually.monthlySubscriptionMonthlyPrice ="0";
            area.subscriptionPriceAnnually.monthlySubscriptionYearlyPrice ="0";
            area.subscriptionPriceAnnually.yearlySubscriptionMonthlyPrice ="-1";
            area.subscriptionPriceAnnually.yearlySubscriptionYearlyPrice =offer.price;
            area.subscriptionPriceAnnually.yearlySubscriptionDiscount ="0";
            NumberSubscriptionPrice subscription = new NumberSubscriptionPrice();

            subscription.type = 12;
            subscription.originalPrice = "0";
            subscription.yearlyOriginalPrice = "0";
            subscription.discountPrice = offer.price;
            subscription.yearlyDiscountPrice = offer.price;
            subscription.discount = "0";
            subscription.numberLocalPrice = null;
            subscriptionList.add(subscription);
        }

        area.pricesList = subscriptionList;
        return area;
    }

    /**
     * Shows a wait dialog that cannot be cancelled and keeps it in loadingDialog; a second call
     * overwrites the reference to the first dialog.
     */
    public final void showProgress() {
        loadingDialog = LoadingDialogFactory.createProgressDialog(this,
                getString(R.string.please_wait));
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    /**
     * String concatenation turns a null offer.message into the text "null". The dialog is given a
     * MultiTypeHolder that carries code 19, this activity and the offer.
     */
    public final void showClaimDialog(MarketingOffer offer) {
        String message = ""+offer.message;
        String title = getString(R.string.claim_offer_2);
        ConfirmBottomDialog2 dialog = ConfirmBottomDialog2.newInstance(message, title,
                getString(R.string.ok), getString(R.string.cancel), new MultiTypeHolder(19,this,offer));
        FragmentManager fm = getSupportFragmentManager();
        if (!dialog.isVisible()) {
            dialog.show(fm);
        }
    }

    /**
     * Strip and StorePlay are always offered; NumeroMoney is added only when balance is at least
     * the bundle price. Example: with a balance of 5.0, a price of "4.99" gives three methods and
     * a price of "12" gives two. Price text that is not a number counts as 0, so NumeroMoney then
     * appears for any balance of 0 or more.
     */
    public final void showPaymentOptions(VelvoVioBundle bundle) {
        String priceCode = bundle.price;
        double price;
        try {
            price = Double.parseDouble(priceCode);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            price = 0d;
        }
        boolean isBalanceEnough = balance >= price;

        ArrayList<PaymentMethod2> paymentMethods = new ArrayList<>();
        paymentMethods.add(PaymentMethod2.Strip);
        paymentMethods.add(PaymentMethod2.StorePlay);
        if (isBalanceEnough) {
            paymentMethods.add(PaymentMethod2.NumeroMoney);
        }

        // Converting the double back to text reformats it, so "12" becomes "12.0"; this one string
        // is passed as both the second and third arguments.
        String currency =""+price;
        paymentSheet = PayOptionDialog.newInstance(paymentMethods,
                currency, currency, false, OfferCategory.Default, PackageType.Consumable);
        paymentSheet.paymentListener = new MultiTypeDispatcher(this,13);
        if (!paymentSheet.isVisible()) {
            paymentSheet.show(getSupportFragmentManager());
        }
    }
}
