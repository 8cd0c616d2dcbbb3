/*
 * Runs the YouTube coins dialog and the channel lookup inside a Robolectric host activity against
 * a local stub server. setUp calls startFacebookProvider, starts the server and stores a new
 * account's token so the screens' requests carry it, and tearDown stops the server after each
 * test. One test taps subscribe and checks that the progress dialog closes, the host stays open
 * and the server still reports "0" coins. The other checks that a lookup whose token step fails
 * reaches the listener's onError.
 */
package numero.coins.youtube;

import static numero.coins.landing.CoinsMainActivityTest.post;
import static numero.util.TestHost.startFacebookProvider;
import static numero.coins.landing.CoinsMainActivityTest.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ProgressDialog;

import com.zensavan.common.utils.NumeroPrefsManager;

import numero.bean.coins.InfluencerGift;
import numero.coins.CollectCoinsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;
import stubserver.StubServer;

/** The YouTube channel's subscribe: its request runs through the YouTube client; with no Google account here it fails into the task's own handling, and no coins are earned. */
@RunWith(RobolectricTestRunner.class)
public class CollectCoinsFromYoutubeDialogTest {
    private StubServer server;
    private State.Account account;

    @Before
    public void setUp() throws Exception {
        startFacebookProvider();
        server = StubServer.start();
        account = server.state.newAccount("+15550100");
        NumeroPrefsManager.getInstance().setToken(account.token);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void subscribeRunsItsRequestAndAFailureEarnsNothing() throws Exception {
        CollectCoinsActivity host = Robolectric.buildActivity(CollectCoinsActivity.class).setup().get();
        InfluencerGift gift = new InfluencerGift();
        gift.setChannelID("UCchannel1");
        gift.setSubscribeInfluencerChannel("15");
        // executePendingTransactions commits the dialog at once, so its views exist before the
        // findViewById calls below.
        host.getFragmentManager().beginTransaction()
                .add(android.R.id.content, CollectCoinsFromYoutubeDialog.newInstance(gift, new ChannelData())).commit();
        host.getFragmentManager().executePendingTransactions();

        // The click goes to the inner "contaner" view of the subscribe button, not to the button
        // view itself.
        host.findViewById(R.id.make_subscribe_btn).findViewById(R.id.contaner).performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        assertFalse(progress.isShowing());
        assertFalse(host.isFinishing());
        // Coins are read back from the stub server, so this checks what the server recorded, not
        // what the screen shows.
        assertTrue(post(server, account.token, "/Backend/Services/get_user_coins_center", "").contains("\"coins\":\"0\""));
    }

    @Test
    public void aFailedChannelLookupReachesItsListener() {
        // the user's Google account is on the device; with no Play services here its token step fails
        NumeroPrefsManager.getInstance().saveUserData("{\"email\":\"ada@example.org\"}");
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("ada@example.org", "com.google"));
        CollectCoinsActivity host = Robolectric.buildActivity(CollectCoinsActivity.class).setup().get();
        // A one-element array lets the anonymous listener set a flag that the test can read.
        boolean[] failed = {false};
        new GetChannelDataApi(host, "UCchannel1").setOnDataRetrievedListener(new GetChannelDataApi.OnDataRetrievedListener() {
            @Override public void onDataRetrieved(ChannelData channelData) {}
            @Override public void onErrorOnAccount() {}
            // Only onError sets the flag, so a result routed to onErrorOnAccount or
            // onDataRetrieved leaves it false and the assertion fails.
            @Override public void onError(String message) { failed[0] = true; }
        });
        waitFor(() -> failed[0]);
        assertTrue("the failed lookup reached no listener", failed[0]);
    }
}
