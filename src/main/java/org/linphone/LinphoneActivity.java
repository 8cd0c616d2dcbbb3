/*
 * Hosts the call screens in one container, switches between them from a tab bar, and opens
 * CallActivity when a call starts going out while it listens. One static instance is set in
 * onCreate and cleared in onDestroy, and other classes reach it through instance().
 * changeCurrentFragment builds the screen and hands it to FragmentTransactionTask with 0 for
 * detail screens and 1 for tab screens; displayFragment and displayTabFragment do the stacking.
 * makeCall runs the local-plan check, and the caller's OnStartMakeCall places the call once the
 * check lets it.
 */
package org.linphone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import app.messages.MessageSyncService;

import java.util.ArrayList;

import numero.base.BaseActivity;
import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumber;
import numero.velnovan.numbers.my_numbers.active.MyNumbersList;

import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneCoreListener;
import org.linphone.core.LinphoneProxyConfig;
import org.linphone.plan_check.LocalPlanCheck;

/**
 * The calls host: shows the dialer, the call history, the messages, the contacts and their details
 * in one container under a tab bar (history, contacts, dialer, chat), and opens the call screen for
 * the calls its screens place. The launching intent's "GoToHistory" opens the history, its action
 * "go_to_chat" or "tm" (a text message's notification) the messages.
 */
public class LinphoneActivity extends LinphoneGenericActivity implements LinphoneCoreListener {
    /** Runs the call once the checks before it have passed. */
    public interface OnStartMakeCall {
        void onStartMakeCall();
    }

    /**
     * Cleared in onDestroy only while it still points to the same activity, so an older instance
     * ending cannot clear a newer one.
     */
    private static LinphoneActivity instance;
    /** The tab bar's tabs and the screens they show. */
    private static final int[] TABS = {R.id.history, R.id.contacts, R.id.dialer, R.id.chat};
    /**
     * Must stay in the same order as TABS: entry i of one pairs with entry i of the other in both
     * onCreate and selectMenu.
     */
    private static final FragmentsAvailable[] MENUS = {FragmentsAvailable.HISTORY_LIST, FragmentsAvailable.CONTACTS_LIST,
            FragmentsAvailable.DIALER, FragmentsAvailable.CHAT_LIST};
    /**
     * Set by selectMenu and displayFragment to the screen most recently shown.
     */
    public FragmentsAvailable currentFragment;
    /** An address another screen asked to call; the dialer shows it once. */
    public String mAddressWaitingToBeCalled;
    /** The notifications button of a header; this host has none, so it stays null. */
    public static View notificbtn;
    /** The user's numbers as the dialer last fetched them. */
    public static MyNumbersList myNumbersResponse;
    /**
     * Set by the dialer through updateDialerFragment.
     */
    public DialerFragment dialerFragment;

    /**
     * Throws instead of returning null, so code that may run without this activity checks
     * isInstanciated first.
     */
    public static LinphoneActivity instance() {
        if (instance == null) {
            throw new RuntimeException("LinphoneActivity not instantiated yet");
        }
        return instance;
    }

    public static boolean isInstanciated() {
        return instance != null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.main);
        // Each listener captures its own menu entry. Tab clicks pass null extras, so those screens
        // get no arguments.
        for (int i = 0; i < TABS.length; i++) {
            FragmentsAvailable menu = MENUS[i];
            findViewById(R.id.menu).findViewById(TABS[i]).setOnClickListener(v -> changeCurrentFragment(menu, null));
        }
        // Only on a fresh start: after recreation the fragment manager restores the screen it was
        // showing.
        if (savedInstanceState == null) {
            // GoToHistory takes precedence over the chat actions, and any other intent opens the
            // dialer. The launching extras become the chosen screen's arguments.
            changeCurrentFragment(getIntent().hasExtra("GoToHistory") ? FragmentsAvailable.HISTORY_LIST
                    : "go_to_chat".equals(getIntent().getStringExtra("action")) || "tm".equals(getIntent().getStringExtra("action"))
                    ? FragmentsAvailable.CHAT_LIST : FragmentsAvailable.DIALER, getIntent().getExtras());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is added only while in the foreground, so a call placed while paused does
        // not open the call screen from here.
        LinphoneCore lc = LinphoneManager.getLcIfManagerNotDestroyedOrNull();
        if (lc != null) {
            lc.addListener(this);
        }
    }

