/*
 * Opens the profile two ways and drives its sheets against a fresh StubServer. The deletion test
 * starts from the home screen with the first-launch flag set and drops whatever the home started
 * while loading. It follows the settings button to the profile and confirms the delete sheet. The
 * stub records that deletion was asked for, and the cleared client id marks the sign-out. The
 * follow-us test waits for the app constants the profile loads, then checks the link the website
 * button passes on.
 */
package numero.user.profile;

import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zensavan.common.utils.NumeroPrefsManager;

import java.time.Duration;

import numero.profile.dialogs.DeleteAccountSheet;
import numero.profile.dialogs.FollowUsSheet;
import numero.virtualmobile.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.AccountEndpoints;
import stubserver.State;
import stubserver.StubServer;

/** The home's settings button opens the profile, whose delete sheet asks the server to delete the account and signs out; its follow-us sheet opens the backend's links. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theAccountIsDeletedFromTheProfile() throws Exception {
        server = StubServer.start();
        State.Account account = server.state.newAccount("15550100");
        NumeroPrefsManager prefs = NumeroPrefsManager.getInstance();
        prefs.setIsFirstLauncher("1");
        prefs.setClientID(String.valueOf(account.id));
        prefs.setToken(account.token);

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Half a second of idle time lets the home's start-up work post its results before the
        // toolbar is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Empties the queue of started activities, so the next intent read is the one the settings
        // button starts.
        while (shadowOf(home).getNextStartedActivity() != null) { /* drop anything started on load */ }
        home.toolbarFragment.settingsButton.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(MyProfileActivity.class.getName(), open.getComponent().getClassName());

        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class, open).setup().get();
        profile.deleteAccountButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DeleteAccountSheet sheet = (DeleteAccountSheet) profile.getSupportFragmentManager().findFragmentByTag("RemoveAccount");
        // Continue stays disabled until confirmCheckBox is ticked, so both taps are needed, in
        // this order.
        assertFalse("Continue before the box is ticked", sheet.continueButton.isEnabled());
        sheet.confirmCheckBox.performClick();
        sheet.continueButton.performClick();
        // The deletion request runs in the background, so the test waits for the sign-out to clear
        // the client id.
        waitUntil(() -> "".equals(prefs.getClientID()), 300, 10, 10);

        assertTrue(AccountEndpoints.of(account).deletionRequested);
        assertEquals("", prefs.getClientID());
    }

    @Test
    public void followUsOpensTheBackendsWebsite() throws Exception {
        server = StubServer.start();
        State.Account account = server.state.newAccount("15550100");
        NumeroPrefsManager.getInstance().setClientID(String.valueOf(account.id));
        NumeroPrefsManager.getInstance().setToken(account.token);

        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        // The follow-us links come from cachedAppConstants, so the sheet is opened only after
        // those constants have loaded.
        waitUntil(() -> profile.cachedAppConstants != null, 300, 10, 10);
        profile.followButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FollowUsSheet sheet = (FollowUsSheet) profile.getSupportFragmentManager().findFragmentByTag("FollowUsSheet");
        sheet.websiteButton.performClick();

        assertEquals("https://example.com/", shadowOf(profile).getNextStartedActivity().getStringExtra("link"));
    }
}
