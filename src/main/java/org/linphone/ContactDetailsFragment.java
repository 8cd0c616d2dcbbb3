/*
 * Builds a LinphoneContact from the "Contact" id argument and draws it through updateView.
 * updateView rereads the address book before filling in the name, photo and one row per number.
 * The edit button opens the editor on the same id. Each number's dial button goes through
 * LinphoneActivity.makeCall with a LocalPlanCheckListener wrapped around a
 * ContactNumberCallStarter.
 */
package org.linphone;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/** One contact (argument "Contact", its id): its name, photo and numbers, each with a call button. */
public class ContactDetailsFragment extends Fragment {
    public LinphoneContact contact;
    public TextView contactName;
    public ImageView contactPicture;
    public LinearLayout numbers;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contact, container, false);
        // ContactsListFragment passes the contact's androidId under this key.
        contact = new LinphoneContact(requireContext().getContentResolver(), getArguments().getString("Contact"));
        contactName = view.findViewById(R.id.contact_name);
        contactPicture = view.findViewById(R.id.contact_picture);
        numbers = view.findViewById(R.id.numbers);
        view.findViewById(R.id.editContact).setOnClickListener(v -> {
            Bundle extras = new Bundle();
            // Given an id, the editor shows this contact's name and locks it.
            extras.putString("Contact", contact.androidId);
            LinphoneActivity.instance().changeCurrentFragment(FragmentsAvailable.CONTACT_EDITOR, extras);
        });
        updateView(this, view);
        return view;
    }

    /** Shows the contact as the address book has it now. */
    public static void updateView(ContactDetailsFragment fragment, View view) {
        // Refreshed before reading, so edits made since the fragment was built show up.
        LinphoneContact.refreshContact(fragment.contact);
        fragment.contactName.setText(fragment.contact.getFullName());
        fragment.contactPicture.setImageURI(fragment.contact.getPhotoUri());
        // Rows are rebuilt from scratch, one per number.
        fragment.numbers.removeAllViews();
        for (String number : fragment.contact.getNumbers()) {
            View row = fragment.getLayoutInflater().inflate(R.layout.contact_number_cell, fragment.numbers, false);
            ((TextView) row.findViewById(R.id.numberOrAddress)).setText(number);
            // The number is captured per row, and the same number goes both to makeCall and to the
            // check listener.
            row.findViewById(R.id.dial).setOnClickListener(v -> LinphoneActivity.makeCall(fragment.getActivity(), number,
                    new LocalPlanCheckListener(new ContactNumberCallStarter(fragment), fragment.getActivity(), number)));
            fragment.numbers.addView(row);
        }
    }
}
