/*
 * Builds the push services directly with Robolectric and calls their callbacks as the platform
 * would. The HMS test checks that onNewToken writes the token under "device_id" in the "deviceid"
 * preferences. The Firebase tests feed data-only RemoteMessages and read each posted notification
 * back from the shadow NotificationManager, by the number sent as notification_id.
 */
package numero.service;

import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import numero.support.TicketDetailsActivity;

import numero.service.hms.NumeroHmsMessageService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Push services: a new HMS token is kept as the device id; a ticket push posts a notification that opens the ticket. */
@RunWith(RobolectricTestRunner.class)
public class PushServicesTest {
    @Test
    public void hmsTokenIsKeptAsDeviceId() {
        NumeroHmsMessageService service = Robolectric.buildService(NumeroHmsMessageService.class).create().get();
        service.onNewToken("hms-token-1");
        assertEquals("hms-token-1", service.getSharedPreferences("deviceid", Context.MODE_PRIVATE).getString("device_id", null));
    }

    @Test
    public void aNewTicketPushPostsItsNotification() {
        NumeoFirebaseMsgService service = Robolectric.buildService(NumeoFirebaseMsgService.class).create().get();
        // The data map's "key" picks the kind of push. A new_ticket_submitted push carries
        // ticket_id, which the content intent must pass on as the "track_id" extra.
        service.onMessageReceived(new RemoteMessage.Builder("numero@fcm").setData(Map.of("key", "new_ticket_submitted",
                "title", "Ticket received", "message", "We received your ticket", "notification_id", "7",
                "date", "1700000000", "ticket_id", "T1-1")).build());

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by 7, the value sent in notification_id, so the service
        // must post it under that id.
        Notification notification = shadowOf(manager).getNotification(7);
        assertNotNull("no notification posted", notification);
        assertEquals("Ticket received", notification.extras.getString(Notification.EXTRA_TITLE));
        // getSavedIntent reads the Intent wrapped in the PendingIntent, which shows the activity
        // and extras a tap would open.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(TicketDetailsActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("T1-1", opens.getStringExtra("track_id"));
    }

    @Test
    public void twoPushesEachOpenTheirOwnContent() {
        NumeoFirebaseMsgService service = Robolectric.buildService(NumeoFirebaseMsgService.class).create().get();
        // Two pushes with ids 7 and 8 are posted one after the other. Each notification must keep
        // its own intent, so a tap on 8 opens T1-8 and not the extras of 7.
        for (String id : new String[] {"7", "8"}) {
            service.onMessageReceived(new RemoteMessage.Builder("numero@fcm").setData(Map.of("key", "new_ticket_submitted",
                    "title", "Ticket " + id, "message", "We received your ticket", "notification_id", id,
                    "date", "1700000000", "ticket_id", "T1-" + id)).build());
        }

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        for (String id : new String[] {"7", "8"}) {
            Intent opens = shadowOf(shadowOf(manager).getNotification(Integer.parseInt(id)).contentIntent).getSavedIntent();
            assertEquals("T1-" + id, opens.getStringExtra("track_id"));
        }
    }

    @Test
    public void aMarketingOfferPushPostsItsNotification() {
        NumeoFirebaseMsgService service = Robolectric.buildService(NumeoFirebaseMsgService.class).create().get();
        // Map.ofEntries is used because Map.of takes at most ten pairs, and this message has
        // twelve.
        service.onMessageReceived(new RemoteMessage.Builder("numero@fcm").setData(Map.ofEntries(Map.entry("key", "marketing_offer"),
                Map.entry("title", "Spring offer"), Map.entry("message", "Numbers at half price"), Map.entry("notification_id", "9"),
                Map.entry("offer_image", ""), Map.entry("cover_image", ""), Map.entry("action", "all_offers"),
                Map.entry("country_id", "1"), Map.entry("category_id", "2"), Map.entry("button_text", "See"),
                Map.entry("button_color", "#48494A"), Map.entry("date", "1700000000"))).build());

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the posting under id 9 is checked; the offer's tap target is not asserted.
        assertNotNull("no notification posted", shadowOf(manager).getNotification(9));
    }
}
