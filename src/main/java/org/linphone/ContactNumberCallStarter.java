/*
 * Holds the contact screen so that one of its numbers can be dialled later under the contact's
 * full name.
 */
package org.linphone;

/**
 * The call of one of a contact's numbers (through LocalPlanCheckListener): placed under the contact's
 * name once the local-plan check has let it go ahead.
 */
public final class ContactNumberCallStarter {
    public final ContactDetailsFragment fragment;

    public ContactNumberCallStarter(ContactDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public static void startCall(ContactNumberCallStarter listener, LinphoneActivity activity, String number) {
        // The label is the contact's full name as read when the call starts.
        LinphoneManager.getInstance().newOutgoingCall(number, listener.fragment.contact.getFullName());
    }
}
