/*
 * Tests BillingManager under Robolectric, where no Play store service answers. A product query
 * gets a non-OK response, the connection listener reports failure, and a purchase built by the
 * test and passed to onPurchasesUpdated never reaches the purchase listener. A second test checks
 * that a failed purchase of a number is reported to the StubServer, with the number stripped of
 * "+" and the store's debug message as the reason.
 */
package numero.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.zensavan.common.utils.NumeroPrefsManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.State;
import stubserver.StubServer;

/** Google Play billing here finds no store: nothing is bought, a purchase the app did not get from the store is refused. */
@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    /**
     * Started inside each test and stopped in tearDown.
     */
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void withoutAStoreAPurchaseAnswersUnpaidAndAForgedOneIsRefused() throws Exception {
        server = StubServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        BillingManager billing = new BillingManager(activity, BillingManager.Source.CallingCreditOffers, new BillingManager.OnConnectionFinished() {
            public void onSuccess() { events.add("connected"); }
            public void onFailed(String msg) { events.add("failed"); }
        });
        billing.setHandlePurchaseListener(purchase -> events.add("paid"));
        // An array so the lambda can store the code; it stays Integer.MIN_VALUE until the callback
        // runs.
        int[] code = {Integer.MIN_VALUE};
        billing.queryInappSkuDetails("credit_5", (result, details) -> code[0] = result.getResponseCode());
        // Idling runs the connection and query callbacks posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(BillingClient.BillingResponseCode.OK, code[0]);
        // Only the connection failure is recorded, with no "paid".
        assertEquals(Collections.singletonList("failed"), events);

        // A purchase handed in by the test's own call, not signed with the app's key.
        Purchase forged = new Purchase("{\"productId\":\"credit_5\",\"purchaseState\":0,\"purchaseToken\":\"t\",\"acknowledged\":false}", "c2lnbmF0dXJl");
        // Even with an OK response the events stay as they were, so the purchase listener was not
        // called.
        billing.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), Collections.singletonList(forged));
        assertEquals(Collections.singletonList("failed"), events);
    }

    @Test
    public void aFailedNumberPurchaseIsReportedToTheServer() throws Exception {
        server = StubServer.start();
        State.Account account = server.state.newAccount("15550100");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NumeroPrefsManager.getInstance().setToken(account.token);
        // Built without a connection listener.
        BillingManager billing = new BillingManager(activity, BillingManager.Source.EGalteNia);
        billing.setDIDNumber("+447700900123");
        // An ERROR result carrying a debug message and no purchase list.
        billing.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.ERROR).setDebugMessage("declined").build(), null);
        // The report reaches the server asynchronously, so this polls up to 300 times at 10 ms
        // each, about 3 seconds.
        for (int i = 0; i < 300 && account.failedPurchases.isEmpty(); i++) {
            Thread.sleep(10);
        }
        // The number arrives without its "+".
        assertEquals("447700900123", account.failedPurchases.get(0).get("number"));
        assertEquals("declined", account.failedPurchases.get(0).get("reason_failed"));
        // Exactly one failure report is sent.
        assertTrue(account.failedPurchases.size() == 1);
    }
}
