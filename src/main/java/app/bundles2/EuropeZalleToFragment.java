/*
 * Lists European calling bundles, lets the user pick a payment option and carries the purchase
 * through to the numbers screen. onCreateView wires the views, starts the bundle fetch and, when
 * online, a balance request; listeners built from PurchaseFlowListener and MultiTypeHolder call
 * back into the public methods here. showPaymentOptions builds the offered options from
 * paymentMethods, walletBalance and purchaseId. completePurchase, or an OK result in
 * onActivityResult, ends in goToMyNumbers, which finishes the host activity. selectedBundle must
 * be set before startCheckout or completePurchase runs, since both read its price without a null
 * check.
 */
package app.bundles2;

import app.paymentoptions.PaymentMethod2;

import android.app.AlertDialog;
import android.content.Context;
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

import java.util.ArrayList;
import java.util.List;

import ads.AdsManager;
import app.ui3.BaseAppFragment;
import app.ui3.LoadingDialogFactory;
import app.paymentoptions.OfferCategory;
import app.paymentoptions.PackageType;
import app.paymentoptions.PayOptionDialog;
import app.holder2.MultiTypeHolder;
import app.wrapper.Counter;
import app.dalremex.RechargeCallback;
import app.calling.offers.EuPlanBuyRequest;
import billing.OffersPresenter;
import billing.PageSource;

import numero.api.BalanceApi;
import numero.api.EuBundlesFetcher;
import numero.api.EuBundlesTask;
import numero.assistant.callbacks.ActivityResultDispatcher;
import numero.bean.local_esim.PaymentMethods;
import numero.util.NoDataHolderFragment;
import numero.velnovan.numbers.my_numbers.MyNumbersActivity;
import numero.velnovan.pakcages.details.options.PriceDetails;
import numero.virtualsim.recharge.eu.model.EUBundle;

import org.linphone.R;
import org.linphone.mediastream.Log;
import org.linphone.toolbars.TopActionBarFragment;

public class EuropeZalleToFragment extends BaseAppFragment implements View.OnClickListener {

    /**
     * Request codes matched in onActivityResult: an OK result for the wallet top-up goes straight
     * to the numbers screen, and one for the purchase launch starts checkout.
     */
    private static final int REQ_WALLET_TOPUP = 321;
    private static final int REQ_PURCHASE_LAUNCH = 432;

    public String purchaseToken;
    /**
     * Starts empty, so showPaymentOptions offers no StorePlay option and startCheckout stops at
     * the support alert until this holds a non-empty id.
     */
    public String purchaseId = "";

    public RecyclerView bundlesRecyclerView;
    public AlertDialog progressDialog;
    public TextView chooseBundleLabel;

    public NoDataHolderFragment noDataFragment;
    public OffersPresenter bundlesAdapter;

    public EUBundle selectedBundle;
    public BundleAdapter bundleListener;
    public PayOptionDialog paymentDialog;
    public PaymentMethod2 selectedPaymentType;

    public RechargeCallback supportHelper;
    public TopActionBarFragment topActionBar;

    public EuBundlesTask bundlesRequest;
    public EuPlanBuyRequest pendingRequest;
    public BalanceApi balanceRequest;

    public PaymentMethods paymentMethods;
    /**
     * Defaults to 0 and is compared with the bundle price; the NumeroMoney option appears only
     * when this is at least that price.
     */
    public double walletBalance;

    public boolean hasPendingPurchase;

