/*
 * Shows the calling bundles of one group passed in as arguments, lets the user pick one, and opens
 * a payment sheet whose options depend on the bundle's payment methods, the store SKU and the
 * loaded balance. State lives in public fields that CallingOfferListener, ConfirmDialogListener
 * and ReCaptchaPurchaseListener read and write. A bundle click sets selectedBundle and sku before
 * openCheckout runs, and the balance listener fills balance in the background. A completed
 * purchase goes through recordPurchase, which logs it, opens the credits screen, finishes the host
 * activity and drops the saved restore entry for the SKU.
 */
package app.credits.offers;

import app.paymentoptions.PaymentMethod2;
import app.paymentoptions.PayOptionDialog;
import app.paymentoptions.PackageType;
import app.paymentoptions.OfferCategory;
import app.ui3.BaseAppFragment;
import app.ui3.LoadingDialogFactory;
import app.dalremex.PurchaseCallback;
import app.velvovio.BillingPeriod;
import app.velvovio.VelvoVioBundleAdapter;
import app.velvovio.SubscriptionTermsView;
import app.adapter.DispatchAdapter;
import app.dispatch5.BundleHolder;
import app.offers4.OfferBannerHolder;
import polling.StatusPoller;
import billing.OffersPresenter;
import billing.PageSource;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.tracking.EventLogHelper;

import java.util.ArrayList;

import numero.assistant.callbacks.ActivityResultDispatcher;
import numero.api.BalanceApi;
import numero.api.data_packages.promo.PromoCodeTerms;
import numero.bean.balance.CustomOffer.CallingCustomOffer;
import numero.bean.balance.creditbundle.VelvoVioBundle;
import numero.bean.balance.creditbundle.CallingBundleGroup;
import numero.bean.local_esim.PaymentMethods;
import numero.velnovan.pakcages.details.options.PriceDetails;
import numero.velnovan.recharge.credit_offers.MyCallingCreditsActivity;

import org.linphone.R;
import org.linphone.mediastream.Log;
import org.linphone.restore.LocalStorageForRestore;
import org.linphone.toolbars.TopActionBarFragment;

public class CallingCreditOffersFragment extends BaseAppFragment {

