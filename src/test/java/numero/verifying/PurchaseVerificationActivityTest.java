package numero.verifying;

import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.zensavan.common.utils.NumeroPrefsManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubserver.Json;
import stubserver.State;
import stubserver.StubServer;

/** The code of a purchase paid outside the app, entered on the verification screen, pays the pending purchase on the server. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseVerificationActivityTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theCodeEnteredPaysThePendingPurchase() throws Exception {
        server = StubServer.start();
        State.Account account = server.state.newAccount("15550100");
        NumeroPrefsManager.getInstance().setToken(account.token);
        Map<String, Object> pending = Json.obj("id", "esim-1", "esim_type", "data_esim", "status", "pending_payment", "payment_code", "PAY-42");
        account.esims.add(pending);

        PurchaseVerificationActivity screen = Robolectric.buildActivity(PurchaseVerificationActivity.class).setup().get();
        screen.codeInput.setText("PAY-42");
        screen.confirmButton.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 100, 10, 100);
        assertEquals("not_active", pending.get("status"));
        // the server's word is shown; confirming it closes the screen
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
