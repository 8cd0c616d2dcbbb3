package numero.local_esim;

import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.taldavex.TaldaVexCardsFragment;

import com.zensavan.common.utils.NumeroPrefsManager;

import java.util.function.BooleanSupplier;

import numero.local_esim.my.MyLocalEsimActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        waitFor(() -> offer.dataPlans != null);

        assertEquals(1, offer.countryList.size());
        assertEquals(2, offer.dataPlans.size());
        assertEquals("20", offer.selectedDataPlan.quota); // of several plans, the second is picked first
    }

    private static java.util.Map<String, Object> localEsim(String id, String status, String name) {
        return Json.obj("id", id, "esim_type", "local_esim", "status", status, "local_esim_status", status.toUpperCase(), "name", name,
                "number", "4915550100", "validity", "30", "expire_at", "2026-12-31", "local_call_credit", Json.obj("amount", "5"),
                "data_package", Json.obj("quota", "5", "unit", "GB"), "package_info", Json.obj("usage", "1"));
    }

    @Test
    public void myLocalEsimsShowTheActiveAndExpiredOnesApart() throws Exception {
        account.esims.add(localEsim("1", "active", "Germany local"));
        account.esims.add(localEsim("2", "expired", "Old local"));
        account.esims.add(Json.obj("id", "3", "esim_type", "data_esim", "status", "active", "name", "Data only"));
        MyLocalEsimActivity mine = Robolectric.buildActivity(MyLocalEsimActivity.class).setup().get();
        waitFor(() -> mine.cards != null);

        assertEquals(1, mine.cards.size());
        assertEquals(1, mine.items.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mine.getSupportFragmentManager().findFragmentById(R.id.active_container) instanceof TaldaVexCardsFragment);
        assertTrue(mine.getSupportFragmentManager().findFragmentById(R.id.expired_container) instanceof TaldaVexCardsFragment);
    }
}
