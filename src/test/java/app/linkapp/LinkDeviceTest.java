/*
 * Walks the path a user takes: preferences are written so the home opens for the new account, the
 * home's settings button starts the profile, and the profile's link button shows LinkAppDialog. A
 * code is handed straight to the sheet's scanner controller, and the test waits first for the stub
 * to record the device, then for an AlertDialog. It then checks the recorded list, that the sheet
 * is gone, and the dialog's message.
 */
package app.linkapp;

import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zensavan.common.utils.NumeroPrefsManager;

import java.time.Duration;
import java.util.Collections;

import numero.user.profile.MyProfileActivity;
import numero.virtualmobile.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AccountEndpoints;
import stubserver.State;
import stubserver.StubServer;

/** From the home's profile, the link sheet's scanner reads a device's QR code: the server links it and the profile says so. */
@RunWith(RobolectricTestRunner.class)
public class LinkDeviceTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aScannedCodeLinksTheDevice() throws Exception {
        server = StubServer.start();
        State.Account account = server.state.newAccount("15550101");
        NumeroPrefsManager prefs = NumeroPrefsManager.getInstance();
        prefs.setIsFirstLauncher("1");
        prefs.setClientID(String.valueOf(account.id));
        prefs.setToken(account.token);
        // Granted up front, as the sheet opens on its QR method, which uses the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Half a second of looper time lets the home's start-up work run before its started
        // intents are drained.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // getNextStartedActivity removes each intent it returns, so this empty loop empties the
        // queue and the next call can only return the profile's intent.
        while (shadowOf(home).getNextStartedActivity() != null) { /* drop anything started on load */ }
        home.toolbarFragment.settingsButton.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        // Built from the very intent the home started, so the profile gets whatever extras the
        // home put on it.
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class, open).setup().get();

        profile.linkToScanButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LinkAppDialog sheet = (LinkAppDialog) profile.getSupportFragmentManager().findFragmentByTag("linkAppDialog");
        assertTrue(sheet.qrMethodCheck.isChecked());
        assertEquals(View.GONE, sheet.manualCodeInput.getVisibility());
        // The code goes to the controller as a decoded result, the way a read QR code would reach
        // it.
        sheet.scannerController.decode("web-7Q2K");
        // Two waits in order: the stub's record can appear before the answer has been delivered to
        // the app.
        waitUntil(() -> !AccountEndpoints.of(account).linkedDevices.isEmpty(), 300, 10, 10);
        // the server keeps the link before it answers: the answer still has to reach the request's thread
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 50, 10, 100);

        assertEquals(Collections.singletonList("web-7Q2K"), AccountEndpoints.of(account).linkedDevices);
        // By the time the dialog shows, the sheet has been removed.
        assertNull(profile.getSupportFragmentManager().findFragmentByTag("linkAppDialog"));
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("success", ((TextView) shown.findViewById(android.R.id.message)).getText().toString());
    }
}
