package org.linphone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.messages.MessageSyncService;

import numero.base.BaseActivity;

/**
 * The calls host: shows the dialer, the call history, the messages and their details in one
 * container, and starts the calls its screens ask for. The launching intent's "GoToHistory" opens
 * the history, its action "go_to_chat" the messages.
 */
public class LinphoneActivity extends BaseActivity {
    /** Runs the call once the checks before it have passed. */
    public interface OnStartMakeCall {
        void onStartMakeCall();
    }

    private static LinphoneActivity instance;
    public FragmentsAvailable currentFragment;
    /** An address another screen asked to call; the dialer shows it once. */
    public String mAddressWaitingToBeCalled;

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
        if (savedInstanceState == null) {
            changeCurrentFragment(getIntent().hasExtra("GoToHistory") ? FragmentsAvailable.HISTORY_LIST
                    : "go_to_chat".equals(getIntent().getStringExtra("action")) ? FragmentsAvailable.CHAT_LIST : FragmentsAvailable.DIALER, getIntent().getExtras());
        }
    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /** Starts the call through listener; the screen that asked for it places it there. */
    public static void makeCall(Context context, String numberOrAddress, OnStartMakeCall listener) {
        if (numberOrAddress == null || numberOrAddress.trim().isEmpty()) {
            return;
        }
        listener.onStartMakeCall();
    }

    /** Places the call and opens the call screen over this one. */
    public void startCall(String numberOrAddress, String displayName) {
        LinphoneManager.getInstance().newOutgoingCall(numberOrAddress, displayName);
        startActivity(new Intent(this, CallActivity.class));
    }

    public void changeCurrentFragment(FragmentsAvailable newFragment, Bundle extras) {
        Fragment fragment;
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
            default:
                // The dialer comes in with DialerFragment.
                return;
        }
        fragment.setArguments(extras);
        displayFragment(this, newFragment, fragment);
    }

    /** Shows the fragment; going to a detail keeps the list to come back to. */
    public static void displayFragment(LinphoneActivity activity, FragmentsAvailable newFragment, Fragment fragment) {
        androidx.fragment.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragmentContainer, fragment, newFragment.toString());
        if (newFragment == FragmentsAvailable.HISTORY_DETAIL || newFragment == FragmentsAvailable.CHAT) {
            transaction.addToBackStack(newFragment.toString());
        }
        transaction.commitAllowingStateLoss();
        activity.getSupportFragmentManager().executePendingTransactions();
        activity.currentFragment = newFragment;
    }
}
