/*
 * Each test starts a StubServer backend and a LinphoneService through SignedInService, then drives
 * the dialer screen in Robolectric and checks the LinphoneCore and the dialog fragments it leaves.
 * A number is dialled by setting the fragment's mAddress text and clicking the call view through
 * callAllowingTheMicrophone, after which the main looper is idled so posted work runs before
 * anything is asserted. The tests share the static LinphoneActivity.myNumbersResponse, which one
 * test sets by hand and another waits to be loaded, so tearDown resets it along with the service
 * and the server.
 */
package org.linphone;

import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.zensavan.common.utils.NumeroPrefsManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import numero.popups.CallToCountryConfirmationDialog;
import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumber;
import numero.velnovan.numbers.my_numbers.active.MyNumbersList;
import numero.virtualmobile.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.LinphoneCore;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import stubserver.CallsEndpoints;
import stubserver.Json;
import stubserver.State;
import stubserver.StubServer;

/** The home's call item (beside its voicemail badge) opens the dialer, which shows a number's rate; an empty number is not called, a dialled one is (CallHistoryTest follows it into the history); without credit nobody is called; a number with a local plan in the called country is offered first, and a number bought there offers its country's local plans. */
@RunWith(RobolectricTestRunner.class)
public class DialerCallTest {
    private StubServer server;
    private ServiceController<LinphoneService> service;

    /**
     * myNumbersResponse is static and outlives the activity, so clearing it keeps one test's
     * number list from steering the next test's calls; the service and server are stopped so no
     * core or port carries over.
     */
    @After
    public void tearDown() {
        LinphoneActivity.myNumbersResponse = null;
        service.destroy();
        server.stop();
    }

