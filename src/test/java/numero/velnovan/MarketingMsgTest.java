/*
 * Runs the notification centre against a stub server that holds one marketing offer and one
 * marketing message. Each row is followed through its marketing screen to the screen that screen's
 * button opens. setUp gives the stub account's token and client id to the app's preferences, so
 * the centre's requests reach that account. tearDown stops the server after each test.
 * clickThrough checks which marketing screen a row opens and returns the class name of the screen
 * that screen's button starts.
 */
package numero.velnovan;

import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zensavan.common.utils.NumeroPrefsManager;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import numero.notifications.NotificationCenter;
import numero.velnovan.recharge.RechargeActivity;
import numero.virtualmobile.marketing.OffersActivity;
import stubserver.AccountEndpoints;
import stubserver.Json;
import stubserver.State;
import stubserver.StubServer;

/** A marketing message and a marketing offer from the notification centre: each button opens the screen its action names. */
@RunWith(RobolectricTestRunner.class)
public class MarketingMsgTest {
    private StubServer server;
    private State.Account account;

    @Before
    public void setUp() throws Exception {
        // A new stub server for each test, so notifications added in one test never reach another.
        server = StubServer.start();
        account = server.state.newAccount("15550100");
        NumeroPrefsManager.getInstance().setToken(account.token);
        NumeroPrefsManager.getInstance().setClientID(String.valueOf(account.id));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void buttonsOpenTheScreensTheirActionsName() throws Exception {
        Map<String, Object> offer = Json.obj("message", "20% off", "title", "Spring", "offer_image", "", "button_color", "#FF8800",
                "button_text", "Recharge", "action", "recharge_and_rates");
        Map<String, Object> message = Json.obj("message", "New offers", "title", "See them", "button_text", "Open", "action", "all_offers");
        AccountEndpoints.Settings settings = AccountEndpoints.of(account);
        settings.notifications.add(notification("2", "marketing_offer", offer));
        settings.notifications.add(notification("1", "marketing_message", message));

        NotificationCenter center = Robolectric.buildActivity(NotificationCenter.class,
                new Intent(RuntimeEnvironment.getApplication(), NotificationCenter.class)).setup().visible().get();
        // The wait's result is not asserted. If fewer than two items arrive, the row clicks below
        // are what fail.
        waitUntil(() -> center.adapter.getItems().size() >= 2, 300, 10, 10);
        // Without a measure and layout the RecyclerView has no size and creates no child rows, so
        // getChildAt would find nothing. The 1080 by 1920 size leaves room for both rows.
        center.recyclerView.measure(0, 0);
        center.recyclerView.layout(0, 0, 1080, 1920);

        // Row 0 is the offer, added first: its recharge_and_rates action leads to
        // RechargeActivity. Row 1's all_offers action leads to OffersActivity.
        assertEquals(RechargeActivity.class.getName(), clickThrough(center, 0, MaketingOfferMsg.class));
        assertEquals(OffersActivity.class.getName(), clickThrough(center, 1, MarketingMsg.class));
    }

    /** Taps the centre's row, opens the marketing screen it starts and taps its button; gives the screen that opens. */
    private static String clickThrough(NotificationCenter center, int row, Class<? extends Activity> screen) {
        center.recyclerView.getChildAt(row).performClick();
        // getNextStartedActivity takes the intent off the recorded queue, so each call sees the
        // next start.
        Intent opened = shadowOf(center).getNextStartedActivity();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        // The screen is built from the intent that was actually started, so it receives the extras
        // the row put in.
        Activity activity = Robolectric.buildActivity(screen, opened).setup().get();
        activity.findViewById(R.id.offer_action).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static Map<String, Object> notification(String id, String type, Map<String, Object> payload) {
        // Each notification repeats its payload's title and message at the top level. It is dated
        // now, in seconds, and unread, with read_flag "0".
        return Json.obj("id", id, "type", type, "title", payload.get("title"), "message", payload.get("message"),
                "date", String.valueOf(System.currentTimeMillis() / 1000), "image", "", "read_flag", "0", "payload", payload);
    }
}