    /**
     * Registered as a field initializer because androidx only accepts registerForActivityResult
     * before the fragment is started.
     */
    public final ActivityResultLauncher<Intent> purchaseLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultDispatcher(this, 18));

    @Override
    public final void onPause() {
        super.onPause();
        dismissDialog();
    }

    @Override
    public final void onDestroy() {
        // Each asynchronous piece is stopped before super.onDestroy: the billing connection is
        // ended, the fetch executor is interrupted with shutdownNow, and both network requests are
        // cancelled.
        if (bundlesAdapter != null)
            bundlesAdapter.endConnection();

        if (bundlesRequest != null)
            bundlesRequest.executor.shutdownNow();

        if (pendingRequest != null)
            pendingRequest.cancel();

        if (balanceRequest != null)
            balanceRequest.cancel();

        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        dismissDialog();
        super.onDestroy();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_europe_calling_plans, container, false);

        topActionBar = (TopActionBarFragment) getChildFragmentManager().findFragmentById(R.id.fragment);
        if (topActionBar != null) {
            topActionBar.setOnBackClickListener(new PurchaseFlowListener(this, 9));
            topActionBar.setTitle(getString(R.string.europe_plans));
            topActionBar.transparentBg();
        }

        bundlesRecyclerView = view.findViewById(R.id.bundles_recyclerView);
        chooseBundleLabel = view.findViewById(R.id.tvChooseBundleLabel);
        // noDataFragment is used below without a null check, so the layout must contain it.
        noDataFragment = (NoDataHolderFragment) getChildFragmentManager().findFragmentById(R.id.no_data_fragment);

        bundlesAdapter = new OffersPresenter(getActivity(), PageSource.EUBundles, null);
        bundlesAdapter.setPurchaseListener(new PurchaseFlowListener(this, 7));
        bundlesAdapter.listener = new PurchaseFlowListener(this, 8);

        noDataFragment.helper = new PurchaseFlowListener(this, 3);

        EventLogHelper.getInstance().viewZalleToDetails("Europe", "Europe");

        // Must run after the views above are assigned, because fetchBundles reads noDataFragment
        // and bundlesRecyclerView.
        fetchBundles();

        // Offline, balanceRequest stays null and onDestroy skips cancelling it.
        if (noDataFragment.hasInternetConnection()) {
            balanceRequest = new BalanceApi(getActivity());
            balanceRequest.listener = new PurchaseFlowListener(this, 6);
        }

        return view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is Activity.RESULT_OK; any other result for either code does nothing.
        if (requestCode == REQ_WALLET_TOPUP && resultCode == -1) {
            goToMyNumbers();

        } else if (requestCode == REQ_PURCHASE_LAUNCH && resultCode == -1) {
            startCheckout();
        }

        if (bundlesAdapter != null) {
            Log.d("eu_bundl_id", "eu_bundl_id -> handleActivityResultPurchases");
        }
    }

    public final void showComingSoon() {
        Context ctx = getContext();

        // Returns before touching views when the fragment is detached, since getString needs an
        // attached context.
        if (!isAdded() || ctx == null) {
            return;
        }

        String msg = getString(R.string.eu_bundles_will_be_coming_soon);
        noDataFragment.showMessageText(R.drawable.no_eu_data_1, msg);
        chooseBundleLabel.setVisibility(View.GONE);
    }

    public final void fetchBundles() {
        // Offline, no request is made and the loading state and list visibility are left as they
        // are.
        if (noDataFragment.hasInternetConnection()) {
            noDataFragment.showLoading();
            bundlesRecyclerView.setVisibility(View.GONE);

            // The fetch runs on the task's own executor, and the task is kept in bundlesRequest so
            // onDestroy can shut that executor down.
            EuBundlesTask task = new EuBundlesTask(getActivity());
            task.requestBody = null;
            task.executor.execute(new EuBundlesFetcher(task, 0));
            bundlesRequest = task;
            bundlesRequest.listener = new PurchaseFlowListener(this, 5);
        }
    }


    public final void showProgressDialog() {
        try {
            progressDialog = LoadingDialogFactory.createProgressDialog(getActivity(), getString(R.string.please_wait));
            // The dialog is built even when the fragment is hidden but shown only when it is
            // visible, and the user cannot cancel it; any failure is only printed.
            if (isVisible() && progressDialog != null) {
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void dismissDialog() {
        // A null dialog is skipped and exceptions from dismiss are ignored, so onPause and
        // onDestroy can both call this.
        try {
            if (progressDialog != null)
                progressDialog.dismiss();

        } catch (Exception e) {
        }
    }


    public final void startCheckout() {
        // Nothing happens on an emulator. The checkout event is logged before the id check, so it
        // is recorded even when the support alert stops the purchase.
        if (!isEmulator()) {
            EventLogHelper.getInstance().checkoutCallingPlanPurchase("Europe", "Europe", selectedBundle.price);

            if (purchaseId == null || purchaseId.isEmpty()) {
                alertDialog(getString(R.string.no_id_contact_support));
                return;
            }

            Counter j = new Counter(true);
            j.putJsonField("eu_bundl_id", selectedBundle.bundleId);
            j.putJsonField("product_type", "eu_bundle");

            // purchaseId is replaced by the bundle's identifier before querySubscriptions reads
            // it, so the check above only decides whether checkout continues.
            this.purchaseId = selectedBundle.identifier;

            Counter params = new Counter(false);
            params.putJsonField("cl", NumeroPrefsManager.getInstance().getClientID());
            params.putJsonField("eu", selectedBundle.bundleId);

            Counter extra = new Counter(false);
            bundlesAdapter.querySubscriptions(purchaseId, params, extra);
        }
    }

    public final void showPaymentOptions(EUBundle bundle) {
        // A null or non-numeric price throws here before any dialog is built; totalEU is the
        // re-formatted number, so "4.50" becomes "4.5".
        double price = Double.parseDouble(bundle.price);
        String totalEU = String.valueOf(price);

        ArrayList<PaymentMethod2> options = new ArrayList<>();

        if (paymentMethods != null && paymentMethods.stripe)
            options.add(PaymentMethod2.Strip);

        // Example: price 4.5 with walletBalance 3.0 leaves NumeroMoney out, while a balance of 4.5
        // or more includes it; options keep the order Strip, NumeroMoney, StorePlay, StartButton.
        if (walletBalance >= price && paymentMethods != null && paymentMethods.numeroMoney)
            options.add(PaymentMethod2.NumeroMoney);

        if (purchaseId != null && !purchaseId.isEmpty())
            options.add(PaymentMethod2.StorePlay);

        if (paymentMethods != null && paymentMethods.startbutton)
            options.add(PaymentMethod2.StartButton);

        // A new dialog is built only when none is visible, so repeated taps do not stack dialogs;
        // its listener captures this bundle.
        if (paymentDialog == null || !paymentDialog.isVisible()) {
            PriceDetails d = new PriceDetails();
            d.localPrice = bundle.localCurrencyPrice;
            d.localCurrency = bundle.localCurrency;
            d.europePrice = totalEU;

            paymentDialog = PayOptionDialog.newInstanceWithoutPromo(options, d, true, OfferCategory.Default, PackageType.Subscription_With_Just_emil);
            paymentDialog.paymentListener = new MultiTypeHolder(17, this, bundle);
            paymentDialog.show(getChildFragmentManager());
        }
    }


    public final void completePurchase(PaymentMethod2 paymentMethod) {
        String method;
        // Every option other than Strip, StartButton and NumeroMoney, StorePlay included, is
        // logged with the default label.
        switch (paymentMethod) {
            case Strip -> method = "credit_card";
            case StartButton -> method = "StartButton";
            case NumeroMoney -> method = "NumeroMoney";
            default -> method = "google_play";
        }

        EventLogHelper.getInstance().buyCallingPlan("Europe", "Europe", selectedBundle.price, method);

        AdsManager.onPurchaseCompleted();
        // StartButton payments get a note about delayed delivery instead of navigating at once;
        // every other method goes straight to the numbers screen.
        if (paymentMethod == PaymentMethod2.StartButton) {
            String msg = getString(R.string.note_your_bundle_will_be_added_within_a_maximum_of_one_hour);
            showMessageDialog(getString(R.string.congratulations), msg, R.drawable.success, new PurchaseFlowListener(this, 4));

        } else {
            goToMyNumbers();
        }
    }

    public final void goToMyNumbers() {
        // requireActivity throws when the fragment is detached, so the step is skipped then;
        // finishing the host activity keeps back navigation from returning here.
        if (isAdded()) {
            Intent myNumbersIntent = new Intent(getActivity(), MyNumbersActivity.class);
            myNumbersIntent.putExtra("from", "eu_bundle");
            startActivity(myNumbersIntent);

            requireActivity().finish();
        }
    }

    @Override
    public final void onClick(View v) {
    }
}
