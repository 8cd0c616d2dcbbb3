/*
 * Opens the daily check-in screen the way a user would, from the notification that the reminder
 * receiver posts, against a local stub server with a fresh account per test. The notification's
 * content intent is read back and used to build the activity, so the screen gets exactly the
 * extras the reminder put in. Once the screen shows the server's total, each test clicks check-in.
 * It then compares the screen, the button state and the server's count, which is read with a
 * direct POST.
 */
package numero.coins;

import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zensavan.common.utils.NumeroPrefsManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import numero.coins.reminder.DailyReminderReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The daily check-in, opened from its reminder: the day's coins are added on the server, once a day. */
@RunWith(RobolectricTestRunner.class)
public class DailyCheckInTest {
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
        // Sends no body, unlike the form helpers in the wheel and landing tests.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", "Bearer " + token);
        String body = new String(c.getInputStream().readAllBytes(), "UTF-8");
        c.disconnect();
        return body;
    }

    private static void waitFor(BooleanSupplier done) {
        // The screen updates from background requests, so every assertion comes after polling its
        // condition with the shared wait helper.
        waitUntil(done, 200, 20, 100);
    }

    /** The check-in reminder fires; its notification opens the check-in screen, which loads the coins centre. */
    private DailyCheckIn openFromReminder() {
        Context context = RuntimeEnvironment.getApplication();
        // The notification is later looked up by the id handed to the receiver here, and the id
        // also picks the reminder; the wheel test passes another id and gets the wheel.
        new DailyReminderReceiver().onReceive(context, new Intent().putExtra(DailyReminderReceiver.NOTIFICATION_ID, 3323));
        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(3323);
        // Robolectric keeps the intent wrapped in the PendingIntent, so the saved intent is what
        // tapping the notification would start.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        DailyCheckIn screen = Robolectric.buildActivity(DailyCheckIn.class, open).setup().get();
        // A fresh account has 0 coins; seeing "0" means the coins centre has loaded and the button
        // state reflects it.
        waitFor(() -> "0".contentEquals(screen.totalCoinsText.getText()));
        assertTrue(screen.checkInButton.isEnabled());
        return screen;
    }

    @Test
    public void checkInAddsTheDaysCoinsAndShowsTheNewTotal() throws Exception {
        DailyCheckIn screen = openFromReminder();

        screen.checkInButton.performClick();
        // The check-in adds 5 coins, so 0 becomes 5 on screen and on the server, and the button is
        // disabled for the rest of the day.
        waitFor(() -> "5".contentEquals(screen.totalCoinsText.getText()));
        assertEquals("5", screen.totalCoinsText.getText().toString());
        assertFalse(screen.checkInButton.isEnabled());
        assertTrue(post("/Backend/Services/get_user_coins_center").contains("\"coins\":\"5\""));
    }

    @Test
    public void secondCheckInOfTheDayIsRefusedWithTheServersMessage() throws Exception {
        DailyCheckIn screen = openFromReminder();
        // the day's check-in is made meanwhile in the coins centre
        post("/api/v2/coins-center/daily-checkin/attempt");

        // The screen still shows the check-in as open, so the click reaches the server, which
        // refuses with its own message.
        screen.checkInButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("You have already checked in today", message.getText().toString());
        // The refusal leaves the screen's total at 0 while the server keeps the 5 from the
        // check-in made in the coins centre.
        assertEquals("0", screen.totalCoinsText.getText().toString());
        assertTrue(post("/Backend/Services/get_user_coins_center").contains("\"coins\":\"5\""));
    }
}
