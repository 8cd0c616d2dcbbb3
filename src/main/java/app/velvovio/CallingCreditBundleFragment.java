/*
 * Screen that lists calling-credit bundles and drives their purchase. onCreateView wires the
 * toolbar and hides the tab bar. It finds the lists and the placeholder, attaches listeners to the
 * offer poller, balance API and offers presenter, and then calls loadBundles, which starts a
 * BundleLoader when a connection exists. startPurchase records the chosen SKU and either asks an
 * unverified user to confirm first or opens showCheckoutSheet directly. showCheckoutSheet builds
 * the payment-method list from bundle, paymentMethods, balance and selectedSku. Callbacks arrive
 * through CallingOfferListener, MultiTypeDelegate, TaskLauncher and ActivityResultDispatcher
 * objects built with this fragment and an integer, and onDestroy ends the billing connection, the
 * loader executor and the banner timer.
 */
package app.velvovio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;

import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.tracking.EventLogHelper;

import launchers.TaskLauncher;

import app.ui3.BaseFragment;
import app.ui3.LoadingDialogFactory;
import app.offers4.OfferBannerHolder;
import app.creditbundles.BundleLoadTask;
import app.creditbundles.BundleLoader;
import app.dalremex.PurchaseCallback;
import billing.OffersPresenter;
import billing.PageSource;
import app.paymentoptions.OfferCategory;
import app.paymentoptions.PackageType;
import app.paymentoptions.PayOptionDialog;
import app.paymentoptions.PaymentMethod2;
import app.promo.OfferHandler;

import java.util.ArrayList;

import polling.StatusPoller;

import numero.api.BalanceApi;
import numero.api.data_packages.promo.PromoCodeTerms;
import numero.app.delegates.MultiTypeDelegate;
import numero.assistant.callbacks.ActivityResultDispatcher;
import numero.assistant.callbacks.ConfirmDialogFragment;
import numero.base.TabsBar;
import numero.bean.balance.creditbundle.VelvoVioBundle;
import numero.bean.balance.creditbundle.CallingBundleGroup;
import numero.bean.local_esim.PaymentMethods;
import numero.util.MessagePlaceHolderFragment;
import numero.velnovan.pakcages.details.options.PriceDetails;
import numero.velnovan.recharge.credit_offers.MyCallingCreditsActivity;

import org.linphone.R;
import org.linphone.restore.LocalStorageForRestore;
import org.linphone.toolbars.TopActionBarFragment;

public class CallingCreditBundleFragment extends BaseFragment {

    public RecyclerView bundlesList;
    public RecyclerView minutesList;
    public RecyclerView groupBundlesList;
    /**
     * Built in onCreateView with a single Monthly billing option.
     */
    public SubscriptionTermsView bundleAdapter;
    public boolean hasBalance;
    /**
     * Compared with the parsed bundle price in showCheckoutSheet to decide whether the NumeroMoney
     * option is offered.
     */
    public double balance;
    public PaymentMethod2 selectedOffer;
    public TabsBar tabsBar;
    public MessagePlaceHolderFragment placeholderFragment;
    public BundleLoader bundleLoader;
    public AlertDialog loadingDialog;
    public PayOptionDialog paymentSheet;
    /**
     * Its stripe and startbutton flags choose the payment options for bundles whose
     * numberOfferType is not "2", and it is also passed to offerHandler in applyPromoToGroup.
     */
    public PaymentMethods paymentMethods;
    public OffersPresenter offersLoader;
    /**
     * Must be non-null before showCheckoutSheet, which reads its price, title, subtitle,
     * numberOfferType and paymentMethods.
     */
    public VelvoVioBundle bundle;
    public TopActionBarFragment topBar;
    public ArrayList groupList, countryList;
    public String subBundle, subBundleLabel;
    public PurchaseCallback offerSheet;
    public OfferBannerHolder offersViewHolder;

