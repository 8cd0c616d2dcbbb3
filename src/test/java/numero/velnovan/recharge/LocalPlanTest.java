package numero.velnovan.recharge;

import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

import localplan.DalreMexFragment;
import org.linphone.restore.LocalStorageForRestore;
import stubserver.State;
import stubserver.StubServer;

/** A local calling plan: a country of the local plans, then its plan, bought in the store; the server adds it once the store says paid. */
@RunWith(RobolectricTestRunner.class)
public class LocalPlanTest {
    private StubServer server;
    private State.Account account;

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

    /** Lays the list out and clicks its first row, once it has one. */
    private static void clickFirstRow(RecyclerView list) throws InterruptedException {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The local plans tab, its first country, then that country's first plan. */
    private static DalreMexFragment pickFirstPlan() throws InterruptedException {
        Intent plans = new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class).putExtra("screen", "buy_plans");
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class, plans).setup().visible().get();
        Fragment countries = activity.getSupportFragmentManager().findFragmentById(activity.container.getId());
        clickFirstRow(((app.dalremex.DalreMexFragment) countries).countryList);

        DalreMexFragment countryPlans = (DalreMexFragment) activity.getSupportFragmentManager().findFragmentById(activity.container.getId());
        assertNotNull(countryPlans);
        assertEquals("United Kingdom", countryPlans.country.name);
        clickFirstRow(countryPlans.plansList);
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
    public void aPurchaseTheStoreDidNotConfirmAddsNothingAndStaysStoredForRetry() throws Exception {
        DalreMexFragment countryPlans = pickFirstPlan();
        storeAnswers(countryPlans, "lp-unpaid");
        // The answer hides the progress that the purchase showed.
        await(() -> !countryPlans.progressDialog.isShowing());

        assertTrue(account.localPlans.isEmpty());
        assertEquals(1, LocalStorageForRestore.getInstance().getRestoreItemsList().size());
    }
}
