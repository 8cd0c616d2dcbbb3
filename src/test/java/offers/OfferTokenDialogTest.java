/*
 * Robolectric tests for the dialog that MainActivity shows when it is launched with an
 * "offerToken" extra. open() signs in a fresh stub account through NumeroPrefsManager, builds the
 * home with the token and waits until the dialog's loading view is hidden. The tests then read the
 * product and gift texts, click claim, and look for the payment sheet among the screens the home
 * started, checking that the stub server recorded a claim under the token. An unknown token leaves
 * the dialog with no offer and a disabled claim button.
 */
package offers;

import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zensavan.common.utils.NumeroPrefsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import numero.virtualmobile.MainActivity;
import stubserver.OffersEndpoints;
import stubserver.State;
import stubserver.StubServer;

/** The home's "offerToken": the hidden offer is read from the server and claimed by paying under its token. */
@RunWith(RobolectricTestRunner.class)
public class OfferTokenDialogTest {
    private StubServer server;
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The home opened from a link that carries "offerToken" shows the offer's dialog. */
    private OfferTokenDialog open(String token) throws InterruptedException {
        // The account is made and stored before the home is built, so the prefs already hold its
        // client id and token when MainActivity loads.
        State.Account account = server.state.newAccount("15550100");
        NumeroPrefsManager.getInstance().setClientID(String.valueOf(account.id));
        NumeroPrefsManager.getInstance().setToken(account.token);
        home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("offerToken", token)).setup().get();
        OfferTokenDialog[] dialog = {null};
        // The dialog counts as ready once the fragment exists, its view is created and the loading
        // view is no longer shown; getView() is checked first so the lookup never dereferences
        // null while the fragment is still attaching.
        await(() -> (dialog[0] = (OfferTokenDialog) home.getSupportFragmentManager().findFragmentByTag("offerToken")) != null
                && dialog[0].getView() != null && !dialog[0].getView().findViewById(R.id.offer_token_loading).isShown());
        return dialog[0];
    }

    /** The next screen the home started of that class, skipping the others it starts. */
    private Intent next(String screen) {
        // getNextStartedActivity pops one intent at a time, so this drains the queue: intents for
        // other classes are consumed and lost, and null is returned once the queue is empty.
        for (Intent started; (started = shadowOf(home).getNextStartedActivity()) != null; ) {
            // An intent with no component is skipped rather than compared.
            if (started.getComponent() != null && screen.equals(started.getComponent().getClassName())) return started;
        }
        return null;
    }

    private static void await(java.util.function.BooleanSupplier done) {
        waitUntil(done, 500, 10, 0);
    }

    @Test
    public void offerIsShownAndClaimedThroughItsToken() throws Exception {
        OfferTokenDialog dialog = open("WELCOME10");
        assertEquals("A data eSIM", ((TextView) dialog.getView().findViewById(R.id.offer_token_product)).getText().toString());
        assertEquals("Gift: 5.0 credit", ((TextView) dialog.getView().findViewById(R.id.offer_token_gift)).getText().toString());

        dialog.getView().findViewById(R.id.offer_token_claim).performClick();
        Intent[] payment = {null};
        // Polled because the payment screen is expected only after the claim has been made.
        await(() -> (payment[0] = next("com.stripe.android.paymentsheet.PaymentSheetActivity")) != null);
        assertNotNull(payment[0]);
        assertTrue(OffersEndpoints.claims.containsValue("WELCOME10"));
        assertFalse(dialog.getView().findViewById(R.id.offer_token_claim).isEnabled());
    }

    @Test
    public void unknownTokenShowsNoOffer() throws Exception {
        OfferTokenDialog dialog = open("NOPE");
        assertEquals(home.getString(R.string.offer_token_unavailable),
                ((TextView) dialog.getView().findViewById(R.id.offer_token_product)).getText().toString());
        assertFalse(dialog.getView().findViewById(R.id.offer_token_claim).isEnabled());
        // No offer is kept when the server knows no offer for the token.
        assertTrue(dialog.offer == null);
    }
}
