/*
 * Each test starts a stub server holding one account with number 15550111, stores the account's
 * token in NumeroPrefsManager, builds one client or task and blocks in await or waitUntil until
 * its answer arrives, then checks the answer and the state the stub kept. Nothing starts the
 * clients explicitly, so they send on construction and the listener, set right after new, is
 * reached on a later looper turn. The expired-number tests instead open ExpiredEsimFragment on a
 * BaseActivity and watch for the activity it starts or the dialog it shows.
 */
package app.esim.remote;

import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.esim.ExpiredEsimFragment;
import app.esim.PlansLoadTask;
import app.model.BaseResponse2;

import com.zensavan.common.utils.NumeroPrefsManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import numero.bean.Area;
import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumber;
import numero.velnovan.numbers.my_numbers.active.MyNumbersList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;
import stubserver.StubServer;

/** The number clients of app/esim/remote, through ApiRequest2, against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class RemoteClientsTest {
    private StubServer server;
    private Context context;
    private State.Account account;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        context = RuntimeEnvironment.getApplication();
        account = server.state.newAccount("+15550100");
        // A number entry is a bare map of its JSON keys; only "number" is set here, which the
        // active-numbers test relies on.
        Map<String, Object> number = new HashMap<>();
        number.put("number", "15550111");
        account.numbers.add(number);
        // Cleared again by the no-token test and replaced by the rebuy test, both after setUp.
        NumeroPrefsManager.getInstance().setToken(account.token);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the main looper until the client's result is delivered. */
    public static BaseResponse2 await(AtomicReference<BaseResponse2> result, boolean[] delivered) throws InterruptedException {
        // Fails the test if the flag is not set within the wait; otherwise returns what the
        // listener stored, which may be null.
        assertTrue("result delivered", waitUntil(() -> delivered[0], 500, 10, 0));
        return result.get();
    }

    @Test
    public void buyDidFailedPostsTheFormAndTheServerKeepsIt() throws Exception {
        AtomicReference<BaseResponse2> result = new AtomicReference<>();
        boolean[] delivered = {false};
        // With null as the last argument, the stub records local_plan_id as an empty string, as
        // the last assertion checks.
        BuyDidFailedClient client = new BuyDidFailedClient(context, "+15550111", "card declined", "p-7", null);
        client.listener = response -> { result.set(response); delivered[0] = true; };

        BaseResponse2 response = await(result, delivered);

        assertTrue(response.isSuccess());
        Map<String, String> report = account.failedPurchases.get(0);
        assertEquals("15550111", report.get("number"));
        assertEquals("card declined", report.get("reason_failed"));
        assertEquals("", report.get("local_plan_id"));
    }

    @Test
    public void changeNumberToAnotherUsersNumberIsRefused() throws Exception {
        AtomicReference<BaseResponse2> result = new AtomicReference<>();
        boolean[] delivered = {false};
        // 15550999 is not among this account's numbers, so the server refuses with code 0 and the
        // account's selection stays null.
        ChangeNumberClient client = new ChangeNumberClient(context, "15550999");
        client.listener = response -> { result.set(response); delivered[0] = true; };

        BaseResponse2 response = await(result, delivered);

        assertEquals("0", response.getResponseCode());
        assertEquals("This number is not yours", response.getMessage());
        assertNull(account.selectedNumber);
    }

    @Test
    public void withoutATokenTheListenerGetsNoResponse() throws Exception {
        // Without a token the client still calls its listener, with null, so await returns rather
        // than timing out.
        NumeroPrefsManager.getInstance().setToken(null);
        AtomicReference<BaseResponse2> result = new AtomicReference<>();
        boolean[] delivered = {false};
        ChangeNumberClient client = new ChangeNumberClient(context, "15550111");
        client.listener = response -> { result.set(response); delivered[0] = true; };

        assertNull(await(result, delivered));
        assertNull(account.selectedNumber);
    }

    @Test
    public void activeNumbersKeepANumberWhoseOtherKeysAreMissing() throws Exception {
        AtomicReference<BaseResponse2> result = new AtomicReference<>();
        boolean[] delivered = {false};
        // The host activity is only built, not created, and that is enough for this client.
        ActiveNumbersClient client = new ActiveNumbersClient(Robolectric.buildActivity(FragmentActivity.class).get());
        client.listener = response -> { result.set(response); delivered[0] = true; };

        MyNumbersList list = (MyNumbersList) await(result, delivered).data;

        // the stored number has only its "number" key: it is listed, the rest left unset
        MyNumber number = list.myNumbers.get(0);
        assertEquals("15550111", number.number);
        assertNull(number.country);
        // The account has no selected number, which the list reports as "0".
        assertEquals("0", list.privateNumberSelected);
    }

    @Test
    public void anExpiredNumbersRebuyCarriesItsAreaCodeAndFee() throws Exception {
        ExpiredEsimFragment fragment = expiredNumberScreen();
        FragmentActivity activity = fragment.requireActivity();

        // Like the clients, the task runs from its constructor; on success the fragment starts the
        // rebuy screen with the number's Area as an extra.
        new PlansLoadTask(fragment, "15550111");
        Intent[] next = {null};
        // The assignment inside the condition keeps the intent that ended the wait, since
        // getNextStartedActivity removes each intent it returns.
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 500, 10, 0);

        // the number object names its area by area_id, area_code and monthly_fee (Area.fromJson)
        Area area = next[0].getParcelableExtra("area");
        // area_id 1001, set in expiredNumberScreen, comes back from the stub with code 212 and fee
        // 4.99.
        assertEquals("212", area.code);
        assertEquals("4.99", area.price);
    }

    @Test
    public void aRebuyCheckThatFailsAfterOneThatWorkedAlertsInsteadOfReopeningTheNumber() throws Exception {
        ExpiredEsimFragment fragment = expiredNumberScreen();
        FragmentActivity activity = fragment.requireActivity();
        new PlansLoadTask(fragment, "15550111");
        // The first check both proves the working path and takes its started intent off the queue,
        // so the later null check sees only what the second check starts.
        assertTrue(waitUntil(() -> shadowOf(activity).getNextStartedActivity() != null, 500, 10, 0));

        // the session has ended, so the second check is refused
        NumeroPrefsManager.getInstance().setToken("expired");
        new PlansLoadTask(fragment, "15550111");
        // Waits for any dialog; the assertions then require that no activity was started and that
        // the latest dialog is showing.
        waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null, 500, 10, 0);

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /** Expires the account's number (a New York one) and opens the screen that re-buys it. */
    private ExpiredEsimFragment expiredNumberScreen() {
        // The same map setUp added, so the stub serves these keys with the next request.
        Map<String, Object> number = account.numbers.get(0);
        number.put("expired", "1");
        number.put("country_id", "231");
        number.put("country", "United States");
        number.put("area_id", "1001");
        number.put("free_minutes", "0");
        number.put("sms_enabled", "1");
        number.put("voice_enabled", "1");
        // the my-numbers screen's host is a BaseActivity, which the fragment's views ask for
        FragmentActivity activity = Robolectric.setupActivity(numero.base.BaseActivity.class);
        ExpiredEsimFragment fragment = new ExpiredEsimFragment();
        // commitNow attaches the fragment synchronously, so requireActivity works as soon as this
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }
}
