/*
 * A call push is fed by hand to the Firebase messaging service, and the test follows it as the
 * system would: the posted notification's full-screen PendingIntent is unwrapped and opened
 * through LinphoneActivityChecker, which starts IncomingCallPushNotification. Accepting there,
 * with the microphone grant delivered directly, must leave the LinphoneCore in a call with the
 * pushed caller and open CallActivity. The push data's "key" marks the message as a call and "cl"
 * carries the caller shown on screen.
 */
package org.linphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import numero.service.NumeoFirebaseMsgService;
import numero.velnovan.IncomingCallPushNotification;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.LinphoneCore;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

/** An incoming call comes as a push "ic": it rings with a full-screen notification, and accepting takes the call. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {
    private ServiceController<LinphoneService> service;

    @After
    public void tearDown() {
        // Destroying the service stops the core so no call or registration carries into later
        // tests.
        service.destroy();
    }

    @Test
    public void aCallPushRingsAndIsTakenOnAccept() {
        service = SignedInService.start();
        LinphoneCore lc = LinphoneManager.getLc();
        NumeoFirebaseMsgService push = Robolectric.buildService(NumeoFirebaseMsgService.class).create().get();
        // onMessageReceived reads only the data map, so no real delivery is needed.
        push.onMessageReceived(new RemoteMessage.Builder("numero@fcm").setData(Map.of("key", "ic", "ci", "call-77", "cl", "15550199")).build());

        // The notification is looked up by the id the service posts the ringing notification
        // under.
        Notification ringing = shadowOf((NotificationManager) push.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(878787);
        assertNotNull("the call push posted no notification", ringing);
        // getSavedIntent returns the intent wrapped in the full-screen PendingIntent without
        // sending it.
        Intent checker = shadowOf(ringing.fullScreenIntent).getSavedIntent();
        LinphoneActivityChecker checking = Robolectric.buildActivity(LinphoneActivityChecker.class, checker).setup().get();
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(checking).getNextStartedActivity();
        assertEquals(IncomingCallPushNotification.class.getName(), opened.getComponent().getClassName());

        IncomingCallPushNotification incoming = Robolectric.buildActivity(IncomingCallPushNotification.class, opened).setup().get();
        assertEquals("15550199", incoming.contactNameView.getText().toString());
        // The same check as the dialer's helper: only a request made by this click gets the grant.
        Object asked = shadowOf(incoming).getLastRequestedPermission();
        incoming.acceptButton.performClick();
        if (shadowOf(incoming).getLastRequestedPermission() != asked) {
            incoming.onRequestPermissionsResult(0, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        }
        // Idling lets accepting reach the core before it is checked.
        ShadowLooper.idleMainLooper();

        assertTrue(lc.isIncall());
        assertEquals("15550199", lc.getCurrentCall().getRemoteAddress().getUserName());
        assertEquals(CallActivity.class.getName(), shadowOf(incoming).getNextStartedActivity().getComponent().getClassName());
    }
}
