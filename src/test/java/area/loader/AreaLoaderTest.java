package area.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.esim.remote.RemoteClientsTest;
import app.model.BaseResponse2;

import java.util.concurrent.atomic.AtomicReference;

import numero.bean.Area;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** A country's areas page: AreaFetchTask parses the server's JSON into the Area beans the numbers screens read. */
@RunWith(RobolectricTestRunner.class)
public class AreaLoaderTest {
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
    public void areasNeedingDocumentsComeFirstWithTheirPrices() throws Exception {
        AtomicReference<BaseResponse2> result = new AtomicReference<>();
        boolean[] delivered = {false};
        AreaLoader loader = new AreaLoader(RuntimeEnvironment.getApplication(), "81", 1);
        loader.callback = response -> { result.set(response); delivered[0] = true; };

        AreaPage page = (AreaPage) RemoteClientsTest.await(result, delivered).data;

        assertEquals(1, page.totalPages);
        assertTrue(page.secondaryAreas.isEmpty());
        Area berlin = (Area) page.primaryAreas.get(0);
        assertEquals("2001", berlin.code);
        assertEquals("Berlin", berlin.label);
        assertEquals("6.99", berlin.price);
        assertEquals("0", berlin.fee);
        assertTrue(berlin.requiresDocuments);
    }
}
