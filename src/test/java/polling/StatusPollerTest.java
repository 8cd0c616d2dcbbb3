/*
 * Creates a StatusPoller against the StubServer and checks the in-app offer it reports: the
 * listener receives a BaseResponse2 whose data is an IamOffer parsed from the server's reply.
 */
package polling;

import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.model.BaseResponse2;
import com.zensavan.common.utils.models.iamoffers.IamOffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The home's in-app offer request: the running offer comes from the server, parsed into an IamOffer. */
@RunWith(RobolectricTestRunner.class)
public class StatusPollerTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void inAppOfferComesFromTheServer() throws Exception {
        BaseResponse2[] result = {null};
        StatusPoller poller = new StatusPoller(RuntimeEnvironment.getApplication());
        // The listener is attached after construction, so the answer must arrive later for it to
        // be caught; the wait allows it time.
        poller.listener = response -> result[0] = response;
        waitUntil(() -> result[0] != null, 500, 10, 0);
        assertTrue(result[0].isSuccess());
        // A successful response carries the parsed offer in data.
        IamOffer offer = (IamOffer) result[0].data;
        assertTrue(offer.isOfferEnabled());
        assertTrue(offer.getSupportedProducts().isPhoneNumber());
        assertEquals("20% off every number", offer.getBannerTitleText());
    }
}
