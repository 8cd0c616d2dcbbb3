/*
 * Keeps a HistoryDetailFragment so that a call to another number goes out under the name the
 * details currently show. startCall reads contactName at call time, so the fragment's view must
 * still exist when the call is placed.
 */
package org.linphone;

/**
 * A call started from a call's details to a number it names (LauncherCallbackAdapter kind 1):
 * placed once LinphoneActivity.makeCall lets it go ahead, under the details' contact name. The
 * details' own call button calls back through HistoryDetailFragment.callNumber.
 */
public final class HistoryDetailNumberCallStarter {
    public final HistoryDetailFragment fragment;

    public HistoryDetailNumberCallStarter(HistoryDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static void startCall(HistoryDetailNumberCallStarter listener, String number) {
        LinphoneManager.getInstance().newOutgoingCall(number, listener.fragment.contactName.getText().toString());
    }
}
