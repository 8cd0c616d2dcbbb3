/*
 * Drives the My data eSIMs screen under Robolectric against a stub server that answers for one
 * account. Each test starts a fresh server, creates an account and stores its token and client id
 * in the prefs singleton, so the screen's requests are answered for that account. Tests either add
 * eSIM maps to the account or override the expired-eSIMs route with their own handler. They then
 * build MyCalveTroActivity, switch tabs, run the main looper and poll until the fragment's
 * RecyclerView has an adapter before asserting on its rows; tearDown stops the server after each
 * test.
 */
package numero.velnovan.pakcages.my_pkgs;

import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.ui.calvetro.TaldaVexViewHolder;

import com.zensavan.common.utils.NumeroPrefsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubserver.Json;
import stubserver.Response;
import stubserver.State;
import stubserver.StubServer;

/**
 * My data eSIMs, opened as the home opens it: the expired tab lists the account's expired data eSIMs, and an active one shows
 * its details when its summary is tapped (BuyDataTest covers the rest of the active tab).
 */
@RunWith(RobolectricTestRunner.class)
public class MyCalveTroActivityTest {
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

    /**
     * Builds the server-side map for one data eSIM with fixed package, country and dates; the id
     * is reused with a prefix as the esim_id, so "esim-1" gives "8949esim-1". Tests put over its
     * keys afterwards to make other kinds of eSIM.
     */
    private static java.util.Map<String, Object> dataEsim(String id, String name, String status) {
        return Json.obj("id", id, "esim_type", "data_esim", "status", status, "name", name, "number", "", "validity", "30",
                "data_package", Json.obj("quota", "5", "unit", "GB", "supported_country", "Germany"),
                "package_info", Json.obj("dateActivated", "2026-12-01 10:00:00", "dateExpiry", "2026-12-31 10:00:00"),
                "country", Json.obj("id", "1", "country_name", "Germany", "country_flag", ""),
                "data", Json.obj("esim_id", "8949" + id));
    }

