/*
 * Holds the conversation screen so that a call to a given number can be placed later, labelled
 * with the name that screen shows.
 */
package org.linphone;

/**
 * A call started from a conversation to a number it names (LauncherCallbackAdapter kind 0): placed
 * once LinphoneActivity.makeCall lets it go ahead, under the conversation's contact name. The chat's
 * own call button goes through ChatFragmentCallbacks.
 */
public final class ChatNumberCallStarter {
    public final ChatFragment fragment;

    public ChatNumberCallStarter(ChatFragment fragment) {
        this.fragment = fragment;
    }

    public static void startCall(ChatNumberCallStarter listener, String number) {
        // The label is read when the call starts, so a name updated since construction is used.
        LinphoneManager.getInstance().newOutgoingCall(number, listener.fragment.contactName.getText().toString());
    }
}
