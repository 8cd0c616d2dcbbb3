/*
 * Drives ForwardChangeRequest against a stub server: setUp starts it, creates an account and
 * writes its token into the NumeroPrefs preferences, change runs one ForwardChangeTask and waits
 * for the reply, and the test checks the refusal code, the balance carried in the reply's data,
 * and the server's forward record.
 */
package app.callforward;

import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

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

/** Call forwarding: a change that the server refuses for want of credit comes back with the balance (ForwardToActivityTest covers a saved one). */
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
        // commit rather than apply, so the token is on disk before the request runs.
        context.getSharedPreferences("NumeroPrefs", Context.MODE_PRIVATE).edit().putString("token", account.token).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private BaseResponse2 change(String enable, String number) throws InterruptedException {
        // A one-slot array lets the lambda store the reply; if none comes within the wait it stays
        // null and change returns null.
        BaseResponse2[] result = {null};
        ForwardChangeRequest request = new ForwardChangeRequest(context);
        request.response = new BaseResponse2();
        request.followMeNumber = number;
        request.enable = enable;
        request.callEndReason = "7";
        request.executor.execute(new ForwardChangeTask(request, 0));
        // Attached after the task is queued, so the reply has to arrive after this line for it to
        // be seen.
        request.listener = response -> result[0] = response;
        waitUntil(() -> result[0] != null, 500, 10, 0);
        return result[0];
    }

    @Test
    public void forwardingWithoutCreditIsRefusedWithTheBalance() throws Exception {
        BaseResponse2 refused = change("1", "+447700900123");
        assertEquals("-2", refused.getResponseCode());
        // A new account has no credit, so the refusal carries 0.0 and the forward record for
        // reason 7 must stay disabled.
        assertEquals("0.0", ((BalanceInfo) refused.data).balance);
        assertFalse(CallsEndpoints.of(account).forward("7").enabled);
    }
}
