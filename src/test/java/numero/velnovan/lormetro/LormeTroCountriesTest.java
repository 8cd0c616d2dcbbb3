/*
 * Walks a full-eSIM purchase through the screens in turn. It starts at the countries screen opened
 * by the full_esims tile key, then the details screen its first row starts. The payment listener
 * is called as if the wallet were chosen, and the purchase ends on the list screen it starts. Each
 * screen is built from the intent its predecessor started, and each wait lets the stub server's
 * replies arrive from background threads.
 */
package numero.velnovan.lormetro;

import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.paymentoptions.PaymentMethod2;
import app.ui.clicks.ActiveLormeTroFragment;

import com.zensavan.common.utils.NumeroPrefsManager;

import java.util.function.BooleanSupplier;

import numero.velnovan.lormetro.countries.LormeTroCountriesActivity;
import numero.velnovan.lormetro.details.LormeTroDetailsActivity;
import numero.velnovan.lormetro.my.MyLormeTroActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import render.RenderRouter;
import stubserver.State;
import stubserver.StubServer;

/** Full eSIM: the home's full-eSIM tile key opens the countries screen, which lists the server's countries; a country's bundle is bought from the wallet. */
@RunWith(RobolectricTestRunner.class)
public class LormeTroCountriesTest {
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
        // At most 200 rounds of 25 ms real time, about 5 s, each moving the looper clock 100 ms so
        // delayed posts also run. The result is not asserted.
        waitUntil(done, 200, 25, 100);
    }

    /** Picks the first row of a screen's list: a click on it, or on its view with the given id. */
    private static void clickRow(RecyclerView list, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // View type 0 is used, so this fits lists whose first row has that type. The row is
        // created and bound directly because the list has no laid-out children. An id of 0 clicks
        // the whole row; any other id clicks that view inside it.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 0);
        (id == 0 ? row.itemView : row.itemView.findViewById(id)).performClick();
    }

    @Test
    public void theFullEsimTileListsTheCountriesAndACountrysBundleBoughtFromTheWalletShowsInMyFullEsim() throws Exception {
        // The bundle costs 12.00, so 20 covers it from the wallet.
        account.balance = 20;
        LormeTroCountriesActivity countries = Robolectric.buildActivity(LormeTroCountriesActivity.class,
                RenderRouter.intentFor(RuntimeEnvironment.getApplication(), "full_esims")).setup().get();
        // countries stays null until the server's list arrives.
        waitFor(() -> countries.countries != null);
        assertEquals(2, countries.recyclerView.getAdapter().getItemCount());
        assertEquals("GB", countries.countries.get(0).getCountryIso());
        clickRow(countries.recyclerView, 0);
        Intent details = shadowOf(countries).getNextStartedActivity();
        LormeTroDetailsActivity screen = Robolectric.buildActivity(LormeTroDetailsActivity.class, details).setup().get();
        waitFor(() -> screen.bundles != null);
        clickRow(screen.recyclerView, R.id.buy);
        // Calls the sheet's listener as the wallet choice would, passing null for the other two
        // arguments.
        screen.paymentSheet.paymentListener.onPurchase(PaymentMethod2.NumeroMoney, null, null);
        // The details screen finishes after the purchase, having started the list screen that is
        // read below.
        waitFor(() -> screen.isFinishing());

        // 20 - 12.00 = 8, with a 0.001 tolerance for double arithmetic.
        assertEquals(20 - 12.00, account.balance, 0.001);
        Intent mine = shadowOf(screen).getNextStartedActivity();
        MyLormeTroActivity myFull = Robolectric.buildActivity(MyLormeTroActivity.class, mine).setup().get();
        // The list is shown by the fragment placed in R.id.container.
        ActiveLormeTroFragment list = (ActiveLormeTroFragment) myFull.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor(() -> list.recyclerView.getAdapter() != null);
        assertEquals(1, list.recyclerView.getAdapter().getItemCount());
        assertEquals("UK 10 GB, 100 min", ((app.ui.clicks.FullEsimsAdapter) list.recyclerView.getAdapter()).items.get(0).name);
    }
}
