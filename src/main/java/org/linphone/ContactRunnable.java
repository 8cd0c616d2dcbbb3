/*
 * Defers one of two LinphoneContact operations to whatever thread runs it. The contact and the
 * choice of operation are fixed when the runnable is built.
 */
package org.linphone;

// Runnable working on a LinphoneContact.
// 0: createOrUpdateLinphoneFriendFromNativeContact()
// other: refreshContact(contact)
public final class ContactRunnable implements Runnable {
    public final int index;
    public final LinphoneContact contact;

    public ContactRunnable(LinphoneContact contact, int index) {
        this.index = index;
        this.contact = contact;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0:
                // An instance call, so it throws NullPointerException if contact is null.
                contact.createOrUpdateLinphoneFriendFromNativeContact();
                return;
            default:
                LinphoneContact.refreshContact(contact);
        }
    }
}
