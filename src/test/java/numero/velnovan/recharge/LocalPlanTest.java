package numero.velnovan.recharge;

import static numero.util.TestHost.startFacebookProvider;
import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.zensavan.common.utils.NumeroPrefsManager;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.cyvaria.ConfirmDialog;
import app.paymentoptions.PaymentMethod2;
import localplan.DalreMexFragment;
import numero.bean.Area;
import numero.velnovan.numbers.details.GalteNiaForMobileAndTollFreeNumbersActivity;
import org.linphone.R;
import org.linphone.restore.LocalStorageForRestore;
import stubserver.Response;
import stubserver.State;
import stubserver.StubServer;

/**
 * A local calling plan: a country of the local plans, then its plan, bought in the store (the server adds it once the
 * store says paid), or, when it needs a number, after buying one.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalPlanTest {
    private StubServer server;
    private State.Account account;
    private RechargeActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        account = server.state.newAccount("15550100");
        NumeroPrefsManager.getInstance().setToken(account.token);
        NumeroPrefsManager.getInstance().setClientID(String.valueOf(account.id));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void await(BooleanSupplier done) {
        waitUntil(done, 300, 10, 10);
    }

    /** Lays the list out and clicks its row, once it has it. */
    private static void clickRow(RecyclerView list, int position) throws InterruptedException {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The local plans tab, a country, then that country's first plan. */
    private DalreMexFragment pickPlan(int country) throws InterruptedException {
        Intent plans = new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class).putExtra("screen", "buy_plans");
        activity = Robolectric.buildActivity(RechargeActivity.class, plans).setup().visible().get();
        Fragment countries = activity.getSupportFragmentManager().findFragmentById(activity.container.getId());
        clickRow(((app.dalremex.DalreMexFragment) countries).countryList, country);

        DalreMexFragment countryPlans = (DalreMexFragment) activity.getSupportFragmentManager().findFragmentById(activity.container.getId());
        assertNotNull(countryPlans);
        clickRow(countryPlans.plansList, 0);
        return countryPlans;
    }

    /** The United Kingdom's plan, which comes with a number: it is bought at once. */
    private DalreMexFragment pickFirstPlan() throws InterruptedException {
        DalreMexFragment countryPlans = pickPlan(0);
        assertEquals("United Kingdom", countryPlans.country.name);
        assertEquals("local_plan_gb_300", countryPlans.selectedSku);
        return countryPlans;
    }

    /** The store's answer to the purchase: the store can't be had, so the test's own call gives it. */
    private static void storeAnswers(DalreMexFragment countryPlans, String token) throws Exception {
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.2\",\"productId\":\"local_plan_gb_300\",\"purchaseToken\":\"" + token + "\",\"purchaseState\":0}", "sig");
        countryPlans.presenter.billingHelper.onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), Collections.singletonList(purchase));
    }

    @Test
    public void aLocalPlanPaidInTheStoreIsAddedToTheAccount() throws Exception {
        DalreMexFragment countryPlans = pickFirstPlan();
        server.state.paidStorePurchases.add("lp-token");
        storeAnswers(countryPlans, "lp-token");
        // the server adds the plan before it answers: wait for the answer on the screen too, not to leave it to the next test
        await(() -> !account.localPlans.isEmpty() && !countryPlans.progressDialog.isShowing());

        assertEquals(Collections.singletonList("11"), account.localPlans);
        assertTrue(server.state.creditedStorePurchases.contains("lp-token"));
    }

    @Test
    public void aPlanTappedWhileTheStoreCannotConnectSaysSoAndItsOperatorsLinkShowsThem() throws Exception {
        DalreMexFragment countryPlans = pickFirstPlan();

        ConfirmDialog alert = (ConfirmDialog) activity.getSupportFragmentManager().findFragmentByTag("ConfirmDialog");
        assertNotNull("nothing shown", alert);
        assertEquals(activity.getString(R.string.storAccount_error), alert.requireArguments().getString("msg"));

        countryPlans.plansList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.supported_operators).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment operators = activity.getSupportFragmentManager().findFragmentByTag("ds");
        assertNotNull("the operators link shows nothing", operators);
        assertEquals("EE, O2, Vodafone, Three", operators.requireArguments().getString("msg"));
    }

    /**
     * The United States' plan needs a number of its own: the number purchase opens, with the number's monthly price, and
     * shows one of the country's numbers, which the balance buys.
     */
    @Test
    public void aPlanThatNeedsANumberLeadsToBuyingOne() throws Exception {
        account.balance = 10.0;
        startFacebookProvider(); // the number screen makes its app-events logger
        pickPlan(1);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalteNiaForMobileAndTollFreeNumbersActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4.99", ((Area) next.getParcelableExtra("area")).monthlyPrice);
        assertTrue(account.localPlans.isEmpty());
        GalteNiaForMobileAndTollFreeNumbersActivity number = Robolectric.buildActivity(GalteNiaForMobileAndTollFreeNumbersActivity.class, next).setup().get();
        await(() -> number.pricesAdapter != null);
        number.buyButton.performClick();
        await(() -> number.payOptionDialog != null && number.payOptionDialog.optionsAdapter != null);
        number.payOptionDialog.paymentListener.onPurchase(PaymentMethod2.NumeroMoney, null, null);
        await(() -> !account.numbers.isEmpty());
        assertEquals(5.01, account.balance, 0.001);
        assertEquals("231", account.numbers.get(0).get("country_id"));

        // with its number, the plan itself goes to the store
        activity.finish();
        pickPlan(1);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("ConfirmDialog"));

        // the home's good-news dialog opens the plans by the number's own country id
        activity.finish();
        activity = Robolectric.buildActivity(RechargeActivity.class, new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class)
                .putExtra("screen", "buy_plans").putExtra("country_id", "231")).setup().get();
        DalreMexFragment numberPlans = (DalreMexFragment) activity.getSupportFragmentManager().findFragmentById(activity.container.getId());
        assertTrue("no plans for the number's country", waitUntil(() -> numberPlans.adapter != null && numberPlans.adapter.getItemCount() == 1, 300, 10, 10));
    }

    @Test
    public void countriesThatFailToLoadSaySoInsteadOfLoadingOn() throws Exception {
        server.route("/api/v2/local-calling-plan/countries", (request, state) -> Response.status(500, "Server error"));
        Intent plans = new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class).putExtra("screen", "buy_plans");
        activity = Robolectric.buildActivity(RechargeActivity.class, plans).setup().visible().get();
        app.dalremex.DalreMexFragment countries = (app.dalremex.DalreMexFragment) activity.getSupportFragmentManager().findFragmentById(activity.container.getId());

        assertTrue("still loading", waitUntil(() -> countries.noDataFragment.messageText.getVisibility() == android.view.View.VISIBLE, 300, 10, 10));
        assertEquals(activity.getString(R.string.something_went_wrong), countries.noDataFragment.messageText.getText().toString());
    }

    @Test
    public void aPurchaseTheStoreDidNotConfirmAddsNothingAndStaysStoredForRetry() throws Exception {
        DalreMexFragment countryPlans = pickFirstPlan();
        storeAnswers(countryPlans, "lp-unpaid");
        // The answer hides the progress that the purchase showed.
        await(() -> !countryPlans.progressDialog.isShowing());

        assertTrue(account.localPlans.isEmpty());
        assertEquals(1, LocalStorageForRestore.getInstance().getRestoreItemsList().size());
    }
}