    /** The call button asks for the microphone where it is not granted yet; the user allows it. */
    private static void callAllowingTheMicrophone(DialerFragment dialer, View call) {
        Object asked = shadowOf(dialer.requireActivity()).getLastRequestedPermission();
        call.performClick();
        if (shadowOf(dialer.requireActivity()).getLastRequestedPermission() != asked) dialer.onRequestPermissionsResult(10990, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
    }

    @Test
    public void aNumberDialledFromTheHomeIsCalled() throws Exception {
        server = StubServer.start();
        State.Account account = server.state.newAccount("15550100");
        // A positive server balance gives the wait below something to observe once the home has
        // loaded the account.
        account.balance = 5;
        // One voicemail on the account is what makes the badge below read "1".
        CallsEndpoints.of(account).voicemails.add(Json.obj("from", "15550199", "duration", "12"));
        NumeroPrefsManager prefs = NumeroPrefsManager.getInstance();
        // The same value onboarding leaves behind, as LinphoneLauncherActivityTest checks.
        prefs.setIsFirstLauncher("1");
        prefs.setClientID(String.valueOf(account.id));
        prefs.setToken(account.token);
        service = SignedInService.start();
        LinphoneCore lc = LinphoneManager.getLc();

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The badge is read only after the balance has reached the prefs, which shows the home's
        // background requests have answered; this wait's result is not asserted.
        waitUntil(() -> prefs.getBalance() > 0, 100, 10, 100);
        assertEquals("1", home.bottomMenuFragment.voiceMailBadge.getText().toString());
        assertEquals(View.VISIBLE, home.bottomMenuFragment.voiceMailBadge.getVisibility());
        // Activities queued during setup are drained so the next getNextStartedActivity is the one
        // the call item starts.
        while (shadowOf(home).getNextStartedActivity() != null) { /* drop anything started on load */ }
        home.bottomMenuFragment.callLayout.performClick();
        Intent checker = shadowOf(home).getNextStartedActivity();
        assertEquals(LinphoneActivityChecker.class.getName(), checker.getComponent().getClassName());
        // LinphoneActivityChecker is only a hop: building it makes it start LinphoneActivity,
        // whose intent is taken next and used to build the dialer.
        LinphoneActivityChecker checking = Robolectric.buildActivity(LinphoneActivityChecker.class, checker).setup().get();
        Intent dial = shadowOf(checking).getNextStartedActivity();
        assertEquals(LinphoneActivity.class.getName(), dial.getComponent().getClassName());

        LinphoneActivity activity = Robolectric.buildActivity(LinphoneActivity.class, dial).setup().get();
        DialerFragment dialer = (DialerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        View call = dialer.getView().findViewById(R.id.call);
        // Empty-number case: the click must leave the core out of any call.
        dialer.mAddress.setText("");
        callAllowingTheMicrophone(dialer, call);
        assertFalse("an empty number was called", lc.isIncall());

        dialer.mAddress.setText("15550456");
        callAllowingTheMicrophone(dialer, call);
        // Idling lets the work the click posted run before the core is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(lc.isIncall());
        assertEquals("15550456", lc.getCurrentCall().getRemoteAddress().getUserName());
        // A placed call also opens CallActivity from the dialer's activity.
        assertEquals(CallActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGermanNumberTypedShowsItsRate() throws Exception {
        server = StubServer.start();
        NumeroPrefsManager.getInstance().setToken(server.state.newAccount("15550100").token);
        service = SignedInService.start();
        Intent dial = new Intent(RuntimeEnvironment.getApplication(), LinphoneActivity.class).putExtra("action", "dial_page");
        LinphoneActivity activity = Robolectric.buildActivity(LinphoneActivity.class, dial).setup().get();
        DialerFragment dialer = (DialerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // The rate view starts hidden; it turns visible only when the rate for the typed number
        // has been fetched.
        TextView rate = dialer.getView().findViewById(R.id.international_rate);

        dialer.mAddress.setText("+4930123");
        // The rate arrives asynchronously, so the check waits for visibility and asserts that the
        // wait succeeded before reading the text.
        assertTrue(waitUntil(() -> rate.getVisibility() == View.VISIBLE, 300, 10, 10));
        assertEquals("International rates \u20ac0.09/min", rate.getText().toString());
    }

    @Test
    public void withoutCreditTheDialerOffersTheTopUpAndCallsNobody() throws Exception {
        server = StubServer.start();
        NumeroPrefsManager.getInstance().setBalance("0");
        service = SignedInService.start();
        Intent dial = new Intent(RuntimeEnvironment.getApplication(), LinphoneActivity.class).putExtra("action", "dial_page");
        LinphoneActivity activity = Robolectric.buildActivity(LinphoneActivity.class, dial).setup().get();
        DialerFragment dialer = (DialerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        dialer.mAddress.setText("15550456");
        callAllowingTheMicrophone(dialer, dialer.getView().findViewById(R.id.call));
        ShadowLooper.idleMainLooper();

        assertFalse(LinphoneManager.getLc().isIncall());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("PopupDialog") != null);
    }

    @Test
    public void aCallToACountryWhereTheUserHasALocalPlanNumberOffersItFirst() throws Exception {
        server = StubServer.start();
        service = SignedInService.start();
        // The selected number differs from the local-plan number below, so the call is not already
        // being made from it.
        NumeroPrefsManager.getInstance().setSelectedNumber("+15550100");
        MyNumber local = new MyNumber();
        local.number = "+12025550100";
        local.countryCode = "US";
        local.isLocal = "1";
        local.hasLocalEsim = "0";
        local.hasLocalPlan = "1";
        local.numberType = "Virtual";
        // Setting the list before the activity is built supplies the user's numbers without a
        // server request.
        LinphoneActivity.myNumbersResponse = new MyNumbersList();
        LinphoneActivity.myNumbersResponse.myNumbers = new ArrayList<>(List.of(local));
        LinphoneActivity activity = Robolectric.buildActivity(LinphoneActivity.class).setup().get();

        // A one-element array lets the lambda record that the call went ahead.
        boolean[] called = {false};
        // The callee is in the same country as the local-plan number, so makeCall shows the offer
        // instead of running the callback at once.
        LinphoneActivity.makeCall(activity, "12025550123", () -> called[0] = true);
        ShadowLooper.idleMainLooper();
        CallToCountryConfirmationDialog offer = (CallToCountryConfirmationDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("CallToCountryConfirmationDialog");
        assertFalse("called before the offer was answered", called[0]);
        // Cancelling the offer must still run the callback, so the call goes on from the selected
        // number.
        offer.cancelButton.performClick();
        assertTrue("\"later\" did not go on with the call", called[0]);
    }

    @Test
    public void aCallToTheCountryOfANumberBoughtOffersItsLocalPlans() throws Exception {
        server = StubServer.start();
        State.Account account = server.state.newAccount("15550100");
        // Buying takes 20 of account balance on the server, which puts the number in the account's
        // list before the app loads it.
        account.balance = 20;
        // The purchase goes straight to the server's endpoint so the app's state is untouched
        // until it fetches the list.
        HttpURLConnection buy = (HttpURLConnection) new URL(server.baseUrl() + "/Backend/Services/v2/buy_phone_number_with_balance").openConnection();
        buy.setDoOutput(true);
        buy.setRequestProperty("Authorization", "Bearer " + account.token);
        buy.getOutputStream().write("number=12125550101".getBytes());
        assertEquals(200, buy.getResponseCode());
        NumeroPrefsManager.getInstance().setToken(account.token);
        // The stored balance and verified flag let the call pass the credit check so the country
        // offer is reached.
        NumeroPrefsManager.getInstance().setBalance("15");
        NumeroPrefsManager.getInstance().setIsVerified("1");
        service = SignedInService.start();
        Intent dial = new Intent(RuntimeEnvironment.getApplication(), LinphoneActivity.class).putExtra("action", "dial_page");
        LinphoneActivity activity = Robolectric.buildActivity(LinphoneActivity.class, dial).setup().get();
        DialerFragment dialer = (DialerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // The offer depends on the fetched number list; dialling before it arrives would skip the
        // offer.
        assertTrue(waitUntil(() -> LinphoneActivity.myNumbersResponse != null, 300, 10, 10));

        dialer.mAddress.setText("+12125550999");
        callAllowingTheMicrophone(dialer, dialer.getView().findViewById(R.id.call));
        ShadowLooper.idleMainLooper();
        CallToCountryConfirmationDialog offer = (CallToCountryConfirmationDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("CallToCountryConfirmationDialog");
        // While the offer is open no call has been placed.
        assertFalse(LinphoneManager.getLc().isIncall());
        // The action button opens the plans screen; its extras carry the screen name and the
        // country id of the bought number.
        offer.actionButton.performClick();
        Intent plans = shadowOf(activity).getNextStartedActivity();
        assertEquals("buy_plans", plans.getStringExtra("screen"));
        assertEquals("2", plans.getStringExtra("country_id"));
    }
}
