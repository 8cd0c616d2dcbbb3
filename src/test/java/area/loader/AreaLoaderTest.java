/*
 * Each test gets its own stub server, started before and stopped after. The first test sends two
 * countries' area requests through an AreaLoader and expects each callback to arrive with null
 * data: one page has no areas and the other has an error status. The other two tests drive
 * GroupedAreaAdapter directly. They add a further page of areas to a single empty group and read
 * the visible row count, collapsed, expanded and after a search.
 */
package area.loader;

import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.esim.remote.RemoteClientsTest;
import app.model.BaseResponse2;
import app.numbers.area.AreaGroup;
import app.numbers.area.GroupedAreaAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import numero.bean.Area;
import numero.bean.numbers.PhoneNumbersCountry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Json;
import stubserver.Response;
import stubserver.StubServer;

/** A country's areas page that holds no areas, or fails, still ends the loading (PhoneNumbersActivityTest covers a full page). */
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
    public void aPageWithoutAreasOrAFailedStatusStillReachesTheCallbackWithoutData() throws Exception {
        // Country "81" gets an OK envelope holding only its country_id and no areas; any other
        // country, here "231", gets status 500.
        server.route("/api/v2/phone-number/areas", (request, state) -> "81".equals(request.param("country_id"))
                ? Response.ok(Json.obj("country_id", "81")) : Response.status(500, "down"));
        for (String country : new String[] {"81", "231"}) {
            AtomicReference<BaseResponse2> result = new AtomicReference<>();
            // Set apart from result because the callback may deliver a null response, so only this
            // flag shows that the callback ran.
            boolean[] delivered = {false};
            AreaLoader loader = new AreaLoader(RuntimeEnvironment.getApplication(), country, 1);
            loader.callback = response -> { result.set(response); delivered[0] = true; };

            assertNull(RemoteClientsTest.await(result, delivered).data);
        }
    }

    /** A further page's areas for a group the user has collapsed stay in that group and show no rows until it opens. */
    @Test
    public void aCollapsedGroupKeepsTheAreasOfAFurtherPage() {
        AreaGroup group = new AreaGroup();
        group.items = new ArrayList();
        GroupedAreaAdapter adapter = new GroupedAreaAdapter(new ArrayList(List.of(group)), new PhoneNumbersCountry());
        // The group is read back from the adapter so that flipping expanded acts on the object the
        // adapter lays out; rebuildVisibleItems then recomputes the rows.
        AreaGroup shown = (AreaGroup) adapter.groups.get(0);
        shown.expanded = false;
        adapter.rebuildVisibleItems();

        adapter.addAreas(new ArrayList(List.of(new Area(), new Area())), false);
        // The collapsed group shows only its own row: 1. Once expanded it shows that row plus the
        // two added areas: 3.
        assertEquals(1, adapter.getItemCount());
        shown.expanded = true;
        adapter.rebuildVisibleItems();
        assertEquals(3, adapter.getItemCount());
    }

    /** A search after a further page has come finds that page's areas too. */
    @Test
    public void aSearchFindsTheAreasOfAFurtherPage() {
        AreaGroup group = new AreaGroup();
        group.items = new ArrayList();
        GroupedAreaAdapter adapter = new GroupedAreaAdapter(new ArrayList(List.of(group)), new PhoneNumbersCountry());
        Area leeds = new Area();
        leeds.name = "Leeds";
        leeds.areaCode = "113";
        adapter.addAreas(new ArrayList(List.of(leeds)), false);

        int[] found = {-1};
        // The filter delivers its count asynchronously, so the row count is read only after the
        // count callback has run.
        adapter.getFilter().filter("lee", count -> found[0] = count);
        waitUntil(() -> found[0] >= 0, 300, 10, 10);
        // Counted as in the collapsed-group test: the group's row plus Leeds, whose name matches
        // "lee".
        assertEquals(2, adapter.getItemCount());
    }
}
