package numero.velnovan.mobile_data;

import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.dataonly.DataOnlyFragment;
import app.dataonly.IndexedClickListener;
import app.paymentoptions.PaymentMethod2;
import app.paymentoptions.PurchaseListener;

import com.zensavan.common.utils.NumeroPrefsManager;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import numero.velnovan.pakcages.details.details2.DataPackageDetailsActivity;
import numero.velnovan.pakcages.my_pkgs.MyCalveTroActivity;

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

/** A data eSIM bought from the wallet on the data screen the home opens, and the wallet option a too small balance leaves out. */
@RunWith(RobolectricTestRunner.class)
public class BuyDataTest {
    private StubServer server;
    private State.Account account;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // Robolectric creates a manifest's providers only when asked; Picasso takes its context from its own.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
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

    /** Opens the data screen as the home's data key does, picks Germany and asks to buy its first package. */
    private DataOnlyFragment checkoutGermany() throws InterruptedException {
        Intent start = RenderRouter.intentFor(RuntimeEnvironment.getApplication(), "local_data");
        BuyDataActivity buyData = Robolectric.buildActivity(BuyDataActivity.class, start).setup().get();
        waitFor(() -> buyData.dataFilter != null && buyData.dataFilter.adapter != null && buyData.dataFilter.adapter.getItemCount() > 0);
        RecyclerView.Adapter countries = buyData.dataFilter.adapter;
        RecyclerView.ViewHolder germany = countries.createViewHolder(buyData.dataFilter.recyclerView, 0);
        countries.bindViewHolder(germany, 0);
        ((countries.ui.CountryViewHolder) germany).rootLayout.performClick();
        Intent details = shadowOf(buyData).getNextStartedActivity();
        assertNotNull("Germany opened nothing", details);

        DataPackageDetailsActivity screen = Robolectric.buildActivity(DataPackageDetailsActivity.class, details).setup().get();
        DataOnlyFragment packages = (DataOnlyFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor(() -> packages.selectedItem != null && packages.balance > 0);
        packages.priceButton.performClick();
        waitFor(() -> packages.paymentSheetDialog != null);
        return packages;
    }

    @Test
    public void aPackageBoughtFromTheWalletShowsInMyDataEsims() throws Exception {
        account.balance = 20;
        DataOnlyFragment packages = checkoutGermany();
        ((PurchaseListener) packages.paymentSheetDialog.paymentListener).onPurchase(PaymentMethod2.NumeroMoney, null, null);
        waitFor(() -> packages.getChildFragmentManager().findFragmentByTag("IndexedClickListener") != null);

        assertEquals(20 - 4.50, account.balance, 0.001);
        IndexedClickListener bought = (IndexedClickListener) packages.getChildFragmentManager().findFragmentByTag("IndexedClickListener");
        bought.requireView().findViewById(R.id.my_data_btn).performClick();
        Intent mine = shadowOf(packages.requireActivity()).getNextStartedActivity();
        assertEquals(MyCalveTroActivity.class.getName(), mine.getComponent().getClassName());
        MyCalveTroActivity myData = Robolectric.buildActivity(MyCalveTroActivity.class, mine).setup().get();
        myData.notActiveTab.performClick(); // bought, not installed yet
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        app.mydata.MyCalveTroFragment waiting = (app.mydata.MyCalveTroFragment) myData.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor(() -> waiting.packagesRecycler.getAdapter() != null);
        RecyclerView.Adapter waitingList = waiting.packagesRecycler.getAdapter();
        assertEquals(1, waitingList.getItemCount());
        RecyclerView.ViewHolder row = waitingList.createViewHolder(waiting.packagesRecycler, 0);
        waitingList.bindViewHolder(row, 0);
        assertEquals("1 GB - 7 days", ((app.mydata.PackageViewHolder) row).title.getText().toString());

        account.esims.get(0).put("status", "active"); // installed on the phone
        myData.activeTab.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        app.ui.calvetro.MyCalveTroFragment list = (app.ui.calvetro.MyCalveTroFragment) myData.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor(() -> list.recyclerView.getAdapter() != null);
        assertEquals(1, list.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aBalanceBelowThePriceIsNotOfferedAtCheckout() throws Exception {
        account.balance = 4;
        DataOnlyFragment packages = checkoutGermany();
        List<String> options = packages.paymentSheetDialog.requireArguments().getStringArrayList("payment_options");
        assertTrue(options.contains(PaymentMethod2.StorePlay.name()));
        assertFalse(options.contains(PaymentMethod2.NumeroMoney.name()));
    }
}
