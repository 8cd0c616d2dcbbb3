/*
 * Shows a bottom sheet with two buttons and reports which one was tapped to a listener set by the
 * caller. Either tap dismisses the sheet before calling back, and without a listener the tap only
 * closes it.
 */
package org.linphone;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import app.ui3.BaseBottomSheetDialog;

/** Asks whether the dialled number goes into a new contact or into an existing one. */
public class AddContactBottomDialog extends BaseBottomSheetDialog implements View.OnClickListener {
    public interface OnContactClickListener {
        void onAddContactClicked();

        void onUpdateClicked();
    }

    /**
     * Held only in this instance, so a copy recreated by the system has no listener and its taps
     * just close the sheet.
     */
    private OnContactClickListener listener;
    private View createButton;
    private View updateButton;

    public static AddContactBottomDialog newInstance() {
        return new AddContactBottomDialog();
    }

    public void setOnActionClickListener(OnContactClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_contact_alert, container, false);
        createButton = view.findViewById(R.id.bnCreateContact);
        updateButton = view.findViewById(R.id.bnUpdateContact);
        createButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Dismissing comes first, so the callback runs while the sheet is already closing and can
        // open another screen or dialog.
        dismiss();
        if (listener == null) return;
        if (v == createButton) {
            listener.onAddContactClicked();
        } else if (v == updateButton) {
            listener.onUpdateClicked();
        }
    }

    public void show(FragmentManager fragmentManager) {
        // The class's simple name is the fragment tag, so every shown instance shares the same
        // tag.
        show(fragmentManager, getClass().getSimpleName());
    }
}
