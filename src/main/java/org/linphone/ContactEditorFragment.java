/*
 * Collects a name, a number, an optional organization and a photo, and writes them to the Contacts
 * provider in one batch. Without an id it makes a new raw contact; with one it appends rows to
 * that contact's first raw contact. Saving needs WRITE_CONTACTS: when it is missing, the ok button
 * asks for both contacts permissions and onPermissionsResult saves once they are given. The photo
 * pick and the permission request return through ContactEditorResultListener instances held by the
 * two launchers. A successful save refetches the contacts and pops the screen.
 */
package org.linphone;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

import org.linphone.mediastream.Log;

/**
 * Makes a contact, or adds a number to one (arguments "Contact", its id; "NewSipAdress", the
 * number; "NewDisplayName"), in the device's address book.
 */
public class ContactEditorFragment extends Fragment {
    public EditText name, organization, number;
    public ImageView contactPicture;
    public View addOrganization, ok;
    public Uri photoUri;
    private String contactId;
    /**
     * Registered while the fragment is constructed, as AndroidX requires registration before the
     * fragment is created.
     */
    private final ActivityResultLauncher<String[]> permissionsLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), new ContactEditorResultListener(this, 0));
    private final ActivityResultLauncher<Intent> pickLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ContactEditorResultListener(this, 1));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contact_edit, container, false);
        name = view.findViewById(R.id.contactName);
        organization = view.findViewById(R.id.contactOrganization);
        number = view.findViewById(R.id.contactNumber);
        contactPicture = view.findViewById(R.id.contact_picture);
        addOrganization = view.findViewById(R.id.addOrganization);
        ok = view.findViewById(R.id.ok);
        // Opened with no arguments, an empty bundle makes every lookup below return null.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        contactId = args.getString("Contact");
        if (contactId != null) {
            name.setText(new LinphoneContact(requireContext().getContentResolver(), contactId).getFullName());
            // An existing contact's name comes from the address book and can't be changed here.
            name.setEnabled(false);
        } else {
            name.setText(args.getString("NewDisplayName"));
        }
        // The number to add, under the key spelled as callers pass it; null leaves the field
        // empty.
        number.setText(args.getString("NewSipAdress"));
        addOrganization.setOnClickListener(new ContactEditorClickListener(this, 0));
        contactPicture.setOnClickListener(new ContactEditorClickListener(this, 1));
        ok.setOnClickListener(v -> {
            // With write permission already given, saving happens at once; otherwise it waits for
            // the permission result.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                save();
            } else {
                permissionsLauncher.launch(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS});
            }
        });
        return view;
    }

    public static void onOrganizationClick(ContactEditorFragment fragment, View view) {
        fragment.organization.setVisibility(View.VISIBLE);
        // view is the tapped link, hidden once the organization field shows; save only writes an
        // organization while that field is visible.
        view.setVisibility(View.GONE);
    }

    public static void onPictureClick(ContactEditorFragment fragment, View view) {
        fragment.pickLauncher.launch(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
    }

    public static void onPickResult(ContactEditorFragment fragment, ActivityResult result) {
        // A cancelled pick, or one without data, keeps the previous photo.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            fragment.photoUri = result.getData().getData();
            fragment.contactPicture.setImageURI(fragment.photoUri);
        }
    }

    /** Saves once both contacts permissions are given. */
    public static void onPermissionsResult(ContactEditorFragment fragment, Map result) {
        // Saves only when no permission in the map was refused.
        if (!result.containsValue(Boolean.FALSE)) {
            fragment.save();
        }
    }

    /** Writes the contact; a new one needs a name or a number. */
    private void save() {
        String displayName = name.getText().toString().trim();
        String phone = number.getText().toString().trim();
        // A new contact with neither a name nor a number is not written; an existing one always
        // goes ahead.
        if (contactId == null && displayName.isEmpty() && phone.isEmpty()) {
            return;
        }
        ContentResolver resolver = requireContext().getContentResolver();
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // Null both for a new contact and for an id with no raw contact; in either case a new raw
        // contact is inserted below.
        String rawId = contactId == null ? null : rawContactId(resolver, contactId);
        if (rawId == null) {
            // Null account type and name make a raw contact tied to no sync account. It is
            // operation 0 of the batch, which the data rows point back to.
            ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());
            ops.add(data(null).withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, displayName).build());
        }
        if (!phone.isEmpty()) {
            // For example, a new contact with a name and a number gives three operations: the raw
            // contact, the name row and this phone row, with both rows linked to operation 0.
            ops.add(data(rawId).withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phone)
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE).build());
        }
        if (organization.getVisibility() == View.VISIBLE && organization.getText().length() > 0) {
            ops.add(data(rawId).withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Organization.COMPANY, organization.getText().toString()).build());
        }
        try {
            if (photoUri != null) {
                // The whole picture is read into memory and stored as the photo row's bytes; the
                // stream is closed even when reading fails.
                try (InputStream in = resolver.openInputStream(photoUri)) {
                    ops.add(data(rawId).withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, in.readAllBytes()).build());
                }
            }
            resolver.applyBatch(ContactsContract.AUTHORITY, ops);
        } catch (Exception e) {
            Log.e("Cannot save the contact: " + e);
            return;
        }
        // Refetched before leaving, so the contact lists and their listeners see the new data.
        ContactsManager.getInstance().fetchContactsSync();
        getParentFragmentManager().popBackStack();
    }

    /** A data row of the raw contact rawId, or of the one inserted first in this batch. */
    private static ContentProviderOperation.Builder data(String rawId) {
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
        // Without rawId the row uses a back reference to result 0, the raw contact inserted first,
        // so it only fits batches that begin with that insert.
        return rawId == null ? builder.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                : builder.withValue(ContactsContract.Data.RAW_CONTACT_ID, rawId);
    }

    private static String rawContactId(ContentResolver resolver, String contactId) {
        // When a contact has several raw contacts, only the first one returned is used.
        Cursor cursor = resolver.query(ContactsContract.RawContacts.CONTENT_URI, new String[]{ContactsContract.RawContacts._ID},
                ContactsContract.RawContacts.CONTACT_ID + " = ?", new String[]{contactId}, null);
        // A failed query is treated like a contact without raw contacts, so save inserts a new
        // one.
        if (cursor == null) {
            return null;
        }
        String id = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return id;
    }
}
