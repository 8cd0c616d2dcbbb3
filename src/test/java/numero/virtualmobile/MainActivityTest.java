/*
 * Drives the app's start and home screen under Robolectric against a StubServer, whose State each
 * test seeds before any screen opens: an account with a token, a balance, maintenance or version
 * fields, or a session the server has dropped. Each test writes the account id and token into
 * NumeroPrefsManager so the app starts signed in. It then creates the LinphoneService the launcher
 * depends on. After that it alternates real-thread sleeps with main-looper idling until the screen
 * reacts to the server's answer. The sip field keeps that service so tearDown can destroy it, and
 * every test gets its own server, stopped afterwards.
 */
package numero.virtualmobile;

import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.startup.InitializationProvider;

import com.zensavan.common.utils.NumeroPrefsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.LinphoneLauncherActivity;
import org.linphone.LinphoneService;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.State;
import stubserver.StubServer;

/** A signed-in user starts on the home, which shows the wallet balance the backend holds. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A new stub backend for each test; tests change server.state directly to decide what the
     * backend answers.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    /**
     * Left null by tests that never build the service; tearDown destroys it only when set, so one
     * test's service does not outlive that test.
     */
    private ServiceController<LinphoneService> sip;

    @After
    public void tearDown() {
        if (sip != null) sip.destroy();
        server.stop();
    }

    @Test
    public void signedInStartOpensTheHomeWithTheBalance() throws Exception {
        State.Account account = server.state.newAccount("15550100");
        // A balance of 12.5 must appear as "€12.50", with the euro sign and two decimals, once the
        // balance request has come back.
        account.balance = 12.5;
        NumeroPrefsManager prefs = NumeroPrefsManager.getInstance();
        prefs.setIsFirstLauncher("1");
        // Client id and token together make the app start signed in; the stub finds the account by
        // this token, as its accountsByToken map shows.
        prefs.setClientID(String.valueOf(account.id));
        prefs.setToken(account.token);

        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() runs the launcher through create, start and resume, but it has nothing to start
        // yet because it waits for the SIP service built on the next line.
        LinphoneLauncherActivity launcher = Robolectric.buildActivity(LinphoneLauncherActivity.class, main).setup().get();
        // the SIP service the launcher waits for, as the system creates it
        sip = Robolectric.buildService(LinphoneService.class).create();
        // A one-element array lets the lambda keep the intent it found, because a lambda can only
        // capture effectively final locals.
        Intent[] next = {null};
        // getNextStartedActivity removes the intent it returns from the queue, so the polling
        // condition stores it in the same call that tests it.
        waitUntil(() -> (next[0] = shadowOf(launcher).getNextStartedActivity()) != null, 100, 10, 100);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());

        // The home is built from the launcher's own intent, so it gets any extras the launcher put
        // on it.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        // The balance comes from a background request, so the text is polled instead of being read
        // right after setup.
        waitUntil(() -> "€12.50".contentEquals(home.balanceText.getText()), 100, 10, 100);
        assertEquals("€12.50", home.balanceText.getText().toString());
    }

    @Test
    public void aMaintenanceAnswerLeadsToTheMaintenanceScreen() throws Exception {
        // With a maintenance time set on the stub, the home must open the Maintenance screen and
        // pass the same value on unchanged as its maintenance_time extra.
        server.state.maintenanceTime = "3600";
        Intent next = homeLeadsTo(numero.velnovan.Maintenance.class);
        assertEquals("3600", next.getStringExtra("maintenance_time"));
    }

    @Test
    public void appConstantsAboveTheAppsVersionLeadToTheForcedUpdate() throws Exception {
        // The forced-update screen must get the latest version, 2.5, as its extra, not the minimum
        // version of 2.
        server.state.androidMinVersion = "2";
        server.state.androidLatestVersion = "2.5";
        Intent next = homeLeadsTo(numero.velnovan.ForceUpdate.class);
        assertEquals("2.5", next.getStringExtra("version"));
    }

    /** Opens the signed-in home, with the SIP service up as the launcher leaves it, until it leaves for the given screen and ends. */
    private Intent homeLeadsTo(Class<?> screen) throws Exception {
        State.Account account = server.state.newAccount("15550100");
        NumeroPrefsManager.getInstance().setClientID(String.valueOf(account.id));
        NumeroPrefsManager.getInstance().setToken(account.token);
        // Created before the home so the home finds the SIP service already running, as it would
        // after the launcher.
        sip = Robolectric.buildService(LinphoneService.class).create();
        // Runs whatever creating the service posted to the main thread before the home starts.
        shadowOf(Looper.getMainLooper()).idle();

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = null;
        // Up to 100 rounds: a 10 ms sleep lets requests on real threads finish, then 100 ms of
        // looper time runs the callbacks they posted.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Empties the whole started-activity queue each round, because the home may start
            // other screens before the target one; only an intent naming the given screen is kept,
            // and a later match replaces an earlier one.
            for (Intent started; (started = shadowOf(home).getNextStartedActivity()) != null; ) {
                // An intent without a component would throw on getClassName, hence the null check.
                if (started.getComponent() != null && screen.getName().equals(started.getComponent().getClassName())) next = started;
            }
        }
        // Runs even when nothing matched, so a test fails here or on the null intent in the
        // caller.
        assertEquals(true, home.isFinishing());
        return next;
    }

    @Test
    public void aBalanceCallTheServerRefusesEndsTheSession() throws Exception {
        State.Account account = server.state.newAccount("15550100");
        NumeroPrefsManager.getInstance().setClientID(String.valueOf(account.id));
        NumeroPrefsManager.getInstance().setToken(account.token);
        // the server no longer knows the session: the balance call answers 401
        server.state.accountsByToken.remove(account.token);
        // as the app starts: the manifest's startup provider (the process's first start loads the app
        // preferences), then the SIP service, which the launcher waits for before the home
        Robolectric.setupContentProvider(InitializationProvider.class, "org.linphone.androidx-startup");
        // The SIP service is created after the startup provider and before the home, the order the
        // comment above gives.
        sip = Robolectric.buildService(LinphoneService.class).create();
        shadowOf(Looper.getMainLooper()).idle();

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = null;
        // Same polling pattern as homeLeadsTo, but it looks for an AlertDialog among all the
        // dialogs shown; a later one in the list replaces an earlier one.
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown instanceof AlertDialog) dialog = (AlertDialog) shown;
            }
        }
        // AlertDialog has no getters for its title or message, so both are read from their views:
        // the AppCompat title id and the platform message id.
        assertEquals("Session expired", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("response_message", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // Confirming must clear the stored client id and finish the home, so the app ends the
        // session on its side as well.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(NumeroPrefsManager.getInstance().getClientID());
        assertEquals(true, home.isFinishing());
    }

    @Test
    public void openingTheHomesNumbersShowsTheSheetOfNumberCategories() throws Exception {
        State.Account account = server.state.newAccount("15550100");
        NumeroPrefsManager.getInstance().setClientID(String.valueOf(account.id));
        NumeroPrefsManager.getInstance().setToken(account.token);
        // The SIP service is created here for the same reason as in homeLeadsTo: the home expects
        // it to be running.
        sip = Robolectric.buildService(LinphoneService.class).create();
        // Picasso takes its context from its provider, which Robolectric creates only when asked
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        shadowOf(Looper.getMainLooper()).idle();

        // as My numbers' plus and the numbers pushes open the home
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("ACTION", "OPEN_PHONE_NUMBERS");
        MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // A holder array so the lambda can keep the sheet it found.
        app.numbers.dialogs.CategoryDialog[] sheet = {null};
        // Waits until the sheet has been added under its tag, its categories list exists and the
        // home's loading indicator is gone, so the list has its data before it is counted.
        waitUntil(() -> (sheet[0] = (app.numbers.dialogs.CategoryDialog) home.getSupportFragmentManager()
                .findFragmentByTag("CategoryDialog")) != null && sheet[0].categoriesList != null
                && home.loadingIndicator.getVisibility() == android.view.View.GONE, 100, 10, 100);
        // Every category in the stub's state must become exactly one row.
        assertEquals(server.state.numberCategories.size(), sheet[0].categoriesList.getAdapter().getItemCount());
    }
}
