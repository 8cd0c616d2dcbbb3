package numero.coins;

import static numero.util.TestHost.startFacebookProvider;
import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.share.Sharer;
import com.zensavan.common.utils.NumeroPrefsManager;

import coincenter.CollectCoinsEvents;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The collect-coins screen: it loads the coins centre, and a Facebook share that went out earns the share's coins. */
@RunWith(RobolectricTestRunner.class)
public class CollectCoinsActivityTest {
    private StubServer server;
    private String token;

    @Before
    public void setUp() throws Exception {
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
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", "Bearer " + token);
        String body = new String(c.getInputStream().readAllBytes(), "UTF-8");
        c.disconnect();
        return body;
    }

    private static void waitFor(BooleanSupplier done) {
        waitUntil(done, 200, 20, 100);
    }

    @Test
    public void facebookShareAddsItsCoinsOnTheServerAndTheScreenShowsTheNewTotal() throws Exception {
        post("/api/v2/coins-center/daily-checkin/attempt");
        CollectCoinsActivity screen = Robolectric.buildActivity(CollectCoinsActivity.class).setup().get();
        waitFor(() -> screen.coinCenter != null);
        assertEquals("5 Coins", screen.coinsValueText.getText().toString());
        assertEquals("10", screen.shareFbRewardedText.getText().toString());

        // the share dialog reports the post through the callback that the screen registered
        new CollectCoinsEvents(screen).onSuccess(new Sharer.Result(null));
        waitFor(() -> "15 Coins".contentEquals(screen.coinsValueText.getText()));
        assertEquals("15 Coins", screen.coinsValueText.getText().toString());
        assertEquals("0", screen.coinCenter.fbCanShare);
        assertTrue(post("/Backend/Services/get_user_coins_center").contains("\"coins\":\"15\""));
    }
}
