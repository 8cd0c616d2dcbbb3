package numero.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zensavan.common.utils.NumeroPrefsManager;

import java.util.concurrent.atomic.AtomicReference;

import numero.bean.balance.BalanceResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;
import stubserver.StubServer;

/** The wallet balance: BalanceApi posts the device fields and parses the server's answer for the home. */
@RunWith(RobolectricTestRunner.class)
public class BalanceApiTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private BalanceResponse load() throws InterruptedException {
        AtomicReference<BalanceResponse> result = new AtomicReference<>();
        boolean[] delivered = {false};
        BalanceApi api = new BalanceApi(RuntimeEnvironment.getApplication());
        api.listener = response -> { result.set(response); delivered[0] = true; };
        for (int i = 0; i < 500 && !delivered[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("balance delivered", delivered[0]);
        return result.get();
    }

    @Test
    public void aSignedInAccountGetsItsBalanceAndCounts() throws Exception {
        State.Account account = server.state.newAccount("+15550123");
        account.balance = 12.5;
        NumeroPrefsManager.getInstance().setToken(account.token);

        BalanceResponse balance = load();

        assertEquals("12.50", balance.balance);
        assertEquals("0", balance.haveBundle);
        assertEquals("0", balance.numVoicemail);
    }

    @Test
    public void anUnknownTokenGetsTheSignedOutCode() throws Exception {
        NumeroPrefsManager.getInstance().setToken("no-such-token");

        assertEquals("-9999", load().responseCode);
    }
}