    @Override
    public void onPause() {
        // Removed before super.onPause, mirroring the order in onResume.
        LinphoneCore lc = LinphoneManager.getLcIfManagerNotDestroyedOrNull();
        if (lc != null) {
            lc.removeListener(this);
        }
        super.onPause();
    }

    @Override
    public void registrationState(LinphoneCore lc, LinphoneProxyConfig cfg, LinphoneCore.RegistrationState state, String message) {
    }

    /** A call placed from one of its screens opens the call screen. */
    @Override
    public void callState(LinphoneCore lc, LinphoneCall call, LinphoneCall.State state, String message) {
        // Reacts only to OutgoingInit; incoming calls and later states open nothing here.
        if (state == LinphoneCall.State.OutgoingInit) {
            startActivity(new Intent(this, CallActivity.class));
        }
    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Starts the call through listener, which the screen that asked for it places, once the
     * local-plan check has let it go ahead: a number of the user's with a local plan or eSIM in the
     * called country is offered first. (No request in the build gives the user's local countries, so
     * the check gets none, and never offers to buy a number there.)
     */
    public static void makeCall(Context context, String numberOrAddress, OnStartMakeCall listener) {
        // A null, empty or blank number places no call and never reaches the listener.
        if (numberOrAddress == null || numberOrAddress.trim().isEmpty()) {
            return;
        }
        // Uses the numbers as last fetched; when nothing has been fetched, the check runs on an
        // empty list.
        ArrayList<MyNumber> numbers = myNumbersResponse == null || myNumbersResponse.myNumbers == null
                ? new ArrayList<>() : myNumbersResponse.myNumbers;
        // The check needs a BaseActivity. When the context is not one, the host activity is used,
        // and instance() throws if it does not exist.
        LocalPlanCheck planCheck = new LocalPlanCheck((BaseActivity) (context instanceof BaseActivity ? context : instance()),
                numberOrAddress, new ArrayList<>(), numbers);
        // Both outcomes end in listener.onStartMakeCall: either directly, or after the user
        // switches number.
        planCheck.setOnStartCallListener(new StartCallForwarder(listener));
        planCheck.setOnChangeNumberListener(new LocalPlanCheckListener(listener, numbers, planCheck));
        // Starts the check, so both listeners must already be set before this call.
        planCheck.hasNumberWithLocalPlan();
    }

    /** The check found nothing to offer, or the user went on with the selected number. */
    public static void onProcessedStartCall(OnStartMakeCall listener) {
        listener.onStartMakeCall();
    }

    /** The call goes out from the number the user switched to. */
    public static void onNumberChanged(OnStartMakeCall listener) {
        listener.onStartMakeCall();
    }

    /** The user picked a number with a local plan: it becomes the one calls go out from, then the call goes. */
    public static void changeNumber(OnStartMakeCall listener, ArrayList numbers, LocalPlanCheck planCheck, MyNumber myNumber) {
        // The check switches the number first and then starts the call through a fresh forwarder
        // to the same listener.
        planCheck.changeNumber(myNumber, new StartCallForwarder(listener));
    }

    /** Lists the contacts so that the number is added to the one picked. */
    public void displayContactsForEdition(String sipAddress) {
        Bundle extras = new Bundle();
        extras.putBoolean("EditOnClick", true);
        extras.putString("SipAddress", sipAddress);
        changeCurrentFragment(FragmentsAvailable.CONTACTS_LIST, extras);
    }

    /** Opens the editor of a new contact with the name and number. */
    public void addContact(String displayName, String sipAddress) {
        Bundle extras = new Bundle();
        extras.putString("NewSipAdress", sipAddress);
        extras.putString("NewDisplayName", displayName);
        changeCurrentFragment(FragmentsAvailable.CONTACT_EDITOR, extras);
    }

    public void changeCurrentFragment(FragmentsAvailable newFragment, Bundle extras) {
        Fragment fragment;
        // Any screen not listed, DIALER included, gets a new DialerFragment.
        switch (newFragment) {
            case HISTORY_LIST:
                fragment = new HistoryListFragment();
                break;
            case HISTORY_DETAIL:
                fragment = new HistoryDetailFragment();
                break;
            case CHAT_LIST:
                // Asks the server for the messages that could not reach this device.
                new MessageSyncService(this);
                fragment = new ChatListFragment();
                break;
            case CHAT:
                fragment = new ChatFragment();
                break;
            case CONTACTS_LIST:
                fragment = new ContactsListFragment();
                break;
            case CONTACT_DETAIL:
                fragment = new ContactDetailsFragment();
                break;
            case CONTACT_EDITOR:
                fragment = new ContactEditorFragment();
                break;
            default:
                fragment = new DialerFragment();
                break;
        }
        // extras may be null, as it is for tab clicks, and then the screen has no arguments.
        fragment.setArguments(extras);
        // Detail screens are marked 0 and the tab screens 1, for FragmentTransactionTask to choose
        // between displayFragment-style stacking and replacing the tab.
        boolean isDetail = newFragment == FragmentsAvailable.HISTORY_DETAIL || newFragment == FragmentsAvailable.CHAT
                || newFragment == FragmentsAvailable.CONTACT_DETAIL || newFragment == FragmentsAvailable.CONTACT_EDITOR;
        // run is called directly, so the transaction happens now on the caller's thread rather
        // than being posted.
        new FragmentTransactionTask(this, newFragment, fragment, isDetail ? 0 : 1).run();
    }

    /** Marks the tab of the screen shown. */
    public void selectMenu(FragmentsAvailable menu) {
        // When menu is not one of MENUS, as with a detail screen, no tab ends up selected.
        currentFragment = menu;
        for (int i = 0; i < TABS.length; i++) {
            // looked up in the bar: a screen's toolbar has a "history" button of its own
            findViewById(R.id.menu).findViewById(TABS[i]).setSelected(MENUS[i] == menu);
        }
    }

    public void updateDialerFragment(DialerFragment fragment) {
        dialerFragment = fragment;
    }

    /** The call screen runs full screen; the other screens show the status bar again. */
    public void showStatusBar() {
        // Only clears the fullscreen flag; nothing in this class sets it.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void hideTabBar(boolean hide) {
        // GONE, unlike INVISIBLE, also frees the bar's space in the layout.
        findViewById(R.id.menu).setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /** The call screen opens the dialer with "Transfer" to pick the number a call goes on to. */
    public boolean isCallTransfer() {
        // Read from the intent that started this activity, so the answer stays the same for as
        // long as that intent is kept.
        return getIntent().getBooleanExtra("Transfer", false);
    }

    /** Back to the call screen while a call is still running. */
    public void resetClassicMenuLayoutAndGoBackToCallIfStillRunning() {
        LinphoneCore lc = LinphoneManager.getLcIfManagerNotDestroyedOrNull();
        // Any call the core still holds, not only an active one, leads back to the call screen.
        if (lc != null && lc.getCallsNb() > 0) {
            startActivity(new Intent(this, CallActivity.class));
        }
    }

    /** Shows a detail over the screen it came from, which back returns to. */
    public static void displayFragment(LinphoneActivity activity, FragmentsAvailable newFragment, Fragment fragment) {
        // The screen's name serves as both tag and back-stack name, so back pops this detail and
        // shows the screen it came from.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment, newFragment.toString())
                .addToBackStack(newFragment.toString()).commitAllowingStateLoss();
        // Runs the commit at once, so the fragment is in place before currentFragment changes and
        // the caller continues.
        activity.getSupportFragmentManager().executePendingTransactions();
        // The tab selection is left unchanged, since a detail stays under the tab it was opened
        // from.
        activity.currentFragment = newFragment;
    }

    /** Shows one of the main screens (dialer, history, messages, contacts) in place of the last. */
    public static void displayTabFragment(LinphoneActivity activity, FragmentsAvailable newFragment, Fragment fragment) {
        // Pops every back-stack entry first, so details opened over the previous tab do not come
        // back on back.
        activity.getSupportFragmentManager().popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment, newFragment.toString())
                .commitAllowingStateLoss();
        activity.getSupportFragmentManager().executePendingTransactions();
        // The tab is marked only after the new screen is in place.
        activity.selectMenu(newFragment);
    }
}
