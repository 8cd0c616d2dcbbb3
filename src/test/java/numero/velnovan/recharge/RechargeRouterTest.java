package numero.velnovan.recharge;

import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zensavan.common.utils.NumeroPrefsManager;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dalremex.DalreMexFragment;
import numero.notifications.NotificationCenter;
import stubserver.AccountEndpoints;
import stubserver.State;
import stubserver.StubServer;

/** The router (ClickDispatcher): a "local_plans" action from the notification center opens the recharge screen on its local plans tab. */
@RunWith(RobolectricTestRunner.class)
public class RechargeRouterTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    private static void await(BooleanSupplier done) {
        waitUntil(done, 300, 10, 10);
    }

    @Test
    public void aLocalPlansNotificationOpensTheLocalPlansTab() throws Exception {
        server = StubServer.start();
        State.Account account = server.state.newAccount("15550100");
        NumeroPrefsManager.getInstance().setToken(account.token);
        NumeroPrefsManager.getInstance().setClientID(String.valueOf(account.id));
        Map<String, Object> notification = new HashMap<>();
        notification.put("id", "9");
        notification.put("type", "local_plans");
        notification.put("title", "Local plans");
        notification.put("message", "Call like a local");
        notification.put("date", String.valueOf(System.currentTimeMillis() / 1000));
        notification.put("image", "");
        notification.put("read_flag", "0");
        AccountEndpoints.of(account).notifications.add(notification);

        NotificationCenter center = Robolectric.buildActivity(NotificationCenter.class,
                new Intent(RuntimeEnvironment.getApplication(), NotificationCenter.class)).setup().visible().get();
        await(() -> !center.adapter.getItems().isEmpty());
        center.recyclerView.measure(0, 0);
        center.recyclerView.layout(0, 0, 1080, 1920);
        center.recyclerView.getChildAt(0).performClick();

        Intent opened = shadowOf(center).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(RechargeActivity.class.getName(), opened.getComponent().getClassName());
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, opened).setup().get();
        assertEquals(DalreMexFragment.class, recharge.getSupportFragmentManager().findFragmentById(recharge.container.getId()).getClass());
    }
}
