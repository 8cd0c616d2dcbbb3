/*
 * Robolectric tests of LinphoneActivity's history tab, each starting from a signed-in
 * LinphoneService, with the activity opened with action "dial_page" and its history tab clicked.
 * The first test places a call through makeCall, ends it and, after a pause and resume, opens the
 * call's row details and calls back from there. The other two keep two missed calls as JSON in the
 * "missedCalls" preferences, open the offline tab from the history list and check its rows,
 * including that coming back from the all-calls tab does not list them twice. The fragment in
 * R.id.fragmentContainer is looked up again after each click because the activity replaces it.
 */
package org.linphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zensavan.common.utils.Constants;

import numero.virtualsim.MissedCallOfflineHistory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.LinphoneCore;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Calls placed through LinphoneActivity reach the SIP core, open the call screen and show in the history, which its tab bar opens. */
@RunWith(RobolectricTestRunner.class)
public class CallHistoryTest {
    private ServiceController<LinphoneService> service;
    private LinphoneCore lc;
    private ActivityController<LinphoneActivity> controller;

    @Before
    public void setUp() throws Exception {
        service = SignedInService.start();
        lc = LinphoneManager.getLc();
        // This is a static field, so it is reset before each test; otherwise a value from an
        // earlier test would carry over.
        Constants.History_from = "";
        // opened as the home's call item opens it, then its tab bar's history
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinphoneActivity.class).putExtra("action", "dial_page");
        controller = Robolectric.buildActivity(LinphoneActivity.class, intent).setup();
        controller.get().findViewById(R.id.menu).findViewById(R.id.history).performClick();
    }

    @After
    public void tearDown() {
        service.destroy();
    }

    private View row(ListView list, int position) {
        // Asks the adapter for a fresh row view, so the row exists whether or not the ListView has
        // laid out its children; position 0 is the first entry.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void aCallShowsInTheHistoryAndIsCalledBackFromItsDetails() {
        LinphoneActivity activity = controller.get();
        HistoryListFragment list = (HistoryListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // Before any call is made, the empty-history view is visible.
        assertEquals(View.VISIBLE, list.noHistory.getVisibility());
        assertTrue(activity.findViewById(R.id.menu).findViewById(R.id.history).isSelected());

        // makeCall is given the number and a runnable that places the call; once the looper runs,
        // the call screen is expected to start.
        LinphoneActivity.makeCall(activity, "15550456", () -> LinphoneManager.getInstance().newOutgoingCall("15550456", null));
        ShadowLooper.idleMainLooper();
        assertEquals(CallActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The call is ended directly in the core, because the test never builds the CallActivity
        // it started.
        lc.terminateCall(lc.getCurrentCall());
        ShadowLooper.idleMainLooper();

        // The pause and resume are needed for the ended call to show as row 0 of the list.
        controller.pause().resume();
        View row = row(list.historyList, 0);
        assertEquals("15550456", ((TextView) row.findViewById(R.id.sip_uri)).getText().toString());
        row.findViewById(R.id.detail).performClick();
        HistoryDetailFragment detail = (HistoryDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertEquals("15550456", detail.contactAddress.getText().toString());
        assertEquals(activity.getString(R.string.call_outgoing), detail.callStatus.getText().toString());

        detail.callButton.performClick();
        // Calling back from the details places a new call to the same number.
        assertTrue(lc.isIncall());
        assertEquals("15550456", lc.getCurrentCall().getRemoteAddress().getUserName());
    }

    @Test
    public void missedCallsKeptOfflineAreListedNewestFirstAndCalledBack() {
        LinphoneActivity activity = controller.get();
        MissedCallOfflineHistory offline = openOfflineMissedCalls(activity);
        ListView calls = offline.getView().findViewById(R.id.history_list);
        assertEquals(2, calls.getAdapter().getCount());
        View newest = row(calls, 0);
        // Row 0 is the 10:00 call even though it was stored second, so the list runs newest first.
        assertEquals("+15550222", ((TextView) newest.findViewById(R.id.full_sip)).getText().toString());
        newest.findViewById(R.id.history_click).performClick();
        assertEquals("+15550222", lc.getCurrentCall().getRemoteAddress().getUserName());
    }

    /** Back from the all-calls tab to the offline tab lists each kept missed call once. */
    @Test
    public void missedCallsKeptOfflineAreListedOnceAfterComingBackToTheirTab() {
        LinphoneActivity activity = controller.get();
        MissedCallOfflineHistory offline = openOfflineMissedCalls(activity);
        offline.getView().findViewById(R.id.all_calls).performClick();
        // Back pops the all-calls fragment, and executePendingTransactions applies that at once,
        // so the container holds the same offline fragment instance again.
        activity.onBackPressed();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals(offline, activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer));
        ListView calls = offline.getView().findViewById(R.id.history_list);
        // Still two rows, so returning to the tab must not add the kept calls again.
        assertEquals(2, calls.getAdapter().getCount());
    }

    /** Keeps two missed calls offline, at 09:00 and 10:00, and opens their tab. */
    private static MissedCallOfflineHistory openOfflineMissedCalls(LinphoneActivity activity) {
        // The calls are stored before the tab opens so that it reads them when it is created;
        // commit writes them synchronously.
        RuntimeEnvironment.getApplication().getSharedPreferences("missedCalls", Context.MODE_PRIVATE).edit()
                .putString("callsArray", "[{\"caller\":\"+15550111\",\"time\":\"09:00\"},{\"caller\":\"+15550222\",\"time\":\"10:00\"}]").commit();
        HistoryListFragment list = (HistoryListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        list.missedCallsOffline.performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        return (MissedCallOfflineHistory) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }
}
