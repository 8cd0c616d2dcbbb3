/*
 * Runs ChangeNumberActivity against a StubServer whose State holds one account, with setUp storing
 * that account's token, client ID and login country in NumeroPrefsManager so the screen acts as
 * that user. One test types an unused number and confirms it twice, then checks that the server's
 * account, the stored login number and the screen's finishing all follow. The other types a number
 * another account already owns and checks that VerificationActivity is started with it while the
 * signed-in account keeps its old number. Each test gets a fresh server, stopped in tearDown.
 */
package numero.assistant.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.zensavan.common.utils.NumeroPrefsManager;

import numero.assistant.callbacks.ConfirmDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.State;
import stubserver.StubServer;

/** Change of the login number of a signed-in user, against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class ChangeNumberActivityTest {
    private StubServer server;
    private State.Account account;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // The mobile is held in international form without "+"; the header checked below shows it
        // with "+".
        account = server.state.newAccount("201001234567");
        NumeroPrefsManager prefs = NumeroPrefsManager.getInstance();
        prefs.setToken(account.token);
        prefs.setClientID(String.valueOf(account.id));
        prefs.setLoginCountryIso("EG");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void newNumberReplacesTheLoginNumber() throws Exception {
        // The oldNumber extra feeds the current-number header; the second test builds the screen
        // without it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeNumberActivity.class).putExtra("oldNumber", "201001234567");
        ChangeNumberActivity activity = Robolectric.buildActivity(ChangeNumberActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.current_number_is_s, "+201001234567"), activity.currentNumberText.getText().toString());

        activity.phoneNumberField.setText("01009876543");
        activity.confirmButton.performClick();
        // Idling lets the confirmation fragment be committed, so the lookup by tag finds it.
        ShadowLooper.idleMainLooper();
        ConfirmDialogFragment confirm = (ConfirmDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ConfirmDialogFragment");
        confirm.requireView().findViewById(R.id.confirm_btn).performClick();
        // The result dialog appears only once the request to the stub server has come back, so the
        // test polls instead of idling once.
        SignUpTest.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Both the server's own record and the locally stored login number must hold the new full
        // number.
        assertEquals("201009876543", account.mobile);
        assertEquals("201009876543", NumeroPrefsManager.getInstance().getLoginNumber());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void numberOfAnotherAccountIsOfferedForVerification() throws Exception {
        server.state.newAccount("201009876543");
        ChangeNumberActivity activity = Robolectric.buildActivity(ChangeNumberActivity.class).setup().get();
        // Typed without the trunk zero, yet expected to reach VerificationActivity as
        // 201009876543, the same number as "01009876543" in the first test.
        activity.phoneNumberField.setText("1009876543");
        activity.confirmButton.performClick();
        ShadowLooper.idleMainLooper();
        ((ConfirmDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ConfirmDialogFragment"))
                .requireView().findViewById(R.id.confirm_btn).performClick();
        // The activity's own dialog field is set when the number is found taken; the test waits
        // until it is added.
        SignUpTest.idleUntil(() -> activity.dialog != null && activity.dialog.isAdded());

        activity.dialog.requireView().findViewById(R.id.confirm_btn).performClick();
        // Robolectric only records the intent the activity asked to start, and the test reads it
        // here.
        Intent verification = shadowOf(activity).getNextStartedActivity();
        assertEquals(VerificationActivity.class.getName(), verification.getComponent().getClassName());
        assertEquals("201009876543", verification.getStringExtra("phon_number"));
        // The signed-in account's number is unchanged, since the move waits on verification.
        assertEquals("201001234567", account.mobile);
    }
}
