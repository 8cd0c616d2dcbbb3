/*
 * Tests the notification center and its details screen against a fresh StubServer per test, signed
 * in through the account's token and client id in the preferences. Notifications are put straight
 * into the account's list by addNotification before openCenter builds the center and waits for the
 * adapter to fill. The RecyclerView is measured and laid out by hand because rows exist as
 * children only after layout. Taps go to those row views, and the intents they start are read from
 * the shadow activity. Paging, deleting and the details screen's action buttons are covered as
 * well.
 */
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

import numero.bean.data_packages.v2.Region;
import numero.velnovan.mobile_data.BuyDataActivity;
import numero.velnovan.pakcages.details.details2.DataPackageDetailsActivity;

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
        // Polls the condition through the shared TestHost helper.
        waitUntil(done, 300, 10, 10);
    }

    /**
     * Builds an unread welcome notification and adds it to the account's list. The same map is
     * returned, so a test can change its type before the center opens or watch its read_flag,
     * which the stub sets on this map when the read is reported.
     */
    private Map<String, Object> addNotification(String id, String title) {
        Map<String, Object> welcome = new HashMap<>();
        welcome.put("id", id);
        welcome.put("type", "welcome_notification");
        welcome.put("title", title);
        welcome.put("message", "Your number is ready");
        // The date is the current time in whole seconds, as a string; for example, 1700000000123
        // ms gives "1700000000".
        welcome.put("date", String.valueOf(System.currentTimeMillis() / 1000));
        welcome.put("image", "");
        welcome.put("read_flag", "0");
        AccountEndpoints.of(account).notifications.add(welcome);
        return welcome;
    }

    private NotificationCenter openCenter() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NotificationCenter.class);
        // visible() attaches the activity's window, which the RecyclerView needs before it can be
        // laid out with rows.
        NotificationCenter center = Robolectric.buildActivity(NotificationCenter.class, open).setup().visible().get();
        // The list loads in the background, so the center is returned only once the adapter holds
        // at least one item.
        await(() -> !center.adapter.getItems().isEmpty());
        return center;
    }

    @Test
    public void listsTheAccountsNotificationAndOpeningItMarksItRead() throws Exception {
        Map<String, Object> welcome = addNotification("7", "Welcome to Numero");

        // The toolbar's bell opens the center with a plain intent.
        NotificationCenter center = openCenter();

        assertEquals(1, center.adapter.getItems().size());
        assertEquals(View.VISIBLE, center.recyclerView.getVisibility());
        center.recyclerView.measure(0, 0);
        // With unspecified measure specs, laying the list out in a 1080 by 1920 area makes the
        // first notification's row child 0.
        center.recyclerView.layout(0, 0, 1080, 1920);
        View row = center.recyclerView.getChildAt(0);
        assertNotNull(row);
        assertEquals("Welcome to Numero", ((TextView) row.findViewById(R.id.textView4)).getText().toString());

        row.performClick();
        Intent details = shadowOf(center).getNextStartedActivity();
        assertNotNull(details);
        assertEquals(NotificationDetails.class.getName(), details.getComponent().getClassName());
        // Building the details activity from the started intent is what reports the read. The test
        // then waits until the stub has set read_flag to "1".
        Robolectric.buildActivity(NotificationDetails.class, details).setup();
        await(() -> "1".equals(welcome.get("read_flag")));

        assertEquals("1", welcome.get("read_flag"));
    }

    @Test
    public void aMessageWithoutAPayloadOpensItsDetails() {
        // The type is changed before the center opens, so the row is built as a normal_message.
        // Its tap opens the details directly, with the title passed as an extra.
        addNotification("8", "Hello").put("type", "normal_message");
        NotificationCenter center = openCenter();
        center.recyclerView.measure(0, 0);
        center.recyclerView.layout(0, 0, 1080, 1920);

        center.recyclerView.getChildAt(0).performClick();
        Intent details = shadowOf(center).getNextStartedActivity();
        assertEquals(NotificationDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("Hello", details.getStringExtra("title"));
    }

    @Test
    public void theSecondPageLoadsOnceTheFirstIsShownToItsEnd() {
        // Twelve notifications span more than one page. The first load shows 10, and the last 2
        // come only once the list is scrolled to its tenth row.
        for (int i = 1; i <= 12; i++) {
            addNotification(String.valueOf(i), "Notification " + i);
        }
        NotificationCenter center = openCenter();
        assertEquals(10, center.adapter.getItems().size());

        // a page that fits the screen is laid out at once; a longer one is scrolled to its end
        center.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        center.recyclerView.layout(0, 0, 1080, 1920);
        center.recyclerView.scrollToPosition(9);
        // The wait checks for null entries as well as the count, so the adapter is read only once
        // every entry in it is a loaded notification.
        await(() -> center.adapter.getItems().size() == 12 && !center.adapter.getItems().contains(null));

        assertEquals(12, center.adapter.getItems().size());
        // Index 10 holds the eleventh notification, the first item of the second page.
        assertEquals("Notification 11", center.adapter.getItems().get(10).title);
    }

    @Test
    public void aTapAfterADeleteOpensTheRowTapped() {
        for (int i = 1; i <= 3; i++) {
            addNotification(String.valueOf(i), "Notification " + i);
        }
        NotificationCenter center = openCenter();
        center.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        center.recyclerView.layout(0, 0, 1080, 1920);

        // the first row swiped away and its deletion confirmed
        center.showDeleteDialog(0);
        ((android.app.Dialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).findViewById(R.id.continue_btn).performClick();
        // The deletion is confirmed in the stub's list first. The list is then measured and laid
        // out again, so the tapped row is one bound after the removal.
        await(() -> AccountEndpoints.of(account).notifications.size() == 2);
        center.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        center.recyclerView.layout(0, 0, 1080, 1920);

        View first = center.recyclerView.getChildAt(0);
        assertEquals("Notification 2", ((TextView) first.findViewById(R.id.textView4)).getText().toString());
        // The tap must open the row now shown first, "Notification 2", not the deleted
        // notification that was at position 0 before.
        first.performClick();
        Intent details = shadowOf(center).getNextStartedActivity();
        assertEquals("Notification 2", details.getStringExtra("title"));
    }

    @Test
    public void anUnlimitedEuropeNotificationOpensEuropesDataPackages() {
        // The details screen loads its image through Picasso, whose content provider must be set
        // up in Robolectric before the activity is created.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NotificationDetails.class)
                .putExtra("title", "Unlimited data in Europe").putExtra("message", "").putExtra("action", "unlimitied_europe")
                .putExtra("button_text", "See");
        NotificationDetails details = Robolectric.buildActivity(NotificationDetails.class, open).setup().get();
        details.actionButton.performClick();
        // The action button starts the buy-data screen. That screen is built from the started
        // intent and, after its own background load, opens the Europe data packages with a Region
        // extra.
        BuyDataActivity buyData = Robolectric.buildActivity(BuyDataActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        await(() -> shadowOf(buyData).peekNextStartedActivity() != null);

        Intent europe = shadowOf(buyData).getNextStartedActivity();
        assertEquals(DataPackageDetailsActivity.class.getName(), europe.getComponent().getClassName());
        assertEquals("Europe", ((Region) europe.getParcelableExtra("ContinentItem")).name);
    }

    @Test
    public void aCoinsOffersNotificationOpensTheCoinsCentersOffers() {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NotificationDetails.class)
                .putExtra("title", "Coins offers").putExtra("message", "").putExtra("action", "coins_offers")
                .putExtra("button_text", "See");
        NotificationDetails details = Robolectric.buildActivity(NotificationDetails.class, open).setup().get();
        details.actionButton.performClick();

        // The coins_offers action opens the coins center straight from the details screen, with no
        // load to wait for.
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(com.zensavan.coinscenter.CoinsCenterActivityNew.class.getName(), next.getComponent().getClassName());
    }
}
