/*
 * Checks that a referral code stored on the invited friend's device is applied when the home
 * opens, and how the home's referral sheet behaves. openHomeOfInvitedFriend starts the stub
 * server, creates an inviter and a friend, signs in as the friend with the inviter's code in the
 * prefs singleton, creates the SIP service and opens MainActivity. It then polls until the
 * referral sheet fragment is shown. The server and service are created in that helper instead of a
 * @Before method, so each test must call it before tearDown destroys the service and stops the
 * server.
 */
package numero.velnovan.refer;

import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.zensavan.common.utils.NumeroPrefsManager;

import numero.virtualmobile.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.LinphoneService;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import referral.ui.ReferralBottomSheet2;

import stubserver.AccountEndpoints;
import stubserver.State;
import stubserver.StubServer;

/** A friend's referral code kept from an invite goes with the home's balance request: the friend joins the inviter's referrals. */
@RunWith(RobolectricTestRunner.class)
public class ReferralTest {
    private StubServer server;

    private ServiceController<LinphoneService> service;
    private State.Account inviter;

    @After
    public void tearDown() {
        service.destroy();
        server.stop();
    }

    private static void await(java.util.function.BooleanSupplier done) {
        waitUntil(done, 300, 10, 10);
    }

    /** Signs in a friend who holds the inviter's referral code and opens the home, which shows the referral sheet. */
    private MainActivity openHomeOfInvitedFriend() throws Exception {
        server = StubServer.start();
        inviter = server.state.newAccount("15550111");
        State.Account friend = server.state.newAccount("15550100");
        NumeroPrefsManager prefs = NumeroPrefsManager.getInstance();
        prefs.setIsFirstLauncher("1");
        prefs.setClientID(String.valueOf(friend.id));
        prefs.setToken(friend.token);
        // The code comes from the stub server's state for the inviter, so the server can match it
        // to that account.
        prefs.setReferralCodeValue(AccountEndpoints.of(inviter).referralCode);
        // The SIP service runs under the home, which reads its missed calls with the balance.
        service = Robolectric.buildService(LinphoneService.class).create();

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> home.getSupportFragmentManager().findFragmentByTag("ReferralBottomSheet2") != null);
        return home;
    }

    @Test
    public void aReferralCodeIsAppliedAndShowsInTheInvitersHistory() throws Exception {
        MainActivity home = openHomeOfInvitedFriend();
        assertNotNull("the home showed no referral sheet", home.getSupportFragmentManager().findFragmentByTag("ReferralBottomSheet2"));
        // Exactly one referral must be recorded for the inviter, and it must carry the friend's
        // number.
        assertEquals(1, AccountEndpoints.of(inviter).referrals.size());
        assertEquals("15550100", AccountEndpoints.of(inviter).referrals.get(0).get("friend_number"));

        // The inviter's referral history lists the friend.
        NumeroPrefsManager.getInstance().setToken(inviter.token);
        ReferralHistoryActivity history = Robolectric.buildActivity(ReferralHistoryActivity.class).setup().get();
        await(() -> history.historyList.getAdapter() != null && history.historyList.getAdapter().getItemCount() > 0);
        assertEquals(1, history.historyList.getAdapter().getItemCount());
    }

    @Test
    public void dontShowAgainOnTheSheetLeavesTheDeviceCheckOn() throws Exception {
        MainActivity home = openHomeOfInvitedFriend();

        ((ReferralBottomSheet2) home.getSupportFragmentManager().findFragmentByTag("ReferralBottomSheet2")).dontShowAgainCheckBox.performClick();
        // Ticking "don't show again" on the referral sheet must leave the compatibility device
        // check flag false.
        assertFalse(NumeroPrefsManager.getInstance().isDontShowCompatibilityDeviceCheckDialog());
    }
}
