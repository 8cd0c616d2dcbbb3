package app.callforward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.model.BaseResponse2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.CallsEndpoints;
import stubserver.State;
import stubserver.StubServer;

/** Call forwarding: a change sent by ForwardChangeTask is read back by StatusFetchTask. */
@RunWith(RobolectricTestRunner.class)
public class ForwardingTest {
    private StubServer server;
    private Context context;
    private State.Account account;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        context = RuntimeEnvironment.getApplication();
        account = server.state.newAccount("+15550100");
        context.getSharedPreferences("NumeroPrefs", Context.MODE_PRIVATE).edit().putString("token", account.token).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static BaseResponse2 await(BaseResponse2[] result) throws InterruptedException {
        for (int i = 0; i < 500 && result[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result[0];
    }

    private BaseResponse2 change(String enable, String number) throws InterruptedException {
        BaseResponse2[] result = {null};
        ForwardChangeRequest request = new ForwardChangeRequest(context);
        request.response = new BaseResponse2();
        request.followMeNumber = number;
        request.enable = enable;
        request.callEndReason = "7";
        request.executor.execute(new ForwardChangeTask(request, 0));
        request.listener = response -> result[0] = response;
        return await(result);
    }

    @Test
    public void forwardingSetIsReadBack() throws Exception {
        account.balance = 5;
        BaseResponse2 changed = change("1", "+447700900123");
        assertEquals("1", changed.getResponseCode());
        assertEquals("5.0", ((BalanceInfo) changed.data).balance);

        BaseResponse2[] result = {null};
        StatusRequest request = new StatusRequest(context);
        request.response = new BaseResponse2();
        request.executor.execute(new StatusFetchTask(request, 0));
        request.listener = response -> result[0] = response;
        ForwardStatus status = (ForwardStatus) await(result).data;
        assertEquals("1", status.forwardingEnabled);
        assertEquals("+447700900123", status.forwardingNumber);
        assertEquals("0", status.dndEnabled);
    }

    @Test
    public void forwardingWithoutCreditIsRefusedWithTheBalance() throws Exception {
        BaseResponse2 refused = change("1", "+447700900123");
        assertEquals("-2", refused.getResponseCode());
        assertEquals("0.0", ((BalanceInfo) refused.data).balance);
        assertFalse(CallsEndpoints.of(account).forward("7").enabled);
    }
}