    /**
     * Read with name() in the purchase-failure and leave-checkout events, so it must be set before
     * those paths run; nothing in this class assigns it.
     */
    public PaymentMethod2 paymentType;
    /**
     * Replaced on every showProgressDialog call; the response handlers in CallingOfferListener
     * dismiss whichever one is current.
     */
    public AlertDialog progressDialog;
    public RecyclerView recyclerView;
    public CallingBundleGroup group;
    public PayOptionDialog paymentSheet;
    public TopActionBarFragment topBar;
    public TextView titleText;
    /**
     * Starts at 0.0 and is updated when the balance reply parses; openCheckout offers NumeroMoney
     * only when this covers the price.
     */
    public double balance;
    public PaymentMethods paymentMethods;
    /**
     * Store SKU of the selected bundle, set from its identifier on click. Empty, null or the text
     * "null" keeps StorePlay out of the sheet. It also keys the restore entry that is saved and
     * later removed.
     */
    public String sku = "";
    /**
     * Null until a bundle is clicked; openCheckout, recordPurchase and the failure logging all
     * dereference it.
     */
    public VelvoVioBundle selectedBundle;
    public OffersPresenter purchaseHelper;
    /**
     * When set, receives the PaymentIntent of a successful reply in the default branch of
     * CallingOfferListener.onResponse.
     */
    public PurchaseCallback restoreCallback;
    /**
     * Passed unchanged, with errorMessage, into the purchase-failure event.
     */
    public boolean purchaseFlag;
    public String errorMessage;
    public PromoCodeTerms promoTerms;
    public SubscriptionTermsView adapterHolder;
    public OfferBannerHolder offerBanner;

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created. The web payment page is launched through it, and its result
     * goes to the dispatcher built with code 17.
     */
    public final ActivityResultLauncher activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultDispatcher(this, 17)
    );

    /**
     * The keys written here must match those read in onCreate, which reads back only "Group" and
     * "promoCodeTerm".
     */
    public static CallingCreditOffersFragment newInstance(CallingBundleGroup group,
                                                          PromoCodeTerms promoCodeTerm,
                                                          PaymentMethods paymentMethods) {
        CallingCreditOffersFragment fragment = new CallingCreditOffersFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("Group", group);
        bundle.putParcelable("paymentMethods", paymentMethods);
        bundle.putParcelable("promoCodeTerm", promoCodeTerm);
        fragment.setArguments(bundle);
        return fragment;
    }

    public final void openMyCallingCredits() {
        // isAdded guards getActivity and requireActivity once the fragment is detached; finishing
        // the host afterwards removes the offers screen from the back stack.
        if (isAdded()) {
            EventLogHelper.getInstance().velvoVioOffer();
            Intent intent = new Intent(getActivity(), MyCallingCreditsActivity.class);
            int defaultCode = MyCallingCreditsActivity.DEFAULT_CODE;
            intent.putExtra("from", "CallingCredits");
            startActivity(intent);
            requireActivity().finish();
        }
    }

    /**
     * Called after a successful payment, with type naming the method, for example "StartButton" or
     * "balance"; group and selectedBundle must be set.
     */
    public final void recordPurchase(String type) {
        EventLogHelper instance = EventLogHelper.getInstance();
        instance.velvoVioOffer();
        instance.buyCallingPlan("Calling_offers", group.id, selectedBundle.price, type);
        openMyCallingCredits();
        // Removes the entry that onPurchaseResult saved under the same sku, now that the purchase
        // has gone through.
        LocalStorageForRestore.getInstance().removeRestoreItemBySKU(sku);
    }

    public final void openCheckout() {
        EventLogHelper.getInstance().view_checkout_page();
        EventLogHelper.getInstance().view_calling_offers_checkout_page();
        // Falls back to 0.0 when the price is not a number: "4.99" becomes 4.99, and "abc" stays
        // 0.0.
        double parseDouble = 0.0d;
        try {
            String str = selectedBundle.price;
            parseDouble = Double.parseDouble(str);
        } catch (NumberFormatException e1) {
            e1.printStackTrace();
        }
        // Replaces the field with the clicked bundle's methods, so the sheet reflects that bundle.
        Log.d("paymentMethods", String.valueOf(paymentMethods = selectedBundle.paymentMethods));
        // Options are added in a fixed order (Strip, StartButton, StorePlay, NumeroMoney); a null
        // payment methods object leaves the list empty.
        ArrayList arrayList = new ArrayList();
        PaymentMethods paymentMethods2 = paymentMethods;
        if (paymentMethods2 != null && paymentMethods2.stripe) {
            arrayList.add(PaymentMethod2.Strip);
        }
        PaymentMethods paymentMethods3 = paymentMethods;
        if (paymentMethods3 != null && paymentMethods3.startbutton) {
            arrayList.add(PaymentMethod2.StartButton);
        }
        PaymentMethods paymentMethods4 = paymentMethods;
        // StorePlay and NumeroMoney both sit under the store flag, so without it neither is
        // offered.
        if (paymentMethods4 != null && paymentMethods4.store) {
            String str2 = sku;
            if (str2 != null && !str2.isEmpty() && !sku.equalsIgnoreCase("null")) {
                arrayList.add(PaymentMethod2.StorePlay);
            }
            // With balance 5.0 and price 4.99, NumeroMoney is offered; with price 9.99 it is not.
            // A price that failed to parse compares as 0.0.
            if (balance >= parseDouble) {
                arrayList.add(PaymentMethod2.NumeroMoney);
            }
        }
        // The parsed value is sent as the euro price, so "5" appears as "5.0".
        String string = String.valueOf(parseDouble);
        PriceDetails priceDetails = new PriceDetails();
        VelvoVioBundle selectedBundle = this.selectedBundle;
        priceDetails.localPrice = selectedBundle.localCurrencyPrice;
        priceDetails.localCurrency = selectedBundle.localCurrency;
        priceDetails.europePrice = string;
        EventLogHelper.getInstance().checkoutCallingPlanPurchase("Calling_offers", group.id, this.selectedBundle.price);
        PayOptionDialog payOptionDialogNewInstanceWithTerms = PayOptionDialog.newInstanceWithTerms(arrayList, priceDetails, null, false, OfferCategory.CallingOffers, promoTerms, PackageType.Consumable, selectedBundle.id);
        paymentSheet = payOptionDialogNewInstanceWithTerms;
        // The user's choice from the sheet is delivered to a DispatchAdapter bound to this
        // fragment.
        payOptionDialogNewInstanceWithTerms.paymentListener = new DispatchAdapter(this, 9);
        if (payOptionDialogNewInstanceWithTerms.isVisible()) {
            return;
        }
        paymentSheet.show(getChildFragmentManager());
    }

    /**
     * Builds a new dialog on each call and shows it only while the fragment is visible. It is
     * non-cancelable, so it stays until a response handler dismisses it. Any exception from
     * creating or showing it is swallowed.
     */
    public final void showProgressDialog() {
        try {
            progressDialog = LoadingDialogFactory.createProgressDialog(getActivity(), getString(R.string.please_wait));
            if (isVisible()) {
                AlertDialog alertDialog = progressDialog;
                if (alertDialog != null) {
                    alertDialog.setCancelable(false);
                    progressDialog.show();
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onActivityResult(int i2, int i3, Intent intent) {
        super.onActivityResult(i2, i3, intent);
        // -1 is RESULT_OK; request 321 leads to the credits screen and 432 reopens checkout.
        if (i2 == 321 && i3 == -1) {
            openMyCallingCredits();
        }
        if (i2 == 432 && i3 == -1) {
            openCheckout();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments, group stays null, and onCreateView dereferences it.
        if (getArguments() != null) {
            group = (CallingBundleGroup) getArguments().getParcelable("Group");
            promoTerms = (PromoCodeTerms) getArguments().getParcelable("promoCodeTerm");
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        LinearLayoutManager linearLayoutManager;
        LinearLayoutManager linearLayoutManager2;
        View viewInflate = layoutInflater.inflate(R.layout.fragment_sub_bundle, viewGroup, false);
        topBar = (TopActionBarFragment) getChildFragmentManager().findFragmentById(R.id.fragment);
        offerBanner = new OfferBannerHolder(viewInflate);
        if (topBar != null) {
            topBar.setOnBackClickListener(new CallingOfferListener(this, 4));
            topBar.setTitle(getString(R.string.calling_offers));
            topBar.transparentBg();
        }
        titleText = (TextView) viewInflate.findViewById(R.id.subBundleTitle);
        recyclerView = (RecyclerView) viewInflate.findViewById(R.id.rvSubBundle);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        ArrayList arrayList = new ArrayList();
        arrayList.add(BillingPeriod.Monthly);
        adapterHolder = new SubscriptionTermsView(viewInflate, arrayList, false);
        // These listener instances differ only by type, which CallingOfferListener reads solely in
        // onResponse. The balance reply updates balance through onBalanceLoaded.
        new BalanceApi(requireActivity()).listener = new CallingOfferListener(this, 7);
        // The poller's reply reaches onResponse case 1, which shows or hides the offer banner.
        new StatusPoller(getActivity()).listener = new CallingOfferListener(this, 1);
        // The banner is shown up front only when both preference flags are on and the group's
        // custom offer has enabled equal to 1.
        if (NumeroPrefsManager.getInstance().isCustomOfferEnable() && NumeroPrefsManager.getInstance().isCustomOfferEnableForCallingPlan() && group.customOffer.enabled == 1) {
            offerBanner.newYearContainer.setVisibility(View.VISIBLE);
        }
        FragmentActivity activity = getActivity();
        OffersPresenter p = new OffersPresenter(activity, PageSource.CallingCreditOffers, null);
        purchaseHelper = p;
        // Store purchases reach this listener's onPurchaseResult, which saves a restore entry and
        // sends the payment for verification.
        p.setPurchaseListener(new CallingOfferListener(this, 6));
        purchaseHelper.listener = new BundleHolder(this, 5);
        titleText.setText("" + group.title);
        EventLogHelper.getInstance().viewZalleToDetails("Calling_offers", group.id);
        CallingBundleGroup callingBundleGroup = group;
        ArrayList<VelvoVioBundle> arrayList2 = callingBundleGroup.bundles;
        CallingCustomOffer customOffer = callingBundleGroup.customOffer;
        VelvoVioBundleAdapter velvoVioBundleAdapter = new VelvoVioBundleAdapter(arrayList2, customOffer);
        // Bundle clicks go to onBundleClicked, which stores selectedBundle and sku before
        // checkout.
        velvoVioBundleAdapter.bundleListener = new CallingOfferListener(this, 0);
        velvoVioBundleAdapter.offerListener = new CallingOfferListener(this, 2);
        linearLayoutManager2 = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager2);
        recyclerView.setAdapter(velvoVioBundleAdapter);
        adapterHolder.termsSection.setVisibility(View.VISIBLE);
        return viewInflate;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroy() {
        super.onDestroy();
        // Cancels the banner countdown so it stops firing after the fragment is gone; the holder
        // is cleared only when a timer existed.
        OfferBannerHolder offerBannerHolder = offerBanner;
        if (offerBannerHolder != null) {
            CountDownTimer countDownTimer = offerBannerHolder.timer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
                offerBanner = null;
            }
        }
    }
}
