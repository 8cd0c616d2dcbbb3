/*
 * Names the screens that changeCurrentFragment builds; their toString values also serve as
 * fragment tags.
 */
package org.linphone;

/** The screens LinphoneActivity shows in its fragment container. */
public enum FragmentsAvailable {
    DIALER,
    HISTORY_LIST,
    HISTORY_DETAIL,
    CHAT_LIST,
    CHAT,
    CONTACTS_LIST,
    CONTACT_DETAIL,
    CONTACT_EDITOR
}
