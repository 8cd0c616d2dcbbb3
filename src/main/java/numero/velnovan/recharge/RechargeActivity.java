/*
 * Chooses which recharge fragment fills the container from the "screen" extra on a fresh start;
 * after that, the menu callbacks and other screens move on through the public show methods. The
 * first screen is always placed without a back-stack entry, so back from it leaves the activity.
 * Later screens use show, which stacks them only over an existing one. Card payments go through
 * PaymentLauncher, which uses the PaymentSheet created in onCreate and reports to onPaymentResult.
 */
package numero.velnovan.recharge;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.stripe.android.paymentsheet.PaymentSheet;
import com.stripe.android.paymentsheet.PaymentSheetResult;

import ads.RechargeHolder;

import app.bundles2.EuropeZalleToFragment;
import app.dalremex.DalreMexFragment;
import app.dalremex.RechargeCallback;
import app.velvovio.CallingCreditBundleFragment;

import esim.purchase.PaymentIntent;

import numero.base.BaseActivity;
import numero.bean.numbers.LocalPlanCountry;
import numero.velnovan.recharge.plans.ZalleToFragment;

import org.linphone.R;

/**
 * The recharge hub: calling plans, top-up, calling-credit offers and local plans, one fragment at
 * a time in the container. The "screen" extra picks the first one
 * ("TopUP", "offers" with an optional "sub_bundle", "buy_plans" with an optional "country_id" and
 * "isoCode", "EU_Bundles" the Europe bundles); without it the calling plans menu shows
 * (zalleto.ZalleToFragment: the balance and its top-up, local plans, Europe plans, calling offers).
 */
public class RechargeActivity extends BaseActivity implements ZalleToFragment.OnPageClickListener {
    public static final String ARG_Screen = "screen";
    public static final String ARG_Screen_Offers = "offers";
    public static final String ARG_GoToBuyPlans = "buy_plans";
    public static final String ARG_CountryId = "country_id";
    public static final int SCREEN_FLAG = 0;
    public static final int DEFAULT_CODE = 0;
    public static int mode;

    public FrameLayout container;
    public EuropeZalleToFragment euBundlesFragment;
    /**
     * Built together with the activity, but launch reads paymentSheet, which is only set in
     * onCreate, so launch must not be called before then.
     */
    public final PaymentLauncher paymentLauncher = new PaymentLauncher();
    private PaymentSheet paymentSheet;

    /** Pays a payment intent that the server opened, in Stripe's sheet. */
    public final class PaymentLauncher {
        /**
         * Presents Stripe's sheet for an already created payment intent, identified by its client
         * secret, with the app name as the merchant display name; the outcome comes back to
         * onPaymentResult.
         */
        public void launch(PaymentIntent paymentIntent) {
            paymentSheet.presentWithPaymentIntent(paymentIntent.clientSecret,
                    new PaymentSheet.Configuration(getString(R.string.app_name)));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        container = findViewById(R.id.container);
        // Built before the restored-state return so that a recreated activity still has a sheet;
        // otherwise paymentSheet would stay null and PaymentLauncher.launch would fail.
        paymentSheet = new PaymentSheet(this, this::onPaymentResult);
        // On recreation the fragment manager brings back the last screen, so no screen is chosen
        // again here.
        if (savedInstanceState != null) {
            return;
        }
        String screen = getIntent().getStringExtra(ARG_Screen);
        if ("TopUP".equals(screen)) {
            showTopUp(false);
        } else if (ARG_Screen_Offers.equals(screen)) {
            openVelvoVioOffers();
        } else if (ARG_GoToBuyPlans.equals(screen)) {
            String countryId = getIntent().getStringExtra(ARG_CountryId);
            // A null or empty country id falls back to the country list. Otherwise a
            // LocalPlanCountry is built holding only the id and the optional iso code; an intent
            // with id "12" and no "isoCode" gives a country whose isoCode is null.
            if (countryId != null && !countryId.isEmpty()) {
                LocalPlanCountry country = new LocalPlanCountry();
                country.id = countryId;
                country.isoCode = getIntent().getStringExtra("isoCode");
                showCountryPlans(country, false);
            } else {
                showBuyPlans();
            }
        } else if ("EU_Bundles".equals(screen)) {
            euBundlesFragment = new EuropeZalleToFragment();
            euBundlesFragment.supportHelper = new RechargeCallback(this, 0);
            switchContent(euBundlesFragment, container.getId(), false);
        } else {
            // Any other value, no extra at all included, opens the calling plans menu as the
            // bottom screen.
            zalleto.ZalleToFragment plans = new zalleto.ZalleToFragment();
            plans.rechargeHolder = new RechargeHolder(this, 0);
            switchContent(plans, container.getId(), false);
        }
    }

    /** Adds to the back stack only when a screen is already showing, so back never leaves it empty. */
    public void show(Fragment fragment) {
        // Example: when the activity is opened with "offers", the container is empty, so the
        // offers screen goes in without a back-stack entry and back closes the activity. When
        // offers are opened from the menu through onOtherPlansClicked, the menu is already there,
        // so the entry is added and back returns to the menu.
        switchContent(fragment, container.getId(),
                getSupportFragmentManager().findFragmentById(container.getId()) != null);
    }

    public void showTopUp(boolean addToBackStack) {
        // The caller decides about the back stack; onCreate passes false so the top-up becomes the
        // bottom screen.
        RechargeFragment topUp = RechargeFragment.newInstance();
        topUp.setOnCountryCliced(new RechargeCallback(this, 1));
        switchContent(topUp, container.getId(), addToBackStack);
    }

    /** The countries that have local calling plans; choosing one opens its plans. */
    public void showBuyPlans() {
        DalreMexFragment countries = new DalreMexFragment();
        countries.callback = new RechargeCallback(this, 0);
        show(countries);
    }

    public void showCountryPlans(LocalPlanCountry country, boolean addToBackStack) {
        localplan.DalreMexFragment plans = new localplan.DalreMexFragment();
        Bundle args = new Bundle();
        // The whole country object goes in under the key "countryId", so the plans fragment has to
        // read that key as a Parcelable, not as a string.
        args.putParcelable("countryId", country);
        plans.setArguments(args);
        plans.offersView = new RechargeCallback(this, 1);
        switchContent(plans, container.getId(), addToBackStack);
    }

    public void openVelvoVioOffers() {
        CallingCreditBundleFragment offers = new CallingCreditBundleFragment();
        Bundle args = new Bundle();
        // The "sub_bundle" extra is passed on as it is; when the intent has none, the argument is
        // null.
        args.putString("sub_bundle", getIntent().getStringExtra("sub_bundle"));
        offers.setArguments(args);
        offers.offerSheet = new RechargeCallback(this, 0);
        offers.offerHandler = new RechargeCallback(this, 0);
        show(offers);
    }

    @Override
    public void onDalreMexClicked() {
        // Both menu callbacks go through show, so the chosen screen stacks over the menu and back
        // returns to it.
        showBuyPlans();
    }

    @Override
    public void onOtherPlansClicked() {
        openVelvoVioOffers();
    }

    private void onPaymentResult(PaymentSheetResult result) {
        // Only completion and failure get a message; a cancelled sheet closes without any.
        if (result instanceof PaymentSheetResult.Completed) {
            showMessageDialog(getString(R.string.success), getString(R.string.payment_completed));
        } else if (result instanceof PaymentSheetResult.Failed) {
            // The failure's own localized message is shown as given.
            alertDialog(((PaymentSheetResult.Failed) result).getError().getLocalizedMessage());
        }
    }
}
