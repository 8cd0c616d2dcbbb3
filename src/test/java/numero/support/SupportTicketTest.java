/*
 * Checks the support screens against a local stub server: calling support, sending a ticket,
 * reading it back in the history, replying from its details, and a reply the server refuses. setUp
 * creates a fresh account and stores its token and id in the prefs, so each screen's requests are
 * made for that account. The tests then inspect that account's tickets list on the server side.
 * Requests finish off the main thread, so each step that depends on one goes through await before
 * the next tap or assertion.
 */
package numero.support;

import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.dispatch5.SupportFragment;
import app.dispatch5.TicketHistoryFragment;

import com.zensavan.common.utils.NumeroPrefsManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.CallActivity;
import org.linphone.LinphoneManager;
import org.linphone.LinphoneService;
import org.linphone.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Json;
import stubserver.State;
import stubserver.StubServer;

/** Support: a ticket sent from a help desk category reaches the account and shows in the ticket history; a reply sent from its details reaches the ticket and shows there. */
@RunWith(RobolectricTestRunner.class)
public class SupportTicketTest {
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
        // The result of waitUntil is dropped, so a condition that never holds does not fail here,
        // and the assertions that follow report it instead.
        waitUntil(done, 300, 10, 10);
    }

    @Test
    public void callSupportCallsAndShowsTheCallScreen() {
        NumeroPrefsManager.getInstance().setLoginNumber("+15550100");
        NumeroPrefsManager.getInstance().setPassword("secret");
        // The service is created and the main looper drained before the support screen opens, so
        // the service's posted start-up work has run before the call button is tapped.
        Robolectric.buildService(LinphoneService.class).create();
        shadowOf(Looper.getMainLooper()).idle();
        SupportActivity2 support = Robolectric.buildActivity(SupportActivity2.class).setup().get();
        ((SupportFragment) support.getSupportFragmentManager().findFragmentById(R.id.container)).callSupportButton.performClick();

        // The call must go to user name "111", and the next activity the click starts must be
        // CallActivity.
        assertEquals("111", LinphoneManager.getLc().getCurrentCall().getRemoteAddress().getUserName());
        assertEquals(CallActivity.class.getName(), shadowOf(support).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSentTicketShowsInTheHistoryAndItsReplyInTheDetails() throws Exception {
        // The category row of SupportFragment opens the new ticket with its "category_id".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherSupportActivity.class).putExtra("category_id", "4");
        OtherSupportActivity other = Robolectric.buildActivity(OtherSupportActivity.class, intent).setup().get();
        other.subjectInput.setText("Calls drop");
        other.messageInput.setText("Every call ends after a minute");
        // Send only opens a confirmation dialog, and idling the looper lets it show so it can be
        // found under the "submitTicket" tag.
        other.sendButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) other.getSupportFragmentManager().findFragmentByTag("submitTicket");
        confirm.requireView().findViewById(R.id.confirm_btn).performClick();
        // The send button being enabled again is taken as the sign that the request has finished.
        await(() -> other.sendButton.isEnabled());

        assertEquals(1, account.tickets.size());
        // The server stored the ticket with the category taken from the intent's "category_id"
        // extra.
        assertEquals("4", account.tickets.get(0).get("category"));

        SupportActivity2 support = Robolectric.buildActivity(SupportActivity2.class).setup().get();
        support.tabBar.secondTab.performClick();
        // The tab switch is a fragment change, and it runs only once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = support.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof TicketHistoryFragment);
        TicketHistoryFragment history = (TicketHistoryFragment) shown;
        await(() -> !history.ticketTitles.isEmpty());

        assertEquals("Calls drop", history.ticketTitles.get(0));
        // Each history row keeps the server's "trackid" of its ticket, in the same order as the
        // titles.
        assertEquals(account.tickets.get(0).get("trackid"), history.ticketIds.get(0));
        ListView list = history.ticketList;
        assertEquals(1, list.getAdapter().getCount());

        // The ticket's row opens its details, where a reply is sent.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The item click only records an intent, and the test builds the details activity from it
        // by hand.
        Intent open = shadowOf(support).getNextStartedActivity();
        TicketDetailsActivity details = Robolectric.buildActivity(TicketDetailsActivity.class, open).setup().get();
        await(() -> details.chatAdapter != null);
        // The input is still empty here, so the tap must not create a sender, and ticketSender
        // staying null shows that nothing was sent.
        details.clearImageButton.performClick();
        assertTrue("an empty reply was sent", details.ticketSender == null);
        details.messageInput.setText("It still drops");
        details.clearImageButton.performClick();
        // Two rows are expected, the ticket's first message plus the reply, which is why the reply
        // is read at index 1 of bodies below.
        await(() -> details.messageList.getAdapter().getCount() == 2);

        List<?> replies = (List<?>) account.tickets.get(0).get("replies");
        assertEquals("It still drops", ((Map<?, ?>) replies.get(0)).get("message"));
        assertEquals("It still drops", details.bodies.get(1));
    }

    @Test
    public void aRefusedReplyStaysInTheInput() {
        // Locale.US keeps the digits and separators of this timestamp independent of the device
        // locale.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        // The ticket is written straight into the server state with an empty replies list, so the
        // details screen opens with one message.
        account.tickets.add(Json.obj("id", "1", "trackid", "T1", "category", "4", "subject", "Calls drop", "message", "Every call ends",
                "repliername", "15550100", "attachments", "", "ticket_creation_date", now, "dt", now, "unread_count", 0, "replies", new ArrayList<>()));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TicketDetailsActivity.class).putExtra("track_id", "T1");
        TicketDetailsActivity details = Robolectric.buildActivity(TicketDetailsActivity.class, open).setup().get();
        await(() -> details.chatAdapter != null);
        account.tickets.clear(); // gone on the server: the reply is refused
        details.messageInput.setText("It still drops");
        details.clearImageButton.performClick();
        // Waits for either outcome, an error dialog or a new row, so the wait ends whether or not
        // the reply is taken.
        await(() -> ShadowDialog.getLatestDialog() != null || details.bodies.size() > 1);

        // One body and the typed text still in the input mean the refused reply was neither added
        // to the chat nor cleared.
        assertEquals(1, details.bodies.size());
        assertEquals("It still drops", details.messageInput.getText().toString());
    }
}
