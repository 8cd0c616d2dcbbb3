/*
 * Exercises the local eSIM screens against a StubServer started fresh for each test. The account's
 * token and client id go into the preferences before any screen opens, so requests go out as that
 * account. The offer is opened through RenderRouter and checked for its countries, plans and rates
 * sheet, then ordered through the checkout sheet and its payment page. A seeded eSIM list is
 * checked on the owner's screen. Loads run in the background, so each test waits on a field the
 * screen sets once its data arrives.
 */
package numero.local_esim;

import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.paymentoptions.PayOptionDialog;
import app.paymentoptions.PaymentOption;

import app.taldavex.TaldaVexCardsFragment;

import com.zensavan.common.utils.NumeroPrefsManager;

import java.util.function.BooleanSupplier;

import numero.local_esim.my.MyLocalEsimActivity;
import numero.velnovan.pakcages.details.PaymentWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import render.RenderRouter;
import stubserver.Json;
import stubserver.State;
import stubserver.StubServer;

/** Local eSIMs: the offer the home's local eSIM key opens, and the account's own local eSIMs. */
@RunWith(RobolectricTestRunner.class)
public class LocalEsimTest {
    private StubServer server;
    private State.Account account;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server and account, so eSIMs and orders recorded on the account
        // by one test never reach another.
        server = StubServer.start();
        account = server.state.newAccount("15550100");
        NumeroPrefsManager.getInstance().setToken(account.token);
        NumeroPrefsManager.getInstance().setClientID(String.valueOf(account.id));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Background requests run on real threads: each round lets them work, then runs what they posted. */
    private static void waitFor(BooleanSupplier done) {
        waitUntil(done, 200, 25, 100);
    }

    @Test
    public void theLocalEsimOfferListsItsCountriesAndDataPlans() throws Exception {
        LocalESimCountriesActivity offer = Robolectric.buildActivity(LocalESimCountriesActivity.class,
                RenderRouter.intentFor(RuntimeEnvironment.getApplication(), "local_esim")).setup().get();
        // Every assertion below reads data from the background load, so the test first waits until
        // dataPlans is no longer null.
        waitFor(() -> offer.dataPlans != null);

        assertEquals(2, offer.countryList.size());
        assertEquals("USA", offer.countryNameText.getText().toString()); // the country the plans are of
        assertEquals(2, offer.dataPlans.size());
        assertEquals("10", offer.selectedDataPlan.quota); // of several plans, the second is picked first
        assertEquals("T-Mobile", offer.supportedOperators.dataOperators);

        offer.countryRatesCode = "GB"; // as picking it in the rates' country sheet leaves it
        offer.checkRatesLink.performClick();
        // The rates sheet is added under the tag "local_rates" only after its request returns. The
        // test waits for that fragment before reading the "content" argument it was given.
        waitFor(() -> offer.getSupportFragmentManager().findFragmentByTag("local_rates") != null);
        assertEquals("Calls: €0.030\nSMS: €0.060",
                offer.getSupportFragmentManager().findFragmentByTag("local_rates").requireArguments().getString("content"));
    }

    @Test
    public void aLocalEsimIsOrderedWithItsPlansAndPaidOnTheCardPage() throws Exception {
        LocalESimCountriesActivity offer = Robolectric.buildActivity(LocalESimCountriesActivity.class,
                RenderRouter.intentFor(RuntimeEnvironment.getApplication(), "local_esim")).setup().get();
        // The checkout sheet offers the loaded payment methods, so the test waits for
        // paymentMethods before checking the price and tapping buy.
        waitFor(() -> offer.paymentMethods != null);
        assertEquals("Buy €15.00", offer.buyButton.getText().toString()); // the 10 GB plan and the calling plan
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // taps within a second of start-up count as repeats
        offer.buyButton.performClick();
        // Idling lets the checkout sheet open, so offer.checkoutSheet is set before its options
        // adapter is used.
        shadowOf(Looper.getMainLooper()).idle();
        PayOptionDialog sheet = offer.checkoutSheet;
        sheet.optionsAdapter.selectOption((PaymentOption) sheet.optionsAdapter.options.get(0));
        sheet.emailInput.setText("me@example.com");
        sheet.buyButton.performClick();
        // The order request runs in the background, so the test waits until a page has actually
        // been started rather than reading it at once.
        waitFor(() -> shadowOf(offer).peekNextStartedActivity() != null);

        Intent page = shadowOf(offer).getNextStartedActivity();
        assertEquals(PaymentWebActivity.class.getName(), page.getComponent().getClassName());
        // The expected link ends in the account id and "-1", the first order on this fresh
        // account. The order is also checked where the stub recorded it, on the account's eSIM
        // list.
        assertEquals("https://pay.example/local-esim/" + account.id + "-1", page.getStringExtra("content"));
        assertEquals("US", account.esims.get(0).get("country_code"));
        assertEquals("15.00", account.esims.get(0).get("final_price"));
        assertEquals("pending", account.esims.get(0).get("status")); // until the card provider confirms it

        // Returning RESULT_OK for the payment page drives the offer's result handling. After an
        // idle, that handling shows a dialog whose message is the local_esim_bought string.
        shadowOf(offer).receiveResult(page, Activity.RESULT_OK, null); // the page reached its success address
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(offer.getString(R.string.local_esim_bought),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    /**
     * Builds one eSIM entry in the map shape the account's list is served in. local_esim_status is
     * the upper-case form of status, so "active" gives "ACTIVE".
     */
    private static java.util.Map<String, Object> localEsim(String id, String status, String name) {
        return Json.obj("id", id, "esim_type", "local_esim", "status", status, "local_esim_status", status.toUpperCase(), "name", name,
                "number", "4915550100", "validity", "30", "expire_at", "2026-12-31", "local_call_credit", Json.obj("amount", "5"),
                "data_package", Json.obj("quota", "5", "unit", "GB"), "package_info", Json.obj("usage", "1"));
    }

    @Test
    public void myLocalEsimsShowTheActiveAndExpiredOnesApart() throws Exception {
        account.esims.add(localEsim("1", "active", "Germany local"));
        account.esims.add(localEsim("2", "expired", "Old local"));
        // The first two entries are local eSIMs, one active and one expired. The third is a
        // data_esim entry without the local fields.
        account.esims.add(Json.obj("id", "3", "esim_type", "data_esim", "status", "active", "name", "Data only"));
        MyLocalEsimActivity mine = Robolectric.buildActivity(MyLocalEsimActivity.class).setup().get();
        waitFor(() -> mine.cards != null);

        assertEquals(1, mine.cards.size());
        assertEquals(1, mine.items.size());
        // Idling after the load lets the fragment transactions commit, so both containers can be
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mine.getSupportFragmentManager().findFragmentById(R.id.active_container) instanceof TaldaVexCardsFragment);
        assertTrue(mine.getSupportFragmentManager().findFragmentById(R.id.expired_container) instanceof TaldaVexCardsFragment);
    }
}
