/*
 * Runs LinphoneLauncherActivity as the system does and checks where it sends the user: onboarding
 * on a first start, registration once signed out, and registration again after a stored session
 * the server rejects. Prefs persist within a test, so a second launch sees what the first one
 * left.
 */
package org.linphone;

import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zensavan.common.utils.NumeroPrefsManager;

import numero.assistant.auth.Registration2Activity;
import numero.onboarding.OnBoardingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LinphoneLauncherActivityTest {
    /**
     * The activity name every signed-out start must reach.
     */
    private static final String REGISTRATION = Registration2Activity.class.getName();

    /**
     * Builds a fresh launcher from a MAIN/LAUNCHER intent, idles its posted work, requires that it
     * finished itself and returns the activity it started; calling it twice in one test launches
     * twice against the same prefs.
     */
    private static Intent launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LinphoneLauncherActivity launcher = Robolectric.buildActivity(LinphoneLauncherActivity.class, main).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(launcher.isFinishing());
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void firstStartOpensOnboardingOnce() {
        Intent next = launch();
        assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());
        OnBoardingActivity onBoarding = Robolectric.buildActivity(OnBoardingActivity.class, next).setup().get();
        // The onboarding has four pages; page index 3 below is the last.
        assertEquals(4, onBoarding.viewPager.getAdapter().getItemCount());
        // Showing onboarding already records the first start, so the next launch skips it.
        assertEquals("1", NumeroPrefsManager.getInstance().getIsFirstLauncher());

        // the last page trades skip for create-account (SignUpTest goes on from it to registration)
        onBoarding.viewPager.setCurrentItem(3, false);
        // Idling lets the pager's page-change handling update the skip view.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, onBoarding.skipView.getVisibility());

        // signed out: the next start goes to registration
        assertEquals(REGISTRATION, launch().getComponent().getClassName());
    }

    @Test
    public void anEndedSessionAtStartSignsOutAndGoesOnToRegistration() throws Exception {
        StubServer server = StubServer.start();
        NumeroPrefsManager prefs = NumeroPrefsManager.getInstance();
        prefs.setIsFirstLauncher("1");
        prefs.setClientID("7");
        // A token the server does not know makes its session check fail.
        prefs.setToken("a-token-the-server-no-longer-knows");
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LinphoneLauncherActivity launcher = Robolectric.buildActivity(LinphoneLauncherActivity.class, main).setup().get();
        // The service is created beside the launcher, as on a real start, before waiting for the
        // expiry dialog.
        ServiceController<LinphoneService> sip = Robolectric.buildService(LinphoneService.class).create();
        // Once the dialog is up the service and server are stopped, so nothing keeps running while
        // the rest is asserted.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null, 300, 10, 0);
        sip.destroy();
        server.stop();

        AlertDialog expired = (AlertDialog) ShadowDialog.getLatestDialog();
        // The client id is already cleared while the dialog is still open, before OK is pressed.
        assertEquals("", prefs.getClientID());
        expired.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(REGISTRATION, shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }
}
