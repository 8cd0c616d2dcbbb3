/*
 * Drives the collect-coins screen against a local stub server and checks both what the screen
 * shows and what the server then holds. Each test starts a fresh server with one new account, and
 * that account's token is stored in the app's preferences, so every request the screen makes is
 * made as that account. Coin totals are also read back with a direct POST to the coins-centre
 * endpoint, so each assertion on the screen is paired with the server's own count. The server is
 * stopped after every test.
 */
package numero.coins;

import static numero.util.TestHost.startFacebookProvider;
import static numero.coins.landing.CoinsMainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.share.Sharer;
import com.zensavan.common.utils.NumeroPrefsManager;

import coincenter.CollectCoinsEvents;

import numero.coins.landing.CoinsMainActivityTest;

import org.linphone.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The collect-coins screen: it loads the coins centre, a Facebook share that went out earns the share's coins, once a day. */
@RunWith(RobolectricTestRunner.class)
public class CollectCoinsActivityTest {
    private StubServer server;
    private String token;

    @Before
    public void setUp() throws Exception {
        // The screen uses the Facebook share SDK, so its provider is started before any activity
        // is built.
        startFacebookProvider();
        server = StubServer.start();
        token = server.state.newAccount("+15550100").token;
        NumeroPrefsManager.getInstance().setToken(token);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String post(String path) throws Exception {
        // Delegates to the shared helper with an empty form body.
        return CoinsMainActivityTest.post(server, token, path, "");
    }

    @Test
    public void facebookShareAddsItsCoinsOnTheServerAndTheScreenShowsTheNewTotal() throws Exception {
        // The day's check-in gives the 5 coins the screen must show before the share; the share's
        // 10 then make 15.
        post("/api/v2/coins-center/daily-checkin/attempt");
        CollectCoinsActivity screen = Robolectric.buildActivity(CollectCoinsActivity.class).setup().get();
        // The coins centre loads in the background, and the field stays null until the response
        // arrives, so nothing is read before it is set.
        waitFor(() -> screen.coinCenter != null);
        assertEquals("5 Coins", screen.coinsValueText.getText().toString());
        assertEquals("10", screen.shareFbRewardedText.getText().toString());

        // the share dialog reports the post through the callback that the screen registered
        new CollectCoinsEvents(screen).onSuccess(new Sharer.Result(null));
        waitFor(() -> "15 Coins".contentEquals(screen.coinsValueText.getText()));
        assertEquals("15 Coins", screen.coinsValueText.getText().toString());
        // After the day's share the server marks sharing as used, so a second share the same day
        // is refused, as the next test checks.
        assertEquals("0", screen.coinCenter.fbCanShare);
        assertTrue(post("/Backend/Services/get_user_coins_center").contains("\"coins\":\"15\""));
    }

    @Test
    public void aSecondShareTheSameDayAndAnUnfilledSurpriseBoxShowTheirMessages() throws Exception {
        // The share is made on the server first, so the screen loads a coins centre in which
        // today's share is already used.
        post("/Backend/Services/ads_fb_share");
        CollectCoinsActivity screen = Robolectric.buildActivity(CollectCoinsActivity.class).setup().get();
        waitFor(() -> screen.coinCenter != null);

        screen.shareFbLayout.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(screen.getString(R.string.share_facebook_eror_msg), message());
        ShadowDialog.getLatestDialog().dismiss();

        screen.surpriseBoxLayout.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        // The surprise box's message is "100" and adds nothing: the account still holds only the
        // 10 coins of the earlier share.
        assertEquals("100", message());
        assertTrue(post("/Backend/Services/get_user_coins_center").contains("\"coins\":\"10\""));
    }

    @Test
    public void aRefusedLoadShowsTheServersMessageAndNoList() {
        // A token the server does not know makes the load fail, and the placeholder then shows the
        // server's message text as it came.
        NumeroPrefsManager.getInstance().setToken("no-such-session");
        CollectCoinsActivity screen = Robolectric.buildActivity(CollectCoinsActivity.class).setup().get();
        waitFor(() -> screen.placeHolder.messageText.getVisibility() == View.VISIBLE);
        assertEquals("Unauthenticated", screen.placeHolder.messageText.getText().toString());
        assertEquals(View.GONE, screen.mainContainer.getVisibility());
    }

    private static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
