/*
 * Robolectric tests of ContactsManager and the screens that use it, run against AddressBook, a
 * ContentProvider registered under the contacts authority that serves the static NAMES and NUMBERS
 * maps. Its query answers phone lookups by comparing numbers with PhoneNumberUtils.compare, and
 * answers other queries with contact ids or, for data URIs, rows of numbers. Its insert first
 * creates a raw contact, then adds name and phone rows to it. setUp seeds contact 1, Ada, with one
 * number; the tests cover fetching and lookup by SIP address, creating Bob and adding a second
 * number, incoming pushes that name the caller, and a blocked number's text being dropped.
 */
package org.linphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.zensavan.common.utils.NumeroPrefsManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import numero.service.NumeoFirebaseMsgService;
import numero.velnovan.IncomingCallPushNotification;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneCoreFactory;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The device's contacts through the ContentResolver: read, found by a call's number, made, shown from LinphoneActivity's tab bar and called, naming a caller, and blocked by number. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    private ServiceController<LinphoneService> service;
    /** The address book: raw contact id (also the contact id) to name and numbers. */
    static final Map<Long, String> NAMES = new LinkedHashMap<>();
    static final Map<Long, List<String>> NUMBERS = new LinkedHashMap<>();

    public static class AddressBook extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor's columns are whatever the caller projected, so each row must supply
            // values in that count and order.
            MatrixCursor cursor = new MatrixCursor(projection);
            // For a phone lookup the last path segment is the number asked for; each contact with
            // any matching number adds one row holding only its name, so the caller must project a
            // single column. The tests rely on "442079460018" matching Ada's stored "+44 20 7946
            // 0018".
            if (uri.getPath().startsWith("/phone_lookup")) {
                for (long id : NAMES.keySet()) {
                    if (NUMBERS.get(id).stream().anyMatch(n -> PhoneNumberUtils.compare(n, uri.getLastPathSegment()))) {
                        cursor.addRow(new Object[]{NAMES.get(id)});
                    }
                }
                return cursor;
            }
            for (long id : NAMES.keySet()) {
                // When selection args are given, the first is taken as a contact id and only that
                // contact is returned; without args every contact is.
                if (args != null && !args[0].equals(String.valueOf(id))) {
                    continue;
                }
                // URIs outside /data get one row per contact, holding its id; /data URIs get one
                // row per number.
                if (!uri.getPath().startsWith("/data")) {
                    cursor.addRow(new Object[]{id});
                } else {
                    for (String number : NUMBERS.get(id)) {
                        // A three-column projection gets the name, a null middle column and the
                        // number; any other projection gets only the number in its first column.
                        cursor.addRow(projection.length == 3 ? new Object[]{NAMES.get(id), null, number} : new Object[]{number});
                    }
                }
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            if (uri.getPath().startsWith("/raw_contacts")) {
                // With Ada seeded as 1, the first inserted raw contact gets id 2, which is why the
                // test reads NUMBERS.get(2L); ids stay dense only while nothing is removed.
                long id = NAMES.size() + 1;
                NAMES.put(id, null);
                NUMBERS.put(id, new ArrayList<>());
                return ContentUris.withAppendedId(uri, id);
            }
            // A data row must refer to a raw contact inserted before it, or NUMBERS.get returns
            // null for a phone row.
            long raw = values.getAsLong(ContactsContract.Data.RAW_CONTACT_ID);
            String type = values.getAsString(ContactsContract.Data.MIMETYPE);
            if (ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE.equals(type)) {
                NAMES.put(raw, values.getAsString(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME));
            } else if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(type)) {
                NUMBERS.get(raw).add(values.getAsString(ContactsContract.CommonDataKinds.Phone.NUMBER));
            }
            // A data insert returns the URI it was given, not a new row's URI.
            return uri;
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
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private LinphoneCore lc;

    @Before
    public void setUp() throws Exception {
        // The static maps are cleared and reseeded so each test starts with Ada alone.
        NAMES.clear();
        NUMBERS.clear();
        NAMES.put(1L, "Ada");
        NUMBERS.put(1L, new ArrayList<>(List.of("+44 20 7946 0018")));
        // Registering under ContactsContract.AUTHORITY routes the app's contacts queries and
        // inserts to AddressBook.
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        Application app = RuntimeEnvironment.getApplication();
        // Both read and write permissions are granted, so fetching and saving contacts both reach
        // the provider.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        service = SignedInService.start();
        lc = LinphoneManager.getLc();
    }

    @After
    public void tearDown() {
        // the contacts manager outlives the test: it forgets this address book
        NAMES.clear();
        ContactsManager.getInstance().fetchContactsSync();
        service.destroy();
    }

    @Test
    public void fetchedContactsAreFoundByTheCallersNumber() throws Exception {
        ContactsManager manager = ContactsManager.getInstance();
        boolean[] told = {false};
        // The flag shows that the fetch notifies its listeners; idling lets a notification that
        // was posted to the main looper run.
        manager.addContactsListener(() -> told[0] = true);
        manager.fetchContactsSync();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(told[0]);
        assertEquals("Ada", manager.findContactFromAddress(LinphoneCoreFactory.instance().createLinphoneAddress("sip:442079460018@sip.example")).getFullName());
        // A number no contact holds gives null rather than a contact.
        assertNull(manager.findContactFromAddress(LinphoneCoreFactory.instance().createLinphoneAddress("sip:15550199@sip.example")));
        // Contact URI 1 resolves through the /data rows to Ada's number exactly as stored, spaces
        // included.
        assertEquals("+44 20 7946 0018", ContactsManager.getAddressOrNumberForAndroidContact(
                RuntimeEnvironment.getApplication().getContentResolver(), Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "1")));
    }

    @Test
    public void aNumberMadeAContactIsListedShownAndCalled() {
        LinphoneActivity activity = Robolectric.buildActivity(LinphoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LinphoneActivity.class).putExtra("action", "dial_page")).setup().get();
        activity.addContact("", "+15550123");
        ContactEditorFragment editor = (ContactEditorFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertEquals("+15550123", editor.number.getText().toString());
        editor.name.setText("Bob");
        editor.ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Saving the editor inserted raw contact 2 with Bob's number.
        assertEquals(List.of("+15550123"), NUMBERS.get(2L));

        // This opens the contacts list with a number to add; clicking Bob's row and then OK
        // appends the number to Bob's existing ones.
        activity.displayContactsForEdition("+15550777");
        shadowOf(Looper.getMainLooper()).idle();
        ContactsListFragment list = (ContactsListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // Bob is at index 1 because Ada stays at index 0.
        assertEquals("Bob", ((TextView) list.contactsList.getChildAt(1).findViewById(R.id.name)).getText().toString());
        list.contactsList.getChildAt(1).performClick();
        ((ContactEditorFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)).ok.performClick();
        assertEquals(List.of("+15550123", "+15550777"), NUMBERS.get(2L));

        // the tab bar's contacts, then Bob's row
        activity.findViewById(R.id.menu).findViewById(R.id.contacts).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list = (ContactsListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        list.contactsList.getChildAt(1).performClick();
        ContactDetailsFragment contact = (ContactDetailsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertEquals("Bob", contact.contactName.getText().toString());
        assertEquals(2, contact.numbers.getChildCount());
        // The second number row's dial button must call +15550777.
        contact.numbers.getChildAt(1).findViewById(R.id.dial).performClick();
        assertEquals("+15550777", lc.getCurrentCall().getRemoteAddress().getUserName());
    }

    @Test
    public void aContactsCallPushedAndAcceptedKeepsItsNameOnTheCallScreen() {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), IncomingCallPushNotification.class)
                .putExtra("ci", "call-7").putExtra("cl", "442079460018");
        IncomingCallPushNotification incoming = Robolectric.buildActivity(IncomingCallPushNotification.class, push).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ada", incoming.contactNameView.getText().toString());

        // RECORD_AUDIO is granted before the accept click, which is then expected to place a call
        // in the core.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        incoming.acceptButton.performClick();
        assertEquals("442079460018", lc.getCurrentCall().getRemoteAddress().getUserName());
        Intent callScreen = shadowOf(incoming).getNextStartedActivity();
        // The call screen is built from the intent the push screen started and must show the same
        // name.
        CallActivity call = Robolectric.buildActivity(CallActivity.class, callScreen).setup().get();
        assertEquals("Ada", call.contactName.getText().toString());
    }

    @Test
    public void aCallerWhoseNameHasAPercentSignIsShownByName() {
        // Ada is renamed before the push so that the lookup returns a name with a percent sign,
        // which must be shown exactly as stored.
        NAMES.put(1L, "Ada (100%)");
        Intent push = new Intent(RuntimeEnvironment.getApplication(), IncomingCallPushNotification.class)
                .putExtra("ci", "call-8").putExtra("cl", "442079460018");
        IncomingCallPushNotification incoming = Robolectric.buildActivity(IncomingCallPushNotification.class, push).setup().get();
        assertEquals("Ada (100%)", incoming.contactNumberView.getText().toString());
    }

    @Test
    public void aTextFromABlockedNumberSavedAsAContactPostsNothing() {
        // The number is blocked without its plus sign while the contact stores it formatted; no
        // notification at all may be posted for the text.
        NumeroPrefsManager.getInstance().addNumberToBlockList("442079460018");
        NumeoFirebaseMsgService push = Robolectric.buildService(NumeoFirebaseMsgService.class).create().get();
        push.onMessageReceived(new RemoteMessage.Builder("numero@fcm").setData(Map.of("key", "tm",
                "caller-login", "442079460018", "message", "Hello")).build());

        assertEquals(0, shadowOf((NotificationManager) push.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }
}
