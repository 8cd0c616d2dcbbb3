/*
 * Shows one country's bundles and buys the chosen one. onCreate starts a BundlesRequest whose
 * listener, onBundles, either fills the list or shows an empty message. A row's buy button calls
 * showPaymentOptions, which stores the bundle in selectedBundle and opens a PayOptionDialog with
 * this activity as its listener. onPurchase then starts a PaymentTask2 for selectedBundle, and
 * onPurchaseResult either opens MyLormeTroActivity or shows an alert. Both requests are kept in
 * fields so onDestroy can cancel them.
 */
package numero.velnovan.lormetro.details;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.esim2.ESimLocationLevel;
import app.model.BaseResponse2;
import app.paymentoptions.OfferCategory;
import app.paymentoptions.PackageType;
import app.paymentoptions.PayOptionDialog;
import app.paymentoptions.PaymentMethod2;
import app.paymentoptions.PaymentOption;
import app.paymentoptions.PurchaseListener;

import esim.requests.BundlesRequest;
import esim.requests.PaymentTask2;

import java.util.ArrayList;

import numero.api.data_packages.promo.PromoCodeDetails;
import numero.api.lormetro.model.LormeTroBundle;
import numero.api.lormetro.model.LormeTroBundlesResponse;
import numero.base.BaseActivity;
import numero.util.NoDataHolderFragment;
import numero.velnovan.lormetro.my.MyLormeTroActivity;
import numero.velnovan.pakcages.details.options.PaymentUserData;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

/**
 * Full eSIM of one country (extras "country_code", "country_name"): loads the country's bundles,
 * and buys the one picked from the wallet; the bought eSIM is then shown in My full eSIM.
 */
public class LormeTroDetailsActivity extends BaseActivity implements PurchaseListener {
    /**
     * Read once from the intent in onCreate and reused by both the bundles request and the payment
     * request.
     */
    public String countryCode;
    public RecyclerView recyclerView;
    public NoDataHolderFragment noDataFragment;
    public BundlesRequest bundlesRequest;
    public PaymentTask2 paymentRequest;
    /**
     * Set only by a successful onBundles. The adapter reads it for every row, and the adapter is
     * created only after it is set.
     */
    public ArrayList<LormeTroBundle> bundles;
    /**
     * Written when a buy button is tapped and read later by onPurchase, so a purchase always
     * refers to the last bundle whose sheet was opened.
     */
    public LormeTroBundle selectedBundle;
    public PayOptionDialog paymentSheet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorme_tro_countries);
        countryCode = getIntent().getStringExtra("country_code");
        // The layout must contain a TopActionBarFragment at R.id.fragment, already attached after
        // setContentView, because it is used at once.
        TopActionBarFragment topActionBar = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        topActionBar.setTitle(getIntent().getStringExtra("country_name"));
        topActionBar.setOnBackClickListener(this::onBackPressed);
        recyclerView = findViewById(R.id.recyclerView);
        noDataFragment = (NoDataHolderFragment) getSupportFragmentManager().findFragmentById(R.id.no_data_fragment);
        // Without a connection no request is made, and only the no-internet state is shown.
        if (noDataFragment.hasInternetConnection()) {
            noDataFragment.showLoading();
            bundlesRequest = new BundlesRequest(this, ESimLocationLevel.COUNTRY, countryCode);
            bundlesRequest.listener = this::onBundles;
        } else {
            noDataFragment.showNoInternet();
        }
    }

    public void onBundles(BaseResponse2 response) {
        // The spinner is hidden first, so both the empty message and the list appear without it.
        noDataFragment.hideLoading();
        // The request delivers null when the server could not be read.
        if (response == null || !response.isSuccess() || !(response.data instanceof LormeTroBundlesResponse)
                || ((LormeTroBundlesResponse) response.data).bundles.isEmpty()) {
            noDataFragment.showMessage(R.string.no_bundles_available, R.drawable.ic_no_data_pkg);
            return;
        }
        bundles = ((LormeTroBundlesResponse) response.data).bundles;
        // The adapter is attached only here, after data has arrived, so getItemCount never runs
        // against a null bundles list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_lorme_tro_bundle, parent, false)) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                LormeTroBundle bundle = bundles.get(position);
                ((TextView) holder.itemView.findViewById(R.id.name)).setText(bundle.getName());
                ((TextView) holder.itemView.findViewById(R.id.validity)).setText(getString(R.string.s_days, bundle.getDays()));
                ((TextView) holder.itemView.findViewById(R.id.price)).setText(bundle.getPrice());
                // The click lambda captures this row's bundle, not its position, so a tap always
                // buys the bundle shown in that row.
                holder.itemView.findViewById(R.id.buy).setOnClickListener(v -> showPaymentOptions(bundle));
            }

            @Override
            public int getItemCount() {
                return bundles.size();
            }
        });
    }

    /** Only the wallet pays here, when the bundle takes it; the server refuses a balance below the price. */
    public void showPaymentOptions(LormeTroBundle bundle) {
        selectedBundle = bundle;
        ArrayList<PaymentMethod2> methods = new ArrayList<>();
        // A null paymentMethods counts as the wallet being allowed. When paymentMethods exists and
        // numeroMoney is false, the list given to the dialog stays empty.
        if (bundle.paymentMethods == null || bundle.paymentMethods.numeroMoney) {
            methods.add(PaymentMethod2.NumeroMoney);
        }
        // The dialog shows the bundle's own price text. Its listener is set before show, so any
        // pick reaches onPurchase.
        paymentSheet = PayOptionDialog.newInstance(methods, "", bundle.getPrice(), false, OfferCategory.Full_eSIM, PackageType.Consumable);
        paymentSheet.paymentListener = this;
        paymentSheet.show(getSupportFragmentManager());
    }

    @Override
    public void onPurchase(PaymentMethod2 paymentMethod, PaymentUserData data, PromoCodeDetails details) {
        // Any other method is ignored, since the sheet was only ever offered the wallet.
        if (paymentMethod != PaymentMethod2.NumeroMoney) {
            return;
        }
        // selectedBundle must already have been set by showPaymentOptions. The country code from
        // the intent is sent together with the bundle id.
        paymentRequest = new PaymentTask2(this, selectedBundle.getId(), countryCode, null);
        paymentRequest.listener = this::onPurchaseResult;
    }

    @Override
    public void onPackageSelected(PaymentOption option) {
    }

    public void onPurchaseResult(BaseResponse2 response) {
        if (response != null && response.isSuccess()) {
            startActivity(new Intent(this, MyLormeTroActivity.class));
            // finish removes this screen, so Back from My full eSIM does not return to the bundle
            // list.
            finish();
        } else {
            // A null response shows the generic error text; otherwise the server's own message is
            // shown.
            alertDialog(response != null ? response.message : getString(R.string.something_went_wrong));
        }
    }

    @Override
    protected void onDestroy() {
        // Each request that was started holds a listener pointing back into this activity, so it
        // is cancelled before the activity is destroyed.
        if (bundlesRequest != null) bundlesRequest.cancel();
        if (paymentRequest != null) paymentRequest.cancel();
        super.onDestroy();
    }
}