    public OfferHandler offerHandler;
    public TextView offersTitle;
    public View contentLayout;
    /**
     * Starts empty, so the StorePlay option stays out of the checkout sheet until startPurchase
     * stores a non-empty SKU.
     */
    public String selectedSku = "";
    /**
     * Registered as a field initialiser, because the Activity Result API requires registration
     * before the fragment reaches the STARTED state.
     */
    public final ActivityResultLauncher purchaseLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultDispatcher(this, 14));

    public final void startPurchase(String sku) {
        // The SKU is stored before either branch, so both the confirmation path and the direct
        // checkout see it.
        this.selectedSku = sku;
        // Unverified users confirm their login number before checkout
        if (!NumeroPrefsManager.getInstance().isVerified()) {
            String message = getString(R.string.credit_confirm_msg);
            ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(NumeroPrefsManager.getInstance().getLoginNumber(), message);
            dialog.listener = new MultiTypeDelegate(this, 26);
            if (!dialog.isVisible()) {
                dialog.show(getChildFragmentManager());
            }
        } else {
            showCheckoutSheet();
        }
    }

    public final void loadBundles() {
        // Without a connection nothing is started, and the lists and placeholder keep their
        // current state.
        if (placeholderFragment.hasInternetConnection()) {
            placeholderFragment.showLoading();
            // Both lists are hidden while the placeholder shows loading.
            bundlesList.setVisibility(View.GONE);
            groupBundlesList.setVisibility(View.GONE);
            BundleLoader loader = new BundleLoader(getActivity());
            loader.params = null;
            // BundleLoadTask runs on the loader's executor, which onDestroy shuts down through the
            // bundleLoader reference kept below.
            loader.executor.execute(new BundleLoadTask(loader, 0));
            bundleLoader = loader;
            loader.bundleLoadListener = new CallingOfferListener(this, 13);
        }
    }

    public final void applyPromoToGroup(CallingBundleGroup group, PromoCodeTerms terms) {
        // Does nothing when offerHandler is null.
        if (offerHandler != null) offerHandler.applyPromo(group, terms, this.paymentMethods);
    }

    public final void openCallingCredits() {
        Intent intent = new Intent(getActivity(), MyCallingCreditsActivity.class);
        intent.putExtra("from", "CallingCredits");
        startActivity(intent);
        // The restore entry for the current SKU is removed after the credits screen is started.
        LocalStorageForRestore.getInstance().removeRestoreItemBySKU(selectedSku);
    }

    public final void showNoBalance() {
        // getString throws IllegalStateException when the fragment is not attached; the catch logs
        // it and leaves the placeholder unchanged.
        try {
            String errorMsg = getString(R.string.no_call_credit_balance_available);
            placeholderFragment.showImageAndText(R.drawable.ic_no_call_credit_2, errorMsg);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public final void showCheckoutSheet() {
        EventLogHelper.getInstance().view_checkout_page();
        EventLogHelper.getInstance().view_calling_offers_checkout_page();
        double price;
        try {
            // An unparsable price falls back to 0.0, so any non-negative balance then counts as
            // enough.
            price = Double.parseDouble(this.bundle.price);
        } catch (NumberFormatException e1) {
            e1.printStackTrace();
            price = 0.0;
        }

        // For example, a price of "4.99" and a balance of 5.0 give true, and the wallet option is
        // added; a balance of 4.0 gives false.
        boolean hasBalance = this.balance >= price;
        ArrayList<PaymentMethod2> methods = new ArrayList<>();
        // Bundles of type "2" offer only Strip, taken from the bundle's own payment flags; every
        // other bundle uses the fragment's flags plus the store and balance options.
        if (this.bundle.numberOfferType != null && this.bundle.numberOfferType.equals("2")) {
            if (this.bundle.paymentMethods.stripe) {
                methods.add(PaymentMethod2.Strip);
            }
        } else {
            if (this.paymentMethods.stripe) {
                methods.add(PaymentMethod2.Strip);
            }

            if (this.paymentMethods.startbutton) {
                methods.add(PaymentMethod2.StartButton);
            }

            // The store option needs a non-empty SKU from startPurchase.
            if (selectedSku != null && !selectedSku.isEmpty()) {
                methods.add(PaymentMethod2.StorePlay);
            }

            if (hasBalance) {
                methods.add(PaymentMethod2.NumeroMoney);
            }
        }

        // The sheet shows the double's string form, so a price of "5" is shown as "5.0" and "4.99"
        // stays "4.99".
        String priceStr = String.valueOf(price);
        PriceDetails priceDetails = new PriceDetails();
        priceDetails.title = this.bundle.title;
        priceDetails.subtitle = this.bundle.subtitle;
        priceDetails.price = priceStr;
        paymentSheet = PayOptionDialog.newInstanceWithoutPromo(methods, priceDetails, false, OfferCategory.Default, PackageType.Consumable);
        // A new sheet is built on each call, and its payment choice is handled by a TaskLauncher
        // bound to this fragment.
        paymentSheet.paymentListener = new TaskLauncher(this, 24);
        if (!paymentSheet.isVisible()) {
            paymentSheet.show(requireActivity().getSupportFragmentManager());
        }
    }

    public final void showProgress() {
        try {
            // The dialog is shown only while the fragment is visible, and any exception is
            // swallowed, so on failure no progress dialog appears.
            loadingDialog = LoadingDialogFactory.createProgressDialog(getActivity(), getString(R.string.please_wait));
            if (isVisible() && loadingDialog != null) {
                loadingDialog.setCancelable(false);
                loadingDialog.show();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onActivityResult(int type, int code, Intent intent) {
        super.onActivityResult(type, code, intent);
        // Request code 321 with RESULT_OK opens the credits screen like openCallingCredits, but
        // without clearing the restore entry.
        if (type == 321 && code == Activity.RESULT_OK) {
            Intent myCredits = new Intent(getActivity(), MyCallingCreditsActivity.class);
            myCredits.putExtra("from", "CallingCredits");
            startActivity(myCredits);
        }
        // Request code 432 with RESULT_OK reopens the checkout sheet for the current bundle and
        // SKU.
        if (type == 432 && code == Activity.RESULT_OK) {
            showCheckoutSheet();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            // subBundle stays null when there are no arguments or no "sub_bundle" key.
            this.subBundle = getArguments().getString("sub_bundle");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_call_cridet_bundle, container, false);
        offersTitle = view.findViewById(R.id.offers_eu_title);
        contentLayout = view.findViewById(R.id.content_layout);
        // The toolbar is optional; when it is present it gets a back listener, the calling-offers
        // title and a transparent background.
        topBar = (TopActionBarFragment) getChildFragmentManager().findFragmentById(R.id.fragment);
        if (topBar != null) {
            topBar.setOnBackClickListener(new CallingOfferListener(this, 12));
            topBar.setTitle(getString(R.string.calling_offers));
            topBar.transparentBg();
        }
        // Unlike topBar, tabsBar is dereferenced without a null check, so the layout must contain
        // the tabBar fragment.
        tabsBar = (TabsBar) getChildFragmentManager().findFragmentById(R.id.tabBar);
        tabsBar.tabsView.setVisibility(View.GONE);

        bundlesList = view.findViewById(R.id.bundles_recyclerView);
        minutesList = view.findViewById(R.id.rvSubBundle_number_minutes);
        groupBundlesList = view.findViewById(R.id.group_bundles_recyclerView);
        offersViewHolder = new OfferBannerHolder(view);
        // loadBundles calls this placeholder directly, so it must be found before the load starts.
        placeholderFragment = (MessagePlaceHolderFragment) getChildFragmentManager().findFragmentById(R.id.no_data_fragment);
        ArrayList options = new ArrayList();
        options.add(BillingPeriod.Monthly);
        bundleAdapter = new SubscriptionTermsView(view, options, false);

        // The limited-time offer of the banner; CallingOfferListener shows it in kind 3.
        StatusPoller offerRequest = new StatusPoller(requireActivity());
        offerRequest.listener = new CallingOfferListener(this, 3);

        BalanceApi balanceApi = new BalanceApi(getActivity());
        // The balance API gets a listener of the same kind as the offer poller.
        balanceApi.listener = new CallingOfferListener(this, 3);


        EventLogHelper.getInstance().view_calling_offers_page();


        // The presenter is built with the calling-credit page source and no extra argument; its
        // billing connection is closed in onDestroy.
        offersLoader = new OffersPresenter(getActivity(), PageSource.CallingCreditOffers, null);
        offersLoader.setPurchaseListener(new CallingOfferListener(this, 15));
        placeholderFragment.helper = new CallingOfferListener(this, 9);
        // Runs last because loadBundles uses the placeholder and both lists assigned above.
        loadBundles();
        return view;
    }

    @Override
    public final void onDestroy() {
        if (offersLoader != null) offersLoader.endConnection();
        if (bundleLoader != null) bundleLoader.executor.shutdownNow();
        // The banner timer is cancelled and cleared so that it does not fire after the fragment is
        // destroyed.
        if (offersViewHolder != null && offersViewHolder.timer != null) {
            offersViewHolder.timer.cancel();
            offersViewHolder.timer = null;
        }
        super.onDestroy();
    }
}
