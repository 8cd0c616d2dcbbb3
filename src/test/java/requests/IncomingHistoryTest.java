package requests;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.adapter.DeliveryRunnable;
import app.model.AccountInfo;
import app.model.BaseResponse2;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.CallsEndpoints;
import stubserver.Json;
import stubserver.State;
import stubserver.StubServer;

/** The incoming call history of a number, a page at a time and between dates. */
@RunWith(RobolectricTestRunner.class)
public class IncomingHistoryTest {
    private StubServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        context = RuntimeEnvironment.getApplication();
        State.Account account = server.state.newAccount("+15550100");
        context.getSharedPreferences("NumeroPrefs", Context.MODE_PRIVATE).edit().putString("token", account.token).commit();
        List<java.util.Map<String, Object>> incoming = CallsEndpoints.of(account).incoming;
        for (int day = 1; day <= 12; day++) {
            incoming.add(Json.obj("caller_id", "+4420700" + day, "number", "15550111", "date", String.format("2024-03-%02d", day),
                    "time", "10:00", "duration", "00:01:00", "cost", "0.05"));
        }
        incoming.add(Json.obj("caller_id", "+49301", "number", "15550999", "date", "2024-03-05", "time", "11:00", "duration", "1", "cost", "0"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private List<AccountInfo> load(int page, String from, String to) throws InterruptedException {
        BaseResponse2[] result = {null};
        IncomingHistoryRequest request = new IncomingHistoryRequest(context);
        request.menuSpec = new BaseResponse2();
        request.number = "15550111";
        request.page = page;
        request.pageSize = 10;
        request.fromDate = from;
        request.toDate = to;
        request.executor.execute(new DeliveryRunnable(request, 5));
        request.callback = response -> result[0] = response;
        for (int i = 0; i < 500 && result[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return (List<AccountInfo>) result[0].data;
    }

    @Test
    public void pagesAreNewestFirstAndOnlyOfTheNumber() throws Exception {
        List<AccountInfo> first = load(1, "", "");
        assertEquals(10, first.size());
        assertEquals("+442070012", first.get(0).code);
        assertEquals("2024-03-12 10:00", first.get(0).label);
        assertEquals(2, load(2, "", "").size());
    }

    @Test
    public void datesAsTheDatePickerWritesThemBoundTheRange() throws Exception {
        List<AccountInfo> rows = load(1, "2024-3-2", "2024-3-4");
        assertEquals(3, rows.size());
        assertEquals("+44207004", rows.get(0).code);
    }
}
