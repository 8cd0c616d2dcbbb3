package numero.coins.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zensavan.common.utils.NumeroPrefsManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The coins notification centre lists the coin notifications the server holds; "mark all" reads them there. */
@RunWith(RobolectricTestRunner.class)
public class CoinsNotificationCenterTest {
    private StubServer server;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        token = server.state.newAccount("+15550100").token;
        NumeroPrefsManager.getInstance().setToken(token);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String post(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", "Bearer " + token);
        String body = new String(c.getInputStream().readAllBytes(), "UTF-8");
        c.disconnect();
        return body;
    }

    private void waitFor(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20); // the request runs on its own thread, in real time
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    @Test
    public void listsTheCoinNotificationsAndMarksAllRead() throws Exception {
        // a check-in earns coins and its notification
        post("/api/v2/coins-center/daily-checkin/attempt");

        CoinsNotificationCenter center = Robolectric.buildActivity(CoinsNotificationCenter.class).setup().get();
        waitFor(() -> !center.adapter.items.isEmpty());
        assertEquals(1, center.adapter.items.size());
        assertEquals("Daily check-in", center.adapter.items.get(0).title);
        assertEquals("0", center.adapter.items.get(0).readStatus);

        center.markAllReadButton.performClick();
        assertEquals("1", center.adapter.items.get(0).readStatus);
        String list = "";
        for (int i = 0; i < 50 && !list.contains("\"read_status\":\"1\""); i++) {
            Thread.sleep(100);
            list = post("/Backend/Services/get_my_coins_center_notifications");
        }
        assertTrue(list.contains("\"read_status\":\"1\""));
    }
}
