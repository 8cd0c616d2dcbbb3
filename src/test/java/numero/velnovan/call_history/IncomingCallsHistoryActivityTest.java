/*
 * Seeds a stub server with twelve incoming calls to one number, one on each of days 1 to 12, plus
 * a call to another number. It then opens the history for the first number. The tests wait on the
 * loading indicator and check paging of ten calls and then two. They also set start and end dates
 * through CallHistoryDateListener, which either reloads the list or refuses a start that falls
 * after the end.
 */
package numero.velnovan.call_history;

import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.callhistory.CallHistoryDateListener;
import app.model.AccountInfo;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.CallsEndpoints;
import stubserver.Json;
import stubserver.State;
import stubserver.StubServer;

/** The incoming calls of a number: a page at a time, newest first, and between two picked dates. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallsHistoryActivityTest {
    private StubServer server;
    private IncomingCallsHistoryActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        Context context = RuntimeEnvironment.getApplication();
        State.Account account = server.state.newAccount("+15550100");
        // commit() writes synchronously, so the token is stored before the activity built below
        // reads it.
        context.getSharedPreferences("NumeroPrefs", Context.MODE_PRIVATE).edit().putString("token", account.token).commit();
        List<Map<String, Object>> incoming = CallsEndpoints.of(account).incoming;
        for (int day = 1; day <= 12; day++) {
            incoming.add(Json.obj("caller_id", "+4420700" + day, "number", "15550111", "date", String.format("2024-03-%02d", day),
                    "time", "10:00", "duration", "00:01:00", "cost", "0.05"));
        }
        // A call to a different number on a day inside the range picked later. It must appear in
        // neither list.
        incoming.add(Json.obj("caller_id", "+49301", "number", "15550999", "date", "2024-03-05", "time", "11:00", "duration", "1", "cost", "0"));
        // The extra carries a leading +, while the stored calls' number field has none.
        Intent intent = new Intent(context, IncomingCallsHistoryActivity.class).putExtra("number", "+15550111");
        activity = Robolectric.buildActivity(IncomingCallsHistoryActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void awaitLoaded() throws InterruptedException {
        // Loading is over once the indicator stops being VISIBLE. An idleMillis of 0 runs posted
        // work without moving the clock.
        waitUntil(() -> activity.loadingIndicator.getVisibility() != View.VISIBLE, 500, 10, 0);
    }

    @Test
    public void theNumbersCallsComeAPageAtATime() throws Exception {
        awaitLoaded();
        // The first page holds 10 calls, newest first: item 0 is day 12's caller, +4420700
        // followed by 12.
        assertEquals(10, activity.adapter.getItemCount());
        assertEquals("+442070012", ((AccountInfo) activity.adapter.items.get(0)).code);
        assertEquals(View.VISIBLE, activity.loadMoreButton.getVisibility());

        activity.loadMoreButton.performClick();
        awaitLoaded();
        // The second page brings the remaining 2 of the number's 12 calls. The button goes because
        // nothing is left.
        assertEquals(12, activity.adapter.getItemCount());
        assertEquals(View.GONE, activity.loadMoreButton.getVisibility());
    }

    @Test
    public void pickedDatesBoundTheListAndAReversedRangeIsRefused() throws Exception {
        awaitLoaded();
        // Months are zero-based here, as in Android's date picker, so 2 is the third month.
        // Listener index 0 sets the start and index 1 the end, giving days 2 to 4.
        new CallHistoryDateListener(activity, 0).onDateSet(null, 2024, 2, 2);
        new CallHistoryDateListener(activity, 1).onDateSet(null, 2024, 2, 4);
        awaitLoaded();
        // Days 2, 3 and 4 are all included, giving 3 calls with day 4 first. The other number's
        // day-5 call is excluded all the same.
        assertEquals(3, activity.adapter.getItemCount());
        assertEquals("+44207004", ((AccountInfo) activity.adapter.items.get(0)).code);

        // A start on day 9, after the day-4 end, empties the list at once and shows the
        // select_correct_date dialog, with no load to wait for.
        new CallHistoryDateListener(activity, 0).onDateSet(null, 2024, 2, 9);
        assertEquals(0, activity.adapter.getItemCount());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.select_correct_date), message.getText().toString());
    }
}
