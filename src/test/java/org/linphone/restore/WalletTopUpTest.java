/*
 * Restores stored store purchases against the StubServer through RECHARGE_BALANCE and checks both
 * sides: the server's account balance and the LocalStorageForRestore list. setUp gives every test
 * a fresh server and account with its token in prefs; the purchase token decides the outcome,
 * since only tokens listed in the server's paidStorePurchases count as paid.
 */
package org.linphone.restore;

import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zensavan.common.utils.NumeroPrefsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.BaseResponse2;
import stubserver.State;
import stubserver.StubServer;

/** The home's restore of a stored store top-up: a paid one raises the balance and leaves the store, an unpaid one stays for a retry. */
@RunWith(RobolectricTestRunner.class)
public class WalletTopUpTest {
    private StubServer server;
    private State.Account account;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        account = server.state.newAccount("15550100");
        NumeroPrefsManager.getInstance().setToken(account.token);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The home restores each stored store purchase through RECHARGE_BALANCE, as MainActivity does. */
    private String restore(RestoreItem item) throws InterruptedException {
        BaseResponse2[] answer = {null};
        new RECHARGE_BALANCE(context, item).setOnResponseListener(response -> answer[0] = response);
        waitUntil(() -> answer[0] != null, 300, 10, 0);
        return answer[0].getResponseCode();
    }

    private RestoreItem storedPurchase(String token) {
        RestoreItem item = new RestoreItem();
        // The purchase token embedded in the stored response is what the server matches against
        // its paid list.
        item.setPaymentJsonResponse("{\"orderId\":\"GPA.1\",\"productId\":\"recharge_10\",\"purchaseToken\":\"" + token + "\",\"purchaseState\":0}");
        item.setSignature("sig");
        item.setSKU("recharge_10");
        // The item is stored first so each test can check whether the restore removed it or kept
        // it.
        LocalStorageForRestore.getInstance().addRestoreItem(item);
        return item;
    }

    @Test
    public void aPaidTopUpRaisesTheBalanceAndLeavesTheStore() throws Exception {
        RestoreItem item = storedPurchase("token-paid");
        // Listing the token as paid before the restore is what lets the server credit it.
        server.state.paidStorePurchases.add("token-paid");

        assertEquals("1", restore(item));
        // The recharge_10 product takes the new account from 0 to 10.
        assertEquals(10.0, account.balance, 0.001);
        assertTrue(LocalStorageForRestore.getInstance().getRestoreItemsList().isEmpty());
    }

    @Test
    public void anUnpaidTopUpLeavesTheBalanceAndStaysStoredForRetry() throws Exception {
        RestoreItem item = storedPurchase("token-unpaid");

        assertEquals("0", restore(item));
        assertEquals(0.0, account.balance, 0.001);
        assertEquals(1, LocalStorageForRestore.getInstance().getRestoreItemsList().size());
    }
}
