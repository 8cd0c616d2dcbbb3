/*
 * Drives the notification center against a stub server to check where a notification's action
 * lands on the recharge screen. openFromNotification puts the account's session in
 * NumeroPrefsManager and one notification on the stub, opens the center, taps its first row and
 * builds RechargeActivity from the intent that tap started. The tests then read the fragment in
 * the activity's container. The second test goes on through the EU bundle list and the payment
 * dialog, then checks the purchase's effect on the stub account.
 */
package numero.velnovan.recharge;

import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zensavan.common.utils.NumeroPrefsManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.recyclerview.widget.RecyclerView;

import app.bundles2.EuropeZalleToFragment;
import app.dalremex.DalreMexFragment;
import app.paymentoptions.PaymentMethod2;
import app.paymentoptions.PaymentOption;
import numero.velnovan.numbers.my_numbers.MyNumbersActivity;
import org.linphone.R;
import numero.notifications.NotificationCenter;
import stubserver.AccountEndpoints;
import stubserver.State;
import stubserver.StubServer;

/** The router (ClickDispatcher): an action from the notification center opens the recharge screen on its tab (local plans, Europe bundles). */
@RunWith(RobolectricTestRunner.class)
public class RechargeRouterTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Wraps waitUntil with the same fixed arguments for every wait in this class; its boolean
     * result is dropped, so each test checks the outcome with its own assertions afterwards.
     */
    private static void await(BooleanSupplier done) {
        waitUntil(done, 300, 10, 10);
    }

    /** Clicks a notification of the action type in the notification center and opens the recharge screen it starts. */
    private RechargeActivity openFromNotification(State.Account account, String type) throws Exception {
        // The session is set before the center is built, so its request goes out as this account,
        // whose stub endpoints hold the notification added below.
        NumeroPrefsManager.getInstance().setToken(account.token);
        NumeroPrefsManager.getInstance().setClientID(String.valueOf(account.id));
        // Only type changes between the tests and decides the tab; the other fields fill out a
        // complete row.
        Map<String, Object> notification = new HashMap<>();
        notification.put("id", "9");
        notification.put("type", type);
        notification.put("title", "Local plans");
        notification.put("message", "Call like a local");
        notification.put("date", String.valueOf(System.currentTimeMillis() / 1000));
        notification.put("image", "");
        notification.put("read_flag", "0");
        AccountEndpoints.of(account).notifications.add(notification);

        NotificationCenter center = Robolectric.buildActivity(NotificationCenter.class,
                new Intent(RuntimeEnvironment.getApplication(), NotificationCenter.class)).setup().visible().get();
        // The adapter fills only after the server answers, so the test waits for a first item
        // before laying the list out.
        await(() -> !center.adapter.getItems().isEmpty());
        // Measuring and laying out at a fixed size makes the RecyclerView create its rows; without
        // it getChildAt(0) would return null.
        center.recyclerView.measure(0, 0);
        center.recyclerView.layout(0, 0, 1080, 1920);
        center.recyclerView.getChildAt(0).performClick();

        // getNextStartedActivity takes the intent off the shadow's queue, and the recharge screen
        // is then built from that very intent, extras included.
        Intent opened = shadowOf(center).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(RechargeActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(RechargeActivity.class, opened).setup().visible().get();
    }

    @Test
    public void aLocalPlansNotificationOpensTheLocalPlansTab() throws Exception {
        server = StubServer.start();
        RechargeActivity recharge = openFromNotification(server.state.newAccount("15550100"), "local_plans");
        assertEquals(DalreMexFragment.class, recharge.getSupportFragmentManager().findFragmentById(recharge.container.getId()).getClass());
    }

    @Test
    public void anEuBundleBoughtFromTheBalanceOnTheEuBundlesTabTakesItsPrice() throws Exception {
        server = StubServer.start();
        State.Account account = server.state.newAccount("15550100");
        // A balance of 10 covers the bundle; the assertion of 3.01 afterwards puts the first
        // bundle's price on the stub at 10 − 3.01 = 6.99.
        account.balance = 10;
        RechargeActivity recharge = openFromNotification(account, "eu_bundles");
        EuropeZalleToFragment eu = (EuropeZalleToFragment) recharge.getSupportFragmentManager().findFragmentById(recharge.container.getId());
        // Waits until the fragment has its bundle listener and has read the balance of 10, so the
        // row click below finds both in place.
        await(() -> eu.bundleListener != null && eu.walletBalance == 10);

        RecyclerView list = eu.bundlesRecyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root).performClick();
        // Idling the main looper runs what the click posted, so the payment dialog and its options
        // exist before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        PaymentOption balance = null;
        // Picks the option paid with NumeroMoney among all that the dialog offers; if several
        // matched, the last one would be kept.
        for (Object option : eu.paymentDialog.optionsAdapter.options) {
            if (((PaymentOption) option).method == PaymentMethod2.NumeroMoney) balance = (PaymentOption) option;
        }
        assertNotNull("the balance is not offered", balance);
        eu.paymentDialog.optionsAdapter.selectOption(balance);
        eu.paymentDialog.buyButton.performClick();
        // peek leaves the intent in the queue, so the last assertion can still take it with
        // getNextStartedActivity.
        await(() -> shadowOf(recharge).peekNextStartedActivity() != null);

        // The stub records the purchase: the balance is charged, bundle "1" is added to the
        // account's EU bundles, and the app moves on to MyNumbersActivity.
        assertEquals(3.01, account.balance, 0.001);
        assertEquals(List.of("1"), account.euBundles);
        assertEquals(MyNumbersActivity.class.getName(), shadowOf(recharge).getNextStartedActivity().getComponent().getClassName());
    }
}
