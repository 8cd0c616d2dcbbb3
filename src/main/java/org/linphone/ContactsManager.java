/*
 * Keeps one process-wide list of the device's contacts that have a phone number, replaced as a
 * whole by each fetchContactsSync. A fetch runs on the caller's thread, then posts one task per
 * registered listener to the main looper. notifyFetchListener checks registration again at that
 * point, so a screen that unregistered in between is not called. Lookups by number read from that
 * list; lookups by contact URI query the ContentResolver directly.
 */
package org.linphone;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;

import java.util.ArrayList;
import java.util.List;

import numero.velnovan.MyApplication;

import org.linphone.core.LinphoneAddress;

/**
 * The device's contacts, read through the ContentResolver; the listeners are told on the main
 * thread each time a fetch ends.
 */
public class ContactsManager {
    public interface OnFetchContactsListener {
        void onFetchContacts();
    }

    private static ContactsManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnFetchContactsListener> listeners = new ArrayList<>();
    /**
     * Swapped for a new list on each fetch rather than changed, so a list already returned by
     * getContacts stays as it was.
     */
    private List<LinphoneContact> contacts = new ArrayList<>();

    public static synchronized ContactsManager getInstance() {
        if (instance == null) {
            instance = new ContactsManager();
        }
        return instance;
    }

    /**
     * Runs a full fetch on the calling thread.
     */
    public static void onScheduledTask() {
        getInstance().fetchContactsSync();
    }

    /** Tells a listener of a fetch, unless it stopped listening since (a screen that closed). */
    public static void notifyFetchListener(ContactsManager manager, OnFetchContactsListener listener) {
        // The check happens when the posted task runs, not when the fetch ended.
        if (manager.listeners.contains(listener)) {
            listener.onFetchContacts();
        }
    }

    public void addContactsListener(OnFetchContactsListener listener) {
        // The same listener added twice gets two tasks per fetch, and each removeContactsListener
        // drops only one entry.
        listeners.add(listener);
    }

    public void removeContactsListener(OnFetchContactsListener listener) {
        listeners.remove(listener);
    }

    /** Reads every contact that has a phone number, sorted by name, then tells the listeners. */
    public void fetchContactsSync() {
        List<LinphoneContact> fetched = new ArrayList<>();
        ContentResolver resolver = MyApplication.appContext.getContentResolver();
        // Only contacts flagged as having a phone number, in display-name order; an empty result
        // leaves an empty list.
        Cursor cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, new String[]{ContactsContract.Contacts._ID},
                ContactsContract.Contacts.HAS_PHONE_NUMBER + " = 1", null, ContactsContract.Contacts.DISPLAY_NAME + " ASC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                fetched.add(new LinphoneContact(resolver, cursor.getString(0)));
            }
            cursor.close();
        }
        contacts = fetched;
        // Iterates a copy, so listeners added or removed meanwhile don't disturb the loop.
        for (OnFetchContactsListener listener : new ArrayList<>(listeners)) {
            handler.post(new LinphoneTaskRunnable(1, this, listener));
        }
    }

    public List<LinphoneContact> getContacts() {
        return contacts;
    }

    /** The contact one of whose numbers is the address's user name, or null. */
    public LinphoneContact findContactFromAddress(LinphoneAddress address) {
        if (address == null || address.getUserName() == null) {
            return null;
        }
        for (LinphoneContact contact : contacts) {
            for (String number : contact.getNumbers()) {
                // PhoneNumberUtils.compare tolerates formatting differences, and the first
                // matching contact in name order wins.
                if (PhoneNumberUtils.compare(number, address.getUserName())) {
                    return contact;
                }
            }
        }
        return null;
    }

    /** The first phone number of the contact or phone row the URI names, or null. */
    public static String getAddressOrNumberForAndroidContact(ContentResolver resolver, Uri contactUri) {
        // A phone-row URI is read directly; any other URI is taken as a contact whose id is its
        // last path segment.
        boolean isPhoneRow = ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(resolver.getType(contactUri));
        Cursor cursor = isPhoneRow
                ? resolver.query(contactUri, new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null)
                : resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactUri.getLastPathSegment()}, null);
        if (cursor == null) {
            return null;
        }
        // With several numbers, the first row the provider returns is used; with none, the result
        // is null.
        String number = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return number;
    }
}
