package numero.velnovan.pakcages.my_pkgs;

import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zensavan.common.utils.NumeroPrefsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.Json;
import stubserver.State;
import stubserver.StubServer;

/** My data eSIMs, opened as the home opens it: the expired tab lists the account's expired data eSIMs (BuyDataTest covers the active tab). */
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

    private static java.util.Map<String, Object> dataEsim(String id, String name, String status) {
        return Json.obj("id", id, "esim_type", "data_esim", "status", status, "name", name, "number", "", "validity", "30",
                "data_package", Json.obj("quota", "5", "unit", "GB", "supported_country", "Germany"),
                "package_info", Json.obj("dateActivated", "2026-12-01 10:00:00", "dateExpiry", "2026-12-31 10:00:00"),
                "country", Json.obj("id", "1", "country_name", "Germany", "country_flag", ""));
    }

    @Test
    public void theExpiredTabListsTheAccountsExpiredDataEsims() throws Exception {
        account.esims.add(dataEsim("esim-1", "Germany 5 GB", "active"));
        account.esims.add(dataEsim("esim-2", "Old 1 GB", "expired"));
        account.esims.add(dataEsim("esim-3", "Old 3 GB", "expired"));

        MyCalveTroActivity screen = Robolectric.buildActivity(MyCalveTroActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCalveTroActivity.class)).setup().get();
        screen.expiredTab.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        esim.mydata.MyCalveTroFragment expired =
                (esim.mydata.MyCalveTroFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        assertNotNull(expired);
        waitUntil(() -> expired.recyclerView.getAdapter() != null, 100, 10, 100);
        assertNotNull("the expired eSIMs never arrived", expired.recyclerView.getAdapter());
        assertEquals(2, expired.recyclerView.getAdapter().getItemCount());
    }
}
