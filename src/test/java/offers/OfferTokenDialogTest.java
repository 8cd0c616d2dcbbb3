package offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The home's "offerToken": the hidden offer is read from the server and claimed by paying under its token. */
@RunWith(RobolectricTestRunner.class)
public class OfferTokenDialogTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private OfferTokenDialog open(FragmentActivity activity, String token) throws InterruptedException {
        OfferTokenDialog dialog = new OfferTokenDialog();
        Bundle bundle = new Bundle();
        bundle.putString("offerToken", token);
        dialog.setArguments(bundle);
        dialog.show(activity.getSupportFragmentManager(), "offerToken");
        await(() -> dialog.getView() != null && !dialog.getView().findViewById(R.id.offer_token_loading).isShown());
        return dialog;
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void offerIsShownAndClaimedThroughItsToken() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OfferTokenDialog dialog = open(activity, "WELCOME10");
        assertEquals("A data eSIM", ((TextView) dialog.getView().findViewById(R.id.offer_token_product)).getText().toString());
        assertEquals("Gift: 5.0 credit", ((TextView) dialog.getView().findViewById(R.id.offer_token_gift)).getText().toString());

        dialog.getView().findViewById(R.id.offer_token_claim).performClick();
        Intent[] payment = {null};
        await(() -> (payment[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertTrue(payment[0].getComponent().getClassName().contains("PaymentSheet"));
        assertFalse(dialog.getView().findViewById(R.id.offer_token_claim).isEnabled());
    }

    @Test
    public void unknownTokenShowsNoOffer() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OfferTokenDialog dialog = open(activity, "NOPE");
        assertEquals(activity.getString(R.string.offer_token_unavailable),
                ((TextView) dialog.getView().findViewById(R.id.offer_token_product)).getText().toString());
        assertFalse(dialog.getView().findViewById(R.id.offer_token_claim).isEnabled());
        assertTrue(dialog.offer == null);
    }
}
