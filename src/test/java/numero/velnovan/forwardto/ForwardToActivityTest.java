/*
 * Exercises the call forwarding screen against a stub server that keeps forwarding entries per
 * account, reached through CallsEndpoints.of(account).forward with a key. Each test either starts
 * with no entry or presets one, then opens the screen through open(), which waits for loading to
 * end. It works the switches, country picker and save button, then checks the entry on the server
 * and the message of the dialog shown. The phone input and dial code views are read through static
 * fields of ForwardToActivity, and a number is their concatenation, for example "+1" and
 * "4155550123" giving "+14155550123".
 */
package numero.velnovan.forwardto;

import static numero.assistant.auth.SignUpTest.pickCountry;
import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zensavan.common.utils.NumeroPrefsManager;

import java.util.function.BooleanSupplier;

import numero.base.TabsBar;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.CallsEndpoints;
import stubserver.State;
import stubserver.StubServer;

/** The call forwarding screen reads the account's forwarding from the server and saves a new one there, to a number of the country picked, and says when it is off. */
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
        // Unlike a plain wait, the result of waitUntil is asserted, so a condition that never
        // holds fails the test at this point.
        assertTrue(waitUntil(done, 300, 10, 10));
    }

    /** Opened the way the home's menu opens it: a plain intent. */
    private ForwardToActivity open() throws InterruptedException {
        // The loading indicator going back to GONE is taken as the end of the screen's first read
        // from the server.
        ForwardToActivity activity = Robolectric.buildActivity(ForwardToActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForwardToActivity.class)).setup().get();
        await(() -> activity.loadingIndicator.getVisibility() == View.GONE);
        return activity;
    }

    /** The message of the dialog that the screen showed last. */
    private static String saidMessage() {
        // Only the latest dialog is read, so each call must follow the action whose message it
        // checks.
        AlertDialog said = (AlertDialog) ShadowDialog.getLatestDialog();
        return ((TextView) said.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void forwardingSavedIsReadBackOnTheNextVisit() throws Exception {
        ForwardToActivity activity = open();
        // A new account has no forwarding entry, so the switch starts off.
        assertFalse(activity.callForwardSwitch.isChecked());

        // Turning the switch on only reveals the save button, and nothing is stored until save is
        // tapped.
        activity.callForwardSwitch.performClick();
        assertEquals(View.VISIBLE, activity.saveButton.getVisibility());
        ForwardToActivity.phoneNumberInput.setText("4155550123");
        activity.saveButton.performClick();
        await(() -> activity.loadingIndicator.getVisibility() == View.GONE);

        // Entry "7" holds the forwarding the screen saved, with the dial code "+1" put in front of
        // the typed local number.
        CallsEndpoints.Forward forward = CallsEndpoints.of(account).forward("7");
        assertTrue(forward.enabled);
        assertEquals("+14155550123", forward.number);

        // A second screen reads the entry back and splits the number between the dial code and the
        // input again.
        ForwardToActivity again = open();
        assertTrue(again.callForwardSwitch.isChecked());
        assertEquals("+14155550123", ForwardToActivity.dialCodeView.getText().toString()
                + ForwardToActivity.phoneNumberInput.getText());
    }

    @Test
    public void aLoadedForwardingStaysOnWhenItsNumberIsChanged() throws Exception {
        // The entry is preset on the server before the screen opens, so the screen loads it as its
        // starting state.
        CallsEndpoints.Forward forward = CallsEndpoints.of(account).forward("7");
        forward.enabled = true;
        forward.number = "+447700900123";
        ForwardToActivity activity = open();
        assertTrue(activity.callForwardSwitch.isChecked());
        assertEquals("+447700900123", ForwardToActivity.dialCodeView.getText().toString()
                + ForwardToActivity.phoneNumberInput.getText());

        // Only the local part is replaced, and the dial code "+44" from the loaded number is kept,
        // giving "+447700900999".
        ForwardToActivity.phoneNumberInput.setText("7700900999");
        activity.saveButton.performClick();
        await(() -> activity.loadingIndicator.getVisibility() == View.GONE);

        assertTrue(forward.enabled);
        assertEquals("+447700900999", forward.number);

        // switched off, it says which number calls no longer go to
        activity.callForwardSwitch.performClick();
        // Switching off saves at once, with no save tap, as the wait on the loading indicator
        // shows.
        await(() -> activity.loadingIndicator.getVisibility() == View.GONE);
        assertFalse(forward.enabled);
        // The message is formatted with the number that calls went to before forwarding was turned
        // off.
        assertEquals(activity.getString(R.string.forward_number_disable_successfully, "+447700900999"), saidMessage());
    }

    @Test
    public void turningVoicemailOffKeepsTheForwardingSaved() throws Exception {
        CallsEndpoints.Forward forward = CallsEndpoints.of(account).forward("7");
        forward.enabled = true;
        forward.number = "+447700900123";
        forward.voicemail = true;
        ForwardToActivity activity = open();
        // The voicemail switch is also saved as soon as it is tapped, which clears the server's
        // voicemail flag.
        activity.voicemailSwitch.performClick();
        await(() -> activity.loadingIndicator.getVisibility() == View.GONE);
        assertFalse(forward.voicemail);

        // Saving afterwards still reports the preset number, so clearing voicemail left the
        // forwarding entry in place.
        activity.saveButton.performClick();
        await(() -> activity.loadingIndicator.getVisibility() == View.GONE);
        assertEquals(activity.getString(R.string.forward_number_successfully, "+447700900123"), saidMessage());
    }

    @Test
    public void aLoadedDoNotDisturbIsSavedAsItIs() throws Exception {
        CallsEndpoints.Forward dnd = CallsEndpoints.of(account).forward("16");
        dnd.enabled = true;
        dnd.number = "+447700900123";
        // The second tab of the TabsBar fragment works on entry "16", and its switch turns on only
        // once that entry has loaded.
        ForwardToActivity activity = open();
        ((TabsBar) activity.getSupportFragmentManager().findFragmentById(R.id.tabBar)).secondTab.performClick();
        await(() -> activity.callForwardSwitch.isChecked());

        // Saving without any edit keeps the entry enabled and reports the number unchanged.
        activity.saveButton.performClick();
        await(() -> activity.loadingIndicator.getVisibility() == View.GONE);
        assertTrue(dnd.enabled);
        assertEquals(activity.getString(R.string.forward_number_successfully, "+447700900123"), saidMessage());
    }

    @Test
    public void aNumberOfTheCountryPickedIsForwardedTo() throws Exception {
        ForwardToActivity activity = open();
        activity.callForwardSwitch.performClick();
        // The flag opens the country picker, and pickCountry chooses France, whose dial code "+33"
        // replaces the one shown.
        activity.flagContainer.performClick();
        pickCountry(activity, "france");
        assertEquals("+33", ForwardToActivity.dialCodeView.getText().toString());

        ForwardToActivity.phoneNumberInput.setText("612345678");
        activity.saveButton.performClick();
        await(() -> activity.loadingIndicator.getVisibility() == View.GONE);
        assertEquals("+33612345678", CallsEndpoints.of(account).forward("7").number);
    }
}
