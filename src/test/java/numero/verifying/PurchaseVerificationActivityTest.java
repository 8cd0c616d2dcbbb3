/*
 * Enters payment codes on PurchaseVerificationActivity against a stub account holding one eSIM
 * pending payment with code PAY-42. confirm types a code, presses the confirm button and returns
 * the next dialog shown. The test first tries a wrong code, dismisses the refusal and sees nothing
 * change. It then sends the right code and sees the stub's eSIM move to not_active and the screen
 * finish.
 */
package numero.verifying;

import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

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
        // The test keeps this map, and the stub changes this same entry in account.esims, so its
        // status can be read here after each confirm.
        Map<String, Object> pending = Json.obj("id", "esim-1", "esim_type", "data_esim", "status", "pending_payment", "payment_code", "PAY-42");
        account.esims.add(pending);

        PurchaseVerificationActivity screen = Robolectric.buildActivity(PurchaseVerificationActivity.class).setup().get();
        // a code of no pending purchase is refused with the server's word, and the screen stays
        AlertDialog refused = confirm(screen, "PAY-41");
        // The refusal shows the server's message for an unknown code as is.
        assertEquals("This code matches no pending purchase", ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
        refused.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("pending_payment", pending.get("status"));
        // Dismissing the refusal leaves the screen open and the purchase unpaid.
        assertFalse(screen.isFinishing());
        // the purchase's code pays it; confirming the server's word closes the screen
        confirm(screen, "PAY-42").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the click's handling, so isFinishing is already true when it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("not_active", pending.get("status"));
        assertTrue(screen.isFinishing());
    }

    /** Sends the code as the screen's button does; the dialog of the answer. */
    private static AlertDialog confirm(PurchaseVerificationActivity screen, String code) {
        // The dialog shown before the click is kept so the wait below ignores it; without it, the
        // refusal from the previous call would already satisfy the check.
        Dialog before = ShadowDialog.getLatestDialog();
        screen.codeInput.setText(code);
        screen.confirmButton.performClick();
        // The wait holds until a different dialog is showing, and assertTrue fails the test if
        // none appears in time.
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing(), 100, 10, 100));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
