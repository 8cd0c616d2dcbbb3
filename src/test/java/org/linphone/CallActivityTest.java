/*
 * Robolectric test of one outgoing call. SignedInService.start brings up LinphoneService and its
 * LinphoneCore, LinphoneManager places a call, and CallActivity, built afterwards, picks up that
 * call and shows its number. After the main looper runs, the screen reports connected with a zero
 * timer. Clicking hang-up must end the call in the core and finish the activity.
 */
package org.linphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.LinphoneCore;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** An outgoing call through LinphoneManager: the call screen follows it until hang-up ends it. */
@RunWith(RobolectricTestRunner.class)
public class CallActivityTest {
    private ServiceController<LinphoneService> service;
    /**
     * service is assigned inside the test, so tearDown destroys whatever the test started.
     */
    @After
    public void tearDown() {
        service.destroy();
    }

    @Test
    public void aPlacedCallConnectsCountsAndEndsOnHangUp() throws Exception {
        service = SignedInService.start();
        LinphoneCore lc = LinphoneManager.getLc();

        // The call is placed before the activity exists, so CallActivity has to find the current
        // call when it is created.
        LinphoneManager.getInstance().newOutgoingCall("15550123", null);
        ActivityController<CallActivity> controller = Robolectric.buildActivity(CallActivity.class).setup();
        CallActivity activity = controller.get();
        assertEquals("15550123", activity.contactName.getText().toString());
        assertEquals("localhost", activity.call.getRemoteAddress().getDomain());
        // Idling runs the queued callbacks that move the status to connected.
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.call_connected), activity.callStatus.getText().toString());
        assertEquals("00:00", activity.callTimer.getText().toString());

        activity.micro.performClick();
        assertTrue(activity.micro.isSelected());
        activity.hangUp.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(lc.isIncall());
        assertTrue(activity.isFinishing());
    }
}
