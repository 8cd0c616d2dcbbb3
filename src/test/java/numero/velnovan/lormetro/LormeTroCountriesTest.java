package numero.velnovan.lormetro;

import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;

import com.zensavan.common.utils.NumeroPrefsManager;

import numero.velnovan.lormetro.countries.LormeTroCountriesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import render.RenderRouter;
import stubserver.State;
import stubserver.StubServer;

/** Full eSIM: the home's full-eSIM tile key opens the countries screen, which lists the server's countries. */
@RunWith(RobolectricTestRunner.class)
public class LormeTroCountriesTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        State.Account account = server.state.newAccount("15550100");
        NumeroPrefsManager.getInstance().setToken(account.token);
        NumeroPrefsManager.getInstance().setClientID(String.valueOf(account.id));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theFullEsimTileListsTheFullEsimCountries() throws Exception {
        LormeTroCountriesActivity screen = Robolectric.buildActivity(LormeTroCountriesActivity.class,
                RenderRouter.intentFor(RuntimeEnvironment.getApplication(), "full_esims")).setup().get();
        waitUntil(() -> screen.countries != null, 200, 25, 100);

        assertEquals(2, screen.recyclerView.getAdapter().getItemCount());
        assertEquals("GB", screen.countries.get(0).getCountryIso());
    }
}
