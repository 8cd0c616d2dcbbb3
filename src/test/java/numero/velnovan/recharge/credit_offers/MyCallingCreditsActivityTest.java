/*
 * Checks MyCallingCreditsActivity against a stub account seeded in setUp with one active and one
 * expired calling credit. The activity is built while the test holds the stub's lock, so no answer
 * lands between its lifecycle steps. listed then reads the names held by whichever fragment sits
 * in the container, after laying out its list so the rows bind. The first test compares the two
 * tabs. The second opens the expired tab, taps the first row and hands the expired fragment a paid
 * purchase, then reads the stub's credits for the new active one.
 */
package numero.velnovan.recharge.credit_offers;

import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.squareup.picasso.PicassoProvider;
import com.zensavan.common.utils.NumeroPrefsManager;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import numero.bean.balance.creditbundle.MyCreditBundle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.StubServer;

/**
 * My calling credits lists the account's credits from the server, the active ones and, in the second tab, the expired
 * ones, each with the flags of the countries it calls.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCallingCreditsActivityTest {
    private StubServer server;
    /**
     * Kept as a field so the second test can read the credits the server appends to it.
     */
    private State.Account account;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        account = server.state.newAccount("15550100");
        account.callingCredits.add(credit(account, "World 100", "active"));
        account.callingCredits.add(credit(account, "World 300", "expired"));
        NumeroPrefsManager.getInstance().setToken(account.token);
        NumeroPrefsManager.getInstance().setClientID(String.valueOf(account.id));
        Robolectric.setupContentProvider(PicassoProvider.class); // as the manifest starts it: the flags load through Picasso
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds one credit as the stub returns it. The name picks the id and the android_identifier:
     * "World 100" gets "1" and calling_credit_world_100, any other name gets "2" and
     * calling_credit_world_300. rebuy is true only for the expired status, and every credit calls
     * one country, the United Kingdom, with a flag URL for Picasso to load.
     */
    private static Map<String, Object> credit(State.Account account, String name, String status) {
        Map<String, Object> credit = new LinkedHashMap<>();
        credit.put("id", name.equals("World 100") ? "1" : "2");
        credit.put("name", name);
        credit.put("title", name);
        credit.put("price", "5");
        credit.put("balance", "5");
        credit.put("validity_end_date", "2027-01-13 10:00:00");
        credit.put("id_account", String.valueOf(account.id));
        credit.put("status", status);
        credit.put("rebuy", status.equals("expired"));
        credit.put("android_identifier", name.equals("World 100") ? "calling_credit_world_100" : "calling_credit_world_300");
        credit.put("supported_countries", List.of(Map.of("name", "United Kingdom", "code", "GB", "flag", "https://flags.example/GB.png", "minutes", "100")));
        return credit;
    }

    /** The names the shown tab's list holds, once its request has answered. */
    private static String listed(MyCallingCreditsActivity activity) throws InterruptedException {
        Fragment tab = activity.getSupportFragmentManager().findFragmentById(activity.container.getId());
        assertNotNull(tab);
        RecyclerView list = tab.requireView().findViewById(org.linphone.R.id.bundles_recyclerView);
        // The adapter is set once the tab's request has answered, so its presence marks the end of
        // the load.
        waitUntil(() -> list.getAdapter() != null, 300, 10, 10);
        MyVelvoVioOffersAdapter adapter = (MyVelvoVioOffersAdapter) list.getAdapter();
        // If the wait ran out the adapter is still null, and the message names the tab's fragment.
        assertNotNull("no list in " + tab.getClass().getSimpleName(), adapter);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920); // the rows bind, with their countries' flags
        // Names are joined with commas, none before the first: one credit gives "World 100", two
        // give "World 100,World 300". A tab that listed both credits would therefore fail the
        // single-name assertions.
        StringBuilder names = new StringBuilder();
        for (MyCreditBundle bundle : adapter.getCallCridets()) {
            names.append(names.length() == 0 ? "" : ",").append(bundle.name);
        }
        return names.toString();
    }

    @Test
    public void listsTheActiveCreditsThenTheExpiredOnes() throws Exception {
        // The app shows the screen in one main-thread turn, before any answer; the stub answers under this lock, so
        // here too the answer can't come between the lifecycle steps, while the screen is not yet visible.
        MyCallingCreditsActivity activity;
        synchronized (server.state) {
            activity = Robolectric.buildActivity(MyCallingCreditsActivity.class).setup().get();
        }
        // The first tab shown holds only the active credit.
        assertEquals("World 100", listed(activity));

        // Selecting the second tab swaps the fragment in the container; idling the looper for 10
        // ms runs the queued work before listed reads the new fragment.
        activity.tabs.selectTab(activity.tabs.getTabAt(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertEquals("World 300", listed(activity));
    }

    @Test
    public void anExpiredCreditBoughtAgainInTheStoreIsActiveOnceTheStoreSaysPaid() throws Exception {
        MyCallingCreditsActivity activity;
        synchronized (server.state) {
            activity = Robolectric.buildActivity(MyCallingCreditsActivity.class).setup().visible().get();
        }
        listed(activity);
        activity.tabs.selectTab(activity.tabs.getTabAt(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertEquals("World 300", listed(activity));
        // The container now holds the expired tab's fragment; its list is laid out again so the
        // first row's view holder exists.
        MyExpiredCallingCreditsFragment expired = (MyExpiredCallingCreditsFragment) activity.getSupportFragmentManager().findFragmentById(activity.container.getId());
        RecyclerView list = expired.requireView().findViewById(org.linphone.R.id.bundles_recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The click lands on the row's vh_bundle_balance_bg view, and idling runs what it posted.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(org.linphone.R.id.vh_bundle_balance_bg).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The store can't be had: the test's own call is the store's answer (behind its signature check), and it marks the purchase paid.
        server.state.paidStorePurchases.add("rebuy-token");
        // The purchase names calling_credit_world_300, the android_identifier of World 300, and
        // carries the token marked paid just above.
        expired.startONlinePurchse(new Purchase("{\"orderId\":\"GPA.4\",\"productId\":\"calling_credit_world_300\",\"purchaseToken\":\"rebuy-token\",\"purchaseState\":0}", "sig"));
        // The server adds the bought credit as a new entry rather than changing the expired one,
        // so the wait is for a third entry; the new one must be last, titled World 300 and active.
        waitUntil(() -> account.callingCredits.size() >= 3, 300, 10, 10);

        assertEquals(3, account.callingCredits.size());
        assertEquals("World 300", account.callingCredits.get(2).get("title"));
        assertEquals("active", account.callingCredits.get(2).get("status"));
    }
}
