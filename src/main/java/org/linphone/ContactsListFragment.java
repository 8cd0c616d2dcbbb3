/*
 * Lists the contacts kept by ContactsManager, redrawn in onFetchContacts each time a fetch ends
 * while the screen is in front. onResume registers the listener, then either fetches at once or
 * asks for READ_CONTACTS, whose answer comes back through onPermissionResult; onPause unregisters
 * it. The arguments decide where a row leads: to the contact's details, or with "EditOnClick" to
 * the editor with the "SipAddress" number to add.
 */
package org.linphone;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * The device's contacts. A row opens the contact, or, when a number is being added to a contact
 * (arguments "EditOnClick" and "SipAddress"), the editor of that contact with the number.
 */
public class ContactsListFragment extends Fragment implements ContactsManager.OnFetchContactsListener {
    public LinearLayout contactsList;
    public View newContact, noContact;
    /**
     * Registered while the fragment is constructed, as AndroidX requires; the answer comes back
     * through a FragmentResultListener.
     */
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), new FragmentResultListener(this, 0));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contacts_list, container, false);
        contactsList = view.findViewById(R.id.contactsList);
        newContact = view.findViewById(R.id.newContact);
        noContact = view.findViewById(R.id.noContact);
        // A new contact gets an empty name and the number from the arguments, which is null when
        // none was given.
        newContact.setOnClickListener(v -> LinphoneActivity.instance().addContact("", sipAddress()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered before fetching, so the fetch started here also redraws this screen.
        ContactsManager.getInstance().addContactsListener(this);
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            ContactsManager.getInstance().fetchContactsSync();
        } else {
            // Without permission nothing is fetched now; the list fills once permission is
            // granted.
            permissionLauncher.launch(Manifest.permission.READ_CONTACTS);
        }
    }

    @Override
    public void onPause() {
        ContactsManager.getInstance().removeContactsListener(this);
        super.onPause();
    }

    public static void onPermissionResult(ContactsListFragment fragment, Boolean granted) {
        // A refusal leaves the list as it was, with no fetch.
        if (granted) {
            ContactsManager.getInstance().fetchContactsSync();
        }
    }

    private String sipAddress() {
        return getArguments() == null ? null : getArguments().getString("SipAddress");
    }

    @Override
    public void onFetchContacts() {
        contactsList.removeAllViews();
        // Read once per redraw and captured by every row's click handler.
        boolean editOnClick = getArguments() != null && getArguments().getBoolean("EditOnClick");
        for (LinphoneContact contact : ContactsManager.getInstance().getContacts()) {
            View row = getLayoutInflater().inflate(R.layout.contact_cell, contactsList, false);
            ((TextView) row.findViewById(R.id.name)).setText(contact.getFullName());
            row.setOnClickListener(v -> {
                Bundle extras = new Bundle();
                extras.putString("Contact", contact.androidId);
                if (editOnClick) {
                    // The number goes under "NewSipAdress", the key the editor reads, along with
                    // the chosen contact's id, so the editor adds the number to that contact.
                    extras.putString("NewSipAdress", sipAddress());
                }
                LinphoneActivity.instance().changeCurrentFragment(editOnClick ? FragmentsAvailable.CONTACT_EDITOR : FragmentsAvailable.CONTACT_DETAIL, extras);
            });
            contactsList.addView(row);
        }
        // An empty list, for example when no contact has a phone number, shows the "no contact"
        // view.
        noContact.setVisibility(contactsList.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
