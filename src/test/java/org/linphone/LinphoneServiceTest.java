/*
 * Checks LinphoneService in two ways: created with stored login credentials it registers that
 * number with the LinphoneCore and sends a local "serviceReady" broadcast, and a
 * LinphoneGenericActivity opened while the service is not running finishes and starts it.
 */
package org.linphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.robolectric.RuntimeEnvironment;

import com.zensavan.common.utils.NumeroPrefsManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.LinphoneProxyConfig;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LinphoneServiceTest {
    private ServiceController<LinphoneService> service;

    @After
    public void tearDown() {
        // Only the first test assigns service, so tearDown must allow null.
        if (service != null) {
            service.destroy();
        }
    }

    @Test
    public void serviceRegistersTheSignedInNumberAndAnnouncesReady() {
        NumeroPrefsManager.getInstance().setLoginNumber("+15550001");
        NumeroPrefsManager.getInstance().setPassword("secret");
        // A one-element array lets the receiver hand the broadcast's "Status" extra back to the
        // test.
        String[] status = new String[1];
        Context context = RuntimeEnvironment.getApplication();
        // The receiver is registered before the service is created so the ready broadcast cannot
        // be missed.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                status[0] = intent.getStringExtra("Status");
            }
        }, new IntentFilter("serviceReady"));

        service = Robolectric.buildService(LinphoneService.class).create();
        // Idling lets registration and the broadcast run before the checks.
        ShadowLooper.idleMainLooper();

        assertTrue(LinphoneService.isReady());
        assertEquals("ready", status[0]);
        LinphoneProxyConfig cfg = LinphoneManager.getLc().getDefaultProxyConfig();
        // The registered address's display name is the login number without its leading "+".
        assertEquals("15550001", LinphoneUtils.getAddressDisplayName(cfg.getAddress()));
        assertTrue(cfg.isRegistered());
    }

    @Test
    public void screenWithoutServiceStartsItAndReopensTheApp() {
        // Only create is run; the activity must finish at once and queue the service start.
        ActivityController<LinphoneGenericActivity> controller = Robolectric.buildActivity(LinphoneGenericActivity.class).create();
        assertTrue(controller.get().isFinishing());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LinphoneService.class.getName(), started.getComponent().getClassName());
    }
}
