package numero.service;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import numero.service.hms.NumeroHmsMessageService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Push services: a new HMS token is kept as the device id. */
@RunWith(RobolectricTestRunner.class)
public class PushServicesTest {
    @Test
    public void hmsTokenIsKeptAsDeviceId() {
        NumeroHmsMessageService service = Robolectric.buildService(NumeroHmsMessageService.class).create().get();
        service.onNewToken("hms-token-1");
        assertEquals("hms-token-1", service.getSharedPreferences("deviceid", Context.MODE_PRIVATE).getString("device_id", null));
    }
}
