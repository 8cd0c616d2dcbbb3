/*
 * Builds the confirmation dialog from the arguments that ConfirmMobileDialog.newInstance prepares
 * for a number and message. The dialog's action listener is whatever the listener field holds at
 * that moment, so the field must be set before the dialog's buttons are used.
 */
package numero.assistant.callbacks;

import androidx.fragment.app.FragmentManager;

import numero.assistant.auth.ConfirmMobileDialog;

/**
 * The number confirmation dialog of {@link ConfirmMobileDialog}, answering to the listener set in
 * its field.
 */
public class ConfirmDialogFragment extends ConfirmMobileDialog {
    public ConfirmDialogListener listener;

    public static ConfirmDialogFragment newInstance(String number, String message) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        fragment.setArguments(ConfirmMobileDialog.newInstance(number, message).getArguments());
        return fragment;
    }

    @Override
    public OnActionClickListener getOnActionClickListener() {
        return listener;
    }

    public void show(FragmentManager manager) {
        show(manager, "ConfirmDialogFragment");
    }
}
