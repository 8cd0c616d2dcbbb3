/*
 * setUp starts the stub with one account, signs it in through NumeroPrefsManager, and shows
 * PayOptionDialog on a bare activity with a single card option priced 20. redeem types a code into
 * the sheet's PromoController, clicks Redeem and waits for the progress bar to leave VISIBLE. The
 * tests then read the code applied on the sheet, the error view, and the first option in the
 * adapter.
 */
package app.paymentoptions;

import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zensavan.common.utils.NumeroPrefsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.bridge.DelegateHolder;
import numero.velnovan.pakcages.details.options.PriceDetails;
import stubserver.State;
import stubserver.StubServer;

/** The promo box of the payment sheet checks the typed code with the stub server when Redeem is clicked. */
@RunWith(RobolectricTestRunner.class)
public class PromoControllerTest {
    private StubServer server;
    private PayOptionDialog sheet;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        State.Account account = server.state.newAccount("15550100");
        NumeroPrefsManager.getInstance().setToken(account.token);
        NumeroPrefsManager.getInstance().setClientID(String.valueOf(account.id));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // As the calling offers screen opens it: a card price of 20 with a promo box.
        PriceDetails price = new PriceDetails();
        price.price = "20";
        // Wrapping the list in an ArrayList gives the sheet a mutable list instead of the fixed
        // one from List.of.
        sheet = PayOptionDialog.newInstanceWithTerms(new ArrayList<>(List.of(PaymentMethod2.Strip)), price, null, false,
                OfferCategory.CallingOffers, null, PackageType.Consumable, "7");
        sheet.paymentListener = new DelegateHolder(null);
        sheet.show(activity.getSupportFragmentManager());
        // Idling runs the pending show transaction, so promoController and its views exist before
        // a test touches them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private PromoController redeem(String code) throws InterruptedException {
        PromoController promo = sheet.promoController;
        promo.promoInput.setText(code);
        promo.redeemButton.performClick();
        // Waits until the bar is no longer VISIBLE, then requires GONE exactly, so a bar left
        // INVISIBLE fails the test.
        waitUntil(() -> promo.progressBar.getVisibility() != View.VISIBLE, 300, 10, 10);
        assertEquals(View.GONE, promo.progressBar.getVisibility());
        return promo;
    }

    @Test
    public void aKnownCodeIsAppliedToTheCardPrice() throws Exception {
        PromoController promo = redeem("SAVE10");

        assertEquals("SAVE10", sheet.promoCodeDetails.code);
        assertEquals(View.GONE, promo.errorView.getVisibility());
        PaymentOption card = (PaymentOption) sheet.optionsAdapter.options.get(0);
        assertEquals(true, card.hasDiscount);
        // 20 becomes 18 with SAVE10, a ten percent cut; the price is a string, so it is parsed and
        // compared within 0.001.
        assertEquals(18.0, Double.parseDouble(card.price), 0.001);
    }

    @Test
    public void anUnknownCodeShowsTheServersMessage() throws Exception {
        PromoController promo = redeem("NOPE");

        assertEquals(View.VISIBLE, promo.errorView.getVisibility());
        assertEquals("Invalid promo code", promo.errorView.getText().toString());
        // A refused code stores no promoCodeDetails, so no discount is kept on the sheet.
        assertNull(sheet.promoCodeDetails);
    }
}
