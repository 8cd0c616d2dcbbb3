package org.linphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.LinphoneCoreFactory;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The device's contacts through the ContentResolver: fetched, told to listeners, found by a call's address. */
@RunWith(RobolectricTestRunner.class)
public class ContactsManagerTest {
    /** The address book: id, name, number. */
    static final String[][] ROWS = {{"1", "Ada", "+44 20 7946 0018"}, {"2", "Bob", "+1 555 0100"}};

    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : ROWS) {
                if (uri.getPath().startsWith("/contacts")) {
                    cursor.addRow(new Object[]{row[0]});
                } else if (args == null || args[0].equals(row[0])) {
                    cursor.addRow(projection.length == 3 ? new Object[]{row[1], null, row[2]} : new Object[]{row[2]});
                }
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void fetchedContactsAreToldAndFoundByTheCallersNumber() throws Exception {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        ContactsManager manager = ContactsManager.getInstance();
        boolean[] told = {false};
        manager.addContactsListener(() -> told[0] = true);
        manager.fetchContactsSync();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(told[0]);
        assertEquals("Ada", manager.findContactFromAddress(LinphoneCoreFactory.instance().createLinphoneAddress("sip:442079460018@sip.example")).getFullName());
        assertNull(manager.findContactFromAddress(LinphoneCoreFactory.instance().createLinphoneAddress("sip:15550199@sip.example")));
        assertEquals("+1 555 0100", ContactsManager.getAddressOrNumberForAndroidContact(
                RuntimeEnvironment.getApplication().getContentResolver(), Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "2")));
    }
}