    @Test
    public void theExpiredTabListsTheAccountsExpiredDataEsims() throws Exception {
        // One active and two expired eSIMs, so the expired tab must show exactly the two expired
        // ones and not the active one.
        account.esims.add(dataEsim("esim-1", "Germany 5 GB", "active"));
        account.esims.add(dataEsim("esim-2", "Old 1 GB", "expired"));
        account.esims.add(dataEsim("esim-3", "Old 3 GB", "expired"));

        esim.mydata.MyCalveTroFragment expired = openExpiredTab();
        assertNotNull("the expired eSIMs never arrived", expired.recyclerView.getAdapter());
        assertEquals(2, expired.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void anExpiredLocalEsimWithoutACreditBalanceIsListedWithItsCreditHidden() throws Exception {
        // a local eSIM whose answer carries no international balance
        java.util.Map<String, Object> local = dataEsim("esim-4", "France local", "expired");
        local.put("esim_type", "local_esim");
        local.put("number", "33612345678");
        // Every minute balance is "0" while amount is "5"; with no minutes the row is expected to
        // hide its credit container.
        local.put("local_call_credit", Json.obj("general_min", "0", "mobile_min", "0", "landline_min", "0",
                "local_support_networks", "", "amount", "5"));
        // The expired-eSIMs request is answered with a list holding only this local eSIM, together
        // with the payment methods the screen reads.
        server.route("/api/v2/data-esim/client/expired-esims", (request, state) -> Response.ok(Json.obj("esims", java.util.List.of(local),
                "payment_methods", Json.obj("EMP", "1", "Stripe", "0", "numero_money", "1"))));

        esim.mydata.MyCalveTroFragment expired = openExpiredTab();
        // Runs the posted binding and layout so that a view holder exists at position 0; without
        // it the lookup below can return null.
        shadowOf(Looper.getMainLooper()).idle();
        esim.mydata.PackageViewHolder row = (esim.mydata.PackageViewHolder) expired.recyclerView.findViewHolderForAdapterPosition(0);
        assertNotNull("the expired local eSIM is not listed", row);
        assertEquals(View.GONE, row.creditContainer.getVisibility());
    }

    @Test
    public void anExpiredListLeftWhileLoadingLoadsWhenTheScreenComesBack() throws Exception {
        java.util.concurrent.CountDownLatch left = new java.util.concurrent.CountDownLatch(1);
        server.route("/api/v2/data-esim/client/expired-esims", (request, state) -> {
            // Blocks the server's answer for up to five seconds until the test counts the latch
            // down after pausing the screen, so the list arrives while the activity is paused.
            left.await(5, java.util.concurrent.TimeUnit.SECONDS); // the first answer comes after the screen is left
            return Response.ok(Json.obj("esims", java.util.List.of(dataEsim("esim-2", "Old 1 GB", "expired")),
                    "payment_methods", Json.obj("EMP", "1", "Stripe", "0", "numero_money", "1")));
        });
        ActivityController<MyCalveTroActivity> screen = Robolectric.buildActivity(MyCalveTroActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCalveTroActivity.class)).setup();
        screen.get().expiredTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        esim.mydata.MyCalveTroFragment expired =
                (esim.mydata.MyCalveTroFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.container);
        // Pause, then release the answer, then resume: the test checks that an answer arriving
        // while paused still fills the list once the screen is back.
        screen.pause();
        left.countDown();
        screen.resume();

        // waitUntil returns whether the condition came true, so a list that never arrives fails
        // with this message instead of a null adapter below.
        assertTrue("the list never came", waitUntil(() -> expired.recyclerView.getAdapter() != null, 100, 10, 100));
        assertEquals(1, expired.recyclerView.getAdapter().getItemCount());
    }

    /** Opens the eSIMs screen on its expired tab, once its list has arrived. */
    private static esim.mydata.MyCalveTroFragment openExpiredTab() throws Exception {
        MyCalveTroActivity screen = Robolectric.buildActivity(MyCalveTroActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCalveTroActivity.class)).setup().get();
        screen.expiredTab.performClick();
        // Lets the tab click's posted work run on the main looper so the expired fragment is in
        // the container before it is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        esim.mydata.MyCalveTroFragment expired =
                (esim.mydata.MyCalveTroFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        assertNotNull(expired);
        // The result is not checked here; callers assert on the adapter themselves.
        waitUntil(() -> expired.recyclerView.getAdapter() != null, 100, 10, 100);
        return expired;
    }

    /**
     * Fetches the first row of the active list; the tests call it again after each click rather
     * than keeping an older holder.
     */
    private static TaldaVexViewHolder row(app.ui.calvetro.MyCalveTroFragment list) {
        return (TaldaVexViewHolder) list.recyclerView.findViewHolderForAdapterPosition(0);
    }

    @Test
    public void anActiveEsimsSummaryOpensItsDetailsAndBackClosesThem() throws Exception {
        java.util.Map<String, Object> esim = dataEsim("esim-1", "Germany 5 GB", "active");
        // Activation is set just under ten days ago; with a validity of "30", 30 minus 10 gives
        // the "20" days left expected below.
        String activated = java.time.LocalDateTime.now().minusDays(10).plusHours(1)
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        esim.put("package_info", Json.obj("dateActivated", activated, "dateExpiry", ""));
        account.esims.add(esim);
        MyCalveTroActivity screen = Robolectric.buildActivity(MyCalveTroActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCalveTroActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        app.ui.calvetro.MyCalveTroFragment active =
                (app.ui.calvetro.MyCalveTroFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        waitUntil(() -> active.recyclerView.getAdapter() != null, 100, 10, 100);
        // Runs the pending binding once the adapter exists, so that row(active) finds a bound
        // holder.
        shadowOf(Looper.getMainLooper()).idle();
        row(active).mainContainer.performClick();
        waitUntil(() -> row(active).detailsContainer.getVisibility() == View.VISIBLE, 100, 10, 100);
        TaldaVexViewHolder details = row(active);
        assertEquals(View.GONE, details.mainContainer.getVisibility());
        // Quota "5" and unit "GB" from dataEsim are shown as "5GB" with no space, while usage
        // reads "0 GB".
        assertEquals("0 GB", details.dataUsageText.getText().toString()); // none used yet
        assertEquals("5GB", details.fullDataText.getText().toString());
        assertEquals(screen.getString(R.string.pkg_days_eft, "20"), details.daysLeftText.getText().toString().trim());

        details.backButton.performClick();
        // The back click's posted work needs looper time before the row switches back to its
        // summary.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, row(active).mainContainer.getVisibility());
        assertEquals(View.GONE, row(active).detailsContainer.getVisibility());
    }
}
