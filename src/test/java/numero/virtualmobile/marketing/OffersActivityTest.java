package numero.virtualmobile.marketing;

import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.zensavan.common.utils.NumeroPrefsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import marketing.offers.MarketingOffer;
import stubserver.State;
import stubserver.StubServer;

/** The offers screen lists the marketing offers the server runs. */
@RunWith(RobolectricTestRunner.class)
public class OffersActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        State.Account account = server.state.newAccount("15550100");
        NumeroPrefsManager.getInstance().setToken(account.token);
        NumeroPrefsManager.getInstance().setClientID(String.valueOf(account.id));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheServersOffers() throws Exception {
        // Opened the way the home's menu opens it: a plain intent.
        OffersActivity activity = Robolectric.buildActivity(OffersActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OffersActivity.class)).setup().get();
        waitUntil(() -> activity.offersAdapter != null, 300, 10, 10);
        assertNotNull(activity.offersAdapter);
        assertEquals(View.VISIBLE, activity.container.getVisibility());
        assertEquals(1, activity.offersList.getAdapter().getItemCount());
        MarketingOffer offer = (MarketingOffer) activity.offersAdapter.offers.get(0);
        assertEquals("31", offer.offerId);
        assertEquals("1.99", offer.price);
    }
}
