package esim.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.esim.remote.RemoteClientsTest;
import app.model.BaseResponse2;

import com.zensavan.common.utils.NumeroPrefsManager;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;
import stubserver.StubServer;

/** Buying a full eSIM from the wallet: PaymentTask2 posts a multipart form through ApiRequest2. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTask2Test {
    private StubServer server;
    private Context context;
    private State.Account account;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        context = RuntimeEnvironment.getApplication();
        account = server.state.newAccount("+15550100");
        account.balance = 20;
        server.state.fullEsimBundlePrices.put("b-5gb", 12.5);
        NumeroPrefsManager.getInstance().setToken(account.token);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void buyingTakesThePriceFromTheWalletAndGivesTheEsim() throws Exception {
        AtomicReference<BaseResponse2> result = new AtomicReference<>();
        boolean[] delivered = {false};
        PaymentTask2 task = new PaymentTask2(context, "b-5gb", "FR", "hidden-1");
        task.listener = response -> { result.set(response); delivered[0] = true; };

        assertTrue(RemoteClientsTest.await(result, delivered).isSuccess());

        assertEquals(7.5, account.balance, 0.001);
        assertEquals("FR", account.esims.get(0).get("country_code"));
        assertEquals("hidden-1", account.esims.get(0).get("hidden_offer_token"));
    }
}
