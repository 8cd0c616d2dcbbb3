/*
 * Checks the coins landing screen against a local stub server, and also holds the POST and wait
 * helpers that the other coins tests import. Each test gets a new account whose token is stored
 * for the app. What the account has done on the server before the landing opens decides where its
 * button leads: into the coins centre, or to a Google sign-in.
 */
package numero.coins.landing;

import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.zensavan.coinscenter.CoinsCenterActivityNew;
import com.zensavan.common.utils.NumeroPrefsManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import numero.util.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.StubServer;

/** The older coins landing: it shows the server's coins centre, and lets an eligible user who was in before into the coins centre. */
@RunWith(RobolectricTestRunner.class)
public class CoinsMainActivityTest {
    private StubServer server;
    private State.Account account;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        account = server.state.newAccount("+15550100");
        NumeroPrefsManager.getInstance().setToken(account.token);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Public and static so the other coins tests share it; it always writes the form, even an
     * empty one, as the body of an authorised POST, and returns the response body as UTF-8 text.
     */
    public static String post(StubServer server, String token, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", "Bearer " + token);
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes("UTF-8"));
        String body = new String(c.getInputStream().readAllBytes(), "UTF-8");
        c.disconnect();
        return body;
    }

    public static void waitFor(BooleanSupplier done) {
        // Polls the condition with the shared wait helper; the coins screens update from
        // background requests, so their checks wait on this first.
        waitUntil(done, 200, 20, 100);
    }

    @Test
    public void landingShowsTheCoinsCentreAndOpensItForAnEligibleUser() throws Exception {
        // This test sets all three conditions (verified, a day's check-in and the earlier-access
        // flag); the next test sets none of them and gets the other branch.
        account.verified = true;
        post(server, account.token, "/Backend/Services/ads_daily_check_in", "");
        AppPreferences.getInstance().putBoolean("AccessBeforeToCoinsCenterBefore", true);

        CoinsMainActivity landing = Robolectric.buildActivity(CoinsMainActivity.class).setup().get();
        // The container becomes visible once the coins centre has loaded, so the assertions after
        // it see the loaded state.
        waitFor(() -> landing.containerLayout.getVisibility() == View.VISIBLE);

        // The 5 coins of the check-in made above are now in the local preferences too.
        assertEquals(5, AppPreferences.getInstance().getCoins());
        LandingItemsAdapter items = (LandingItemsAdapter) landing.itemsRecyclerView.getAdapter();
        assertEquals(4, items.getItemCount());
        assertEquals("500", items.getLandingItems().get(0).newCoins);
        assertEquals(View.GONE, landing.freeStuffMsg.getVisibility());
        landing.ofCourseButton.performClick();
        // The started intent is read from Robolectric's queue, so the coins centre is checked
        // without being launched.
        assertEquals(CoinsCenterActivityNew.class.getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
    }

    /** A user the server does not let straight in is asked to sign in with Google; with no Play services here, the landing says so. */
    @Test
    public void notEligibleUserIsSentToGoogleSignIn() throws Exception {
        CoinsMainActivity landing = Robolectric.buildActivity(CoinsMainActivity.class).setup().get();
        waitFor(() -> landing.containerLayout.getVisibility() == View.VISIBLE);
        // A fresh account is shown the free-stuff message.
        assertEquals(View.VISIBLE, landing.freeStuffMsg.getVisibility());

        landing.ofCourseButton.performClick();
        // The dialog can appear after the click returns, so it is waited for.
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        android.widget.TextView message = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(landing.getString(org.linphone.R.string.google_service_not_exist), message.getText().toString());
    }
}
