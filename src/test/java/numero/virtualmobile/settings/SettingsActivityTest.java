/*
 * Robolectric test that drives SettingsActivity's language row against a StubServer. It stores the
 * stub account's token in the "NumeroPrefs" preferences, opens the language dialog, taps Spanish
 * and then waits for the activity to start another screen. One tap is checked for three effects:
 * the server-side account's language, the language held locally by LanguageUtils, and that the
 * started screen is LinphoneLauncherActivity.
 */
package numero.virtualmobile.settings;

import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.zensavan.common.utils.LanguageUtils;

import numero.util.lang.ChangeLanguageDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.LinphoneLauncherActivity;
import org.linphone.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.AccountEndpoints;
import stubserver.State;
import stubserver.StubServer;

/** Settings: a language picked in the language dialog is set on the server and the app starts again in it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private StubServer server;
    private State.Account account;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh stub server and account, and tearDown stops the server so no
        // state carries over.
        server = StubServer.start();
        account = server.state.newAccount("+15550100");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pickingALanguageChangesItAndRestartsTheApp() throws Exception {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The token is written after setup, so it is in place before the language change is made,
        // and commit writes it before the click that follows.
        activity.getSharedPreferences("NumeroPrefs", Context.MODE_PRIVATE).edit().putString("token", account.token).commit();
        activity.findViewById(R.id.language).performClick();
        // Idling the main looper lets the dialog's fragment transaction run, so the dialog can be
        // found by its "lkdf" tag.
        shadowOf(Looper.getMainLooper()).idle();
        ChangeLanguageDialog dialog = (ChangeLanguageDialog) activity.getSupportFragmentManager().findFragmentByTag("lkdf");
        dialog.getView().findViewById(R.id.spanish_lang_btn).performClick();
        // A single-element array lets the lambda, which can only capture effectively final locals,
        // hand back the intent it found.
        Intent[] next = {null};
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 500, 10, 0);
        assertEquals("es", AccountEndpoints.of(account).language);
        assertEquals("es", LanguageUtils.getInstance().getLanguage());
        assertEquals(LinphoneLauncherActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
