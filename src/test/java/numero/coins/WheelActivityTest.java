/*
 * Runs the lucky wheel, opened from its reminder notification, against a local stub server with
 * one new account per test. The slice the wheel stops on is fixed through a stored preference
 * before the activity is built, so a spin's result is known in advance: the helper's slice wins 1
 * coin, and setting the field directly picks another slice. Each test clicks spin and then checks
 * the spins counter, the coins or dialog shown, and the server's coin count read with a direct
 * POST.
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
import numero.util.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.linphone.R;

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
        // With no form given, an empty body is still written.
        return post(path, "");
    }

    private String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", "Bearer " + token);
        // setDoOutput lets the request carry the form body; this is how the spin endpoint is sent
        // its gift type and amount.
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes("UTF-8"));
        String body = new String(c.getInputStream().readAllBytes(), "UTF-8");
        c.disconnect();
        return body;
    }

    private static void waitFor(BooleanSupplier done) {
        waitUntil(done, 200, 20, 100);
    }

    /** The spin reminder fires and its notification opens the wheel, which stops on the slice of 1 coin. */
    private WheelActivity openFromReminder() {
        Context context = RuntimeEnvironment.getApplication();
        // This id makes the receiver post the wheel's reminder, and the notification is then
        // looked up by the same id.
        new DailyReminderReceiver().onReceive(context, new Intent().putExtra(DailyReminderReceiver.NOTIFICATION_ID, 1231));
        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1231);
        // the wheel stops where an unfinished spin was to stop
        AppPreferences.getInstance().sharedPreferences.edit().putInt("Last_wheel_try", 7).apply();
        WheelActivity wheel = Robolectric.buildActivity(WheelActivity.class, shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
        // Waiting for the button means the day's spins have loaded; a fresh account starts at 3/3.
        waitFor(wheel.spinButton::isEnabled);
        assertEquals("3/3", wheel.spinsCountText.getText().toString());
        return wheel;
    }

    @Test
    public void spinWinsTheSlicesCoinsOnTheServer() throws Exception {
        WheelActivity wheel = openFromReminder();

        wheel.spinButton.performClick();
        // One spin uses one of the day's three, so 3/3 becomes 2/3, and the 1 coin won is on the
        // server.
        waitFor(() -> wheel.spinsCountText.getText().toString().equals("2/3"));
        assertEquals("2/3", wheel.spinsCountText.getText().toString());
        assertTrue(wheel.coinsText.getText().toString().startsWith("1 "));
        assertTrue(post("/Backend/Services/get_user_coins_center").contains("\"coins\":\"1\""));
    }

    @Test
    public void giftSliceWinsANumberOfTheStock() {
        WheelActivity wheel = openFromReminder();
        // Set on the live activity after the stored value was read, so only this spin lands
        // elsewhere.
        wheel.lastWheelTry = 5; // the Gift slice

        wheel.spinButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The won number is taken from the server's account record, so the test needs no fixed
        // number: the dialog must name whichever number the server assigned first.
        String number = (String) server.state.accountsByToken.get(token).numbers.get(0).get("number");
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith(wheel.getString(R.string.you_won_) + number));
    }

    @Test
    public void spinWithNoSpinsLeftIsRefusedAndTheWheelStops() throws Exception {
        WheelActivity wheel = openFromReminder();
        // the day's three spins are used meanwhile
        for (int i = 0; i < 3; i++) post("/Backend/Services/spin_the_lucky_wheel", "gift_type=coins&gift_amount=1");

        // The screen still shows 3/3, so the click goes to the server, which refuses because three
        // spins were already made today.
        wheel.spinButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(wheel.getString(R.string.spin_combec_tomorw), message.getText().toString());
        assertFalse(wheel.spinButton.isEnabled());
        // Three spins with gift_amount 1 give 3 coins, and the refused spin adds none.
        assertTrue(post("/Backend/Services/get_user_coins_center").contains("\"coins\":\"3\""));
    }
}
