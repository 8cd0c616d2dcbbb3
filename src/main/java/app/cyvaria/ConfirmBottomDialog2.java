/*
 * Builds a confirm/cancel bottom sheet. The factory stores the texts in the fragment arguments,
 * and onCreateView reads them back, so the layout can be rebuilt from them. All clicks go through
 * one handler, which compares the clicked view with the three stored buttons, calls the matching
 * listener method and then always dismisses.
 */
package app.cyvaria;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.ui3.BaseBottomSheetDialog;

import org.linphone.R;

/**
 * Bottom sheet asking to confirm or cancel. Each button tells the listener, then closes the
 * sheet; the close icon tells onDismissClicked. The listener is a field, so a re-created sheet has
 * none and only closes.
 */
public class ConfirmBottomDialog2 extends BaseBottomSheetDialog implements View.OnClickListener {
    public ConfirmationListener listener;
    private Button confirmButton, cancelButton;
    private View closeButton;

    public static ConfirmBottomDialog2 newInstance(String title, String message, String confirmText, String cancelText, ConfirmationListener listener) {
        ConfirmBottomDialog2 dialog = new ConfirmBottomDialog2();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("msg", message);
        args.putString("confirm", confirmText);
        args.putString("cancel", cancelText);
        dialog.setArguments(args);
        dialog.listener = listener;
        return dialog;
    }

    /**
     * Same as newInstance; both names return an identical sheet.
     */
    public static ConfirmBottomDialog2 create(String title, String message, String confirmText, String cancelText, ConfirmationListener listener) {
        return newInstance(title, message, confirmText, cancelText, listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_confirm_bottom_2, container, false);
        // requireArguments throws if the sheet was created without one of the factories.
        Bundle args = requireArguments();
        ((TextView) v.findViewById(R.id.title)).setText(args.getString("title"));
        ((TextView) v.findViewById(R.id.msg)).setText(args.getString("msg"));
        confirmButton = v.findViewById(R.id.confirm_btn);
        cancelButton = v.findViewById(R.id.cancel_btn);
        closeButton = v.findViewById(R.id.close_btn);
        confirmButton.setText(args.getString("confirm"));
        cancelButton.setText(args.getString("cancel"));
        // All three views share this as their listener, so onClick must tell them apart by
        // identity.
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View view) {
        // Without a listener the click still falls through to dismiss.
        if (listener != null) {
            if (view == confirmButton) {
                listener.onConfirmClicked();
            } else if (view == cancelButton) {
                listener.onCancelClicked();
            } else if (view == closeButton) {
                listener.onDismissClicked();
            }
        }
        // Runs for every click, whatever the listener does, so the sheet always closes.
        dismiss();
    }

    public void show(FragmentManager fragmentManager) {
        // Uses the runtime class name as the fragment tag, so subclasses get their own tag.
        show(fragmentManager, getClass().getSimpleName());
    }
}
