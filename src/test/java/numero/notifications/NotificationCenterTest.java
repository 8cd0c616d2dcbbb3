package numero.notifications;

import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zensavan.common.utils.NumeroPrefsManager;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.AccountEndpoints;
import stubserver.State;
import stubserver.StubServer;

/** Notification center: lists the account's notifications from the stub; opening one marks it read there. */
@RunWith(RobolectricTestRunner.class)
public class NotificationCenterTest {
    private StubServer server;
    private State.Account account;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        account = server.state.newAccount("15550100");
        NumeroPrefsManager.getInstance().setToken(account.token);
        NumeroPrefsManager.getInstance().setClientID(String.valueOf(account.id));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void await(BooleanSupplier done) {
        waitUntil(done, 300, 10, 10);
    }

    @Test
    public void listsTheAccountsNotificationAndOpeningItMarksItRead() throws Exception {
        Map<String, Object> welcome = new HashMap<>();
        welcome.put("id", "7");
        welcome.put("type", "welcome_notification");
        welcome.put("title", "Welcome to Numero");
        welcome.put("message", "Your number is ready");
        welcome.put("date", String.valueOf(System.currentTimeMillis() / 1000));
        welcome.put("image", "");
        welcome.put("read_flag", "0");
        AccountEndpoints.of(account).notifications.add(welcome);

        // The toolbar's bell opens the center with a plain intent.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NotificationCenter.class);
        NotificationCenter center = Robolectric.buildActivity(NotificationCenter.class, open).setup().visible().get();
        await(() -> !center.adapter.getItems().isEmpty());

        assertEquals(1, center.adapter.getItems().size());
        assertEquals(View.VISIBLE, center.recyclerView.getVisibility());
        center.recyclerView.measure(0, 0);
        center.recyclerView.layout(0, 0, 1080, 1920);
        View row = center.recyclerView.getChildAt(0);
        assertNotNull(row);
        assertEquals("Welcome to Numero", ((TextView) row.findViewById(R.id.textView4)).getText().toString());

        row.performClick();
        Intent details = shadowOf(center).getNextStartedActivity();
        assertNotNull(details);
        assertEquals(NotificationDetails.class.getName(), details.getComponent().getClassName());
        Robolectric.buildActivity(NotificationDetails.class, details).setup();
        await(() -> "1".equals(welcome.get("read_flag")));

        assertEquals("1", welcome.get("read_flag"));
    }
}
