package numero.coins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.zensavan.common.utils.NumeroPrefsManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import numero.coins.reminder.DailyReminderReceiver;
import numero.util.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The wheel, opened from its reminder: a spin counts on the server and its coins show. */
@RunWith(RobolectricTestRunner.class)
public class WheelActivityTest {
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

    private static void waitFor(BooleanSupplier done) {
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
    public void spinWinsTheSlicesCoinsOnTheServer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        new DailyReminderReceiver().onReceive(context, new Intent().putExtra(DailyReminderReceiver.NOTIFICATION_ID, 1231));
        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1231);
        // the wheel stops where an unfinished spin was to stop: the slice of 1 coin
        AppPreferences.getInstance().sharedPreferences.edit().putInt("Last_wheel_try", 7).apply();
        WheelActivity wheel = Robolectric.buildActivity(WheelActivity.class, shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
        waitFor(wheel.spinButton::isEnabled);
        assertEquals("3/3", wheel.spinsCountText.getText().toString());

        wheel.spinButton.performClick();
        waitFor(() -> wheel.spinsCountText.getText().toString().equals("2/3"));
        assertEquals("2/3", wheel.spinsCountText.getText().toString());
        assertTrue(wheel.coinsText.getText().toString().startsWith("1 "));
        assertTrue(post("/Backend/Services/get_user_coins_center").contains("\"coins\":\"1\""));
    }
}
