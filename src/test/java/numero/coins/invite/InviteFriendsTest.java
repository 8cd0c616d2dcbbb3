/*
 * Checks the invite screen's link and its accepted-invitations tab against a local stub server
 * with one new account. The account's id is stored as the client id, and the expected link is
 * built from that stored value, so the test follows whatever id the server assigned. The main
 * looper is idled after each step that finishes through a posted callback, so the copy button, the
 * share chooser and the fragment swaps are checked on a settled screen.
 */
package numero.coins.invite;

import static numero.coins.landing.CoinsMainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zensavan.common.utils.NumeroPrefsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import stubserver.CoinsEndpoints;
import stubserver.Json;
import stubserver.State;
import stubserver.StubServer;

/** The older coins invite: its invitation link (Dynamic Links' long link) is shared and copied. */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendsTest {
    private StubServer server;
    private State.Account account;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        account = server.state.newAccount("+15550100");
        NumeroPrefsManager.getInstance().setToken(account.token);
        // The client id becomes the invitation code at the end of the link, which the test
        // rebuilds below.
        NumeroPrefsManager.getInstance().setClientID(String.valueOf(account.id));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theInvitationLinkIsSharedAndCopied() {
        InviteFriends screen = Robolectric.buildActivity(InviteFriends.class).setup().get();
        String link = "https://invite.app.example/?link=https%3A%2F%2Fwww.app.example%2Fdownload-mob-app%2F%3Finvitation_code%3Dpromo-"
                + NumeroPrefsManager.getInstance().getClientID() + "&apn=com.example.app";
        // The link arrives through an asynchronous listener; without idling the main looper it may
        // not be set yet when the copy button is clicked.
        shadowOf(Looper.getMainLooper()).idle(); // the link's success listener
        screen.findViewById(R.id.copy_code_2).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // startsWith allows for text the screen adds after the link.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith(link));

        screen.findViewById(R.id.textView37).performClick();
        // Sharing starts a chooser, and the actual share intent is wrapped inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Join me and get your own virtual number with this link:\n" + link));
    }

    /** The accepted invitations tab lists the friend with the days left; its "Invite more" goes back to the invite page, its tab selected. */
    @Test
    public void inviteMoreReturnsToTheInvitePage() {
        // Both dates are relative to today, so the remaining days come out as 30 whatever day the
        // test runs.
        CoinsEndpoints.invitations(account).add(Json.obj("friend_name", "Ines Duarte", "phone_number", "+15550111", "coins_amount", 20,
                "status", 1, "start_date", LocalDate.now().toString(), "expiration_date", LocalDate.now().plusDays(30).toString()));
        InviteFriends screen = Robolectric.buildActivity(InviteFriends.class).setup().get();
        screen.tabsBar.secondTab.performClick();
        // The tab switch commits a fragment transaction, and idling runs it before the fragment is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.content) instanceof InvitationsListFragment);
        // The row is bound only after the invitations arrive from the server, so its views are
        // waited for rather than expected at once.
        waitFor(() -> screen.findViewById(R.id.vh_inv_remaining) != null);
        assertEquals("+15550111", ((TextView) screen.findViewById(R.id.vh_inv_user_number)).getText().toString());
        assertEquals(screen.getString(R.string.s_remaining_days, "30"), ((TextView) screen.findViewById(R.id.vh_inv_remaining)).getText().toString());

        screen.findViewById(R.id.invite_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.content) instanceof InviteFriendsFragment);
        // Going back also resets the tab bar, so the first tab is selected again.
        assertFalse(screen.tabsBar.isSecondTabSelected);
    }
}
