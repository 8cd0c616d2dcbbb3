/*
 * Mirrors one device contact, identified by its contacts-provider id. The constructor and
 * refreshContact both reread the contact's phone rows, taking the name and photo from them and
 * collecting every number. The ContentResolver is kept so the contact can be queried again at any
 * time.
 */
package org.linphone;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

/** A contact of the device's address book: its name, photo and phone numbers. */
public class LinphoneContact {
    public final String androidId;
    private final ContentResolver resolver;
    private String fullName;
    private Uri photoUri;
    /**
     * getNumbers returns this same list, so holders of it see it cleared and refilled on every
     * refresh.
     */
    private final List<String> numbers = new ArrayList<>();

    public LinphoneContact(ContentResolver resolver, String androidId) {
        this.resolver = resolver;
        this.androidId = androidId;
        createOrUpdateLinphoneFriendFromNativeContact();
    }

    public static void refreshContact(LinphoneContact contact) {
        contact.createOrUpdateLinphoneFriendFromNativeContact();
    }

    /** Reads the name, photo and numbers again from the device's contact. */
    public void createOrUpdateLinphoneFriendFromNativeContact() {
        // Cleared first so that a refresh does not repeat numbers. If the query returns no cursor,
        // the list stays empty while the name and photo keep their previous values.
        numbers.clear();
        Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.PHOTO_URI,
                        ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{androidId}, null);
        if (cursor == null) {
            return;
        }
        // Every phone row repeats the contact's name and photo, so the last row's values win. A
        // contact with no phone rows leaves the name null on the first read.
        while (cursor.moveToNext()) {
            fullName = cursor.getString(0);
            photoUri = cursor.getString(1) != null ? Uri.parse(cursor.getString(1)) : null;
            // A number saved twice on the contact appears twice.
            numbers.add(cursor.getString(2));
        }
        cursor.close();
    }

    public String getFullName() {
        return fullName;
    }

    public Uri getPhotoUri() {
        return photoUri;
    }

    public List<String> getNumbers() {
        return numbers;
    }
}
