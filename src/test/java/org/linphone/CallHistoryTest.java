package org.linphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneProxyConfig;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Calls placed through LinphoneActivity reach the SIP core and show in the history, whence they are called back. */
@RunWith(RobolectricTestRunner.class)
public class CallHistoryTest {
    @After
    public void tearDown() {
        LinphoneManager.destroy();
    }

    private LinphoneCore lc;

    @Before
    public void setUp() throws Exception {
        lc = LinphoneManager.createAndStart(RuntimeEnvironment.getApplication()).getLc();
        LinphoneProxyConfig account = lc.createProxyConfig("sip:15550100@sip.example", "sip.example", null, true);
        lc.addProxyConfig(account);
        lc.setDefaultProxyConfig(account);
    }

    @Test
    public void aPlacedCallShowsInTheHistoryAndIsCalledBackFromItsDetails() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinphoneActivity.class).putExtra("GoToHistory", true);
        ActivityController<LinphoneActivity> controller = Robolectric.buildActivity(LinphoneActivity.class, intent).setup();
        LinphoneActivity activity = controller.get();
        HistoryListFragment list = (HistoryListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertEquals(View.VISIBLE, list.noHistory.getVisibility());

        activity.startCall("15550123", null);
        ShadowLooper.idleMainLooper();
        assertTrue(lc.isIncall());
        assertEquals(CallActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        lc.terminateCall(lc.getCurrentCall());
        ShadowLooper.idleMainLooper();

        controller.pause().resume();
        list.historyList.measure(0, 0);
        list.historyList.layout(0, 0, 1000, 1000);
        View row = list.historyList.getChildAt(0);
        assertEquals("15550123", ((TextView) row.findViewById(R.id.contact_name)).getText().toString());
        row.performClick();
        HistoryDetailFragment detail = (HistoryDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertEquals("15550123", detail.contactAddress.getText().toString());
        assertEquals(activity.getString(R.string.call_outgoing), detail.callStatus.getText().toString());

        detail.callButton.performClick();
        assertTrue(lc.isIncall());
        assertEquals("15550123", lc.getCurrentCall().getRemoteAddress().getUserName());
    }

    @Test
    public void anEmptyNumberIsNotCalled() {
        boolean[] called = {false};
        LinphoneActivity.makeCall(RuntimeEnvironment.getApplication(), " ", () -> called[0] = true);
        assertFalse(called[0]);
    }
}
