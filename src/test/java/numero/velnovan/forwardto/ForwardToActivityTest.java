package numero.velnovan.forwardto;

import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zensavan.common.utils.NumeroPrefsManager;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.CallsEndpoints;
import stubserver.State;
import stubserver.StubServer;

/** The call forwarding screen reads the account's forwarding from the server and saves a new one there. */
@RunWith(RobolectricTestRunner.class)
public class ForwardToActivityTest {
    private StubServer server;
    private State.Account account;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        account = server.state.newAccount("15550100");
        account.balance = 5;
        NumeroPrefsManager.getInstance().setToken(account.token);
        NumeroPrefsManager.getInstance().setClientID(String.valueOf(account.id));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void await(BooleanSupplier done) {
        assertTrue(waitUntil(done, 300, 10, 10));
    }

    /** Opened the way the home's menu opens it: a plain intent. */
    private ForwardToActivity open() throws InterruptedException {
        ForwardToActivity activity = Robolectric.buildActivity(ForwardToActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForwardToActivity.class)).setup().get();
        await(() -> activity.loadingIndicator.getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void forwardingSavedIsReadBackOnTheNextVisit() throws Exception {
        ForwardToActivity activity = open();
        assertFalse(activity.callForwardSwitch.isChecked());

        activity.callForwardSwitch.performClick();
        assertEquals(View.VISIBLE, activity.saveButton.getVisibility());
        ForwardToActivity.phoneNumberInput.setText("4155550123");
        activity.saveButton.performClick();
        await(() -> activity.loadingIndicator.getVisibility() == View.GONE);

        CallsEndpoints.Forward forward = CallsEndpoints.of(account).forward("7");
        assertTrue(forward.enabled);
        assertEquals("+14155550123", forward.number);

        ForwardToActivity again = open();
        assertTrue(again.callForwardSwitch.isChecked());
        assertEquals("+14155550123", ForwardToActivity.dialCodeView.getText().toString()
                + ForwardToActivity.phoneNumberInput.getText());
    }

    @Test
    public void aLoadedForwardingStaysOnWhenItsNumberIsChanged() throws Exception {
        CallsEndpoints.Forward forward = CallsEndpoints.of(account).forward("7");
        forward.enabled = true;
        forward.number = "+447700900123";
        ForwardToActivity activity = open();
        assertTrue(activity.callForwardSwitch.isChecked());
        assertEquals("+447700900123", ForwardToActivity.dialCodeView.getText().toString()
                + ForwardToActivity.phoneNumberInput.getText());

        ForwardToActivity.phoneNumberInput.setText("7700900999");
        activity.saveButton.performClick();
        await(() -> activity.loadingIndicator.getVisibility() == View.GONE);

        assertTrue(forward.enabled);
        assertEquals("+447700900999", forward.number);
    }
}
