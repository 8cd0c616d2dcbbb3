/*
 * Shows a dialog with no title bar and full screen width that asks whether to change to a bundle
 * number for a country, then reports the user's choice. onCreate reads the country from the
 * "bundleCountry" argument. onCreateView inflates the layout, wires both buttons to this class and
 * fills the message with that country. onStart sets the window size and clears its background.
 * onClick tells the optional listener which button was pressed, then dismisses the dialog.
 */
package bundle;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.ui3.PlaceholderDialogFragment;

import org.linphone.R;

public class BundleChangeDialog extends PlaceholderDialogFragment implements View.OnClickListener {
    public BundleDialogListener listener;
    public TextView messageView;
    public TextView changeButton;
    public TextView continueButton;
    public String country;

    @Override
    public final void onClick(View v) {
        // Buttons are matched by identity against the views stored in onCreateView, so any other
        // view matches neither branch and the dialog stays open.
        if (v == changeButton) {
            if (listener != null) {
                listener.onChangeClicked();
            }
            dismiss();
        } else if (v == continueButton) {
            if (listener != null) {
                listener.onContinueClicked();
            }
            dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            country = getArguments().getString("bundleCountry");
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must run before the dialog's content is set, which is why it is called
        // right after the dialog is created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_change_tobundle_number, container, false);

        messageView = view.findViewById(R.id.msg);
        changeButton = view.findViewById(R.id.change_btn);
        continueButton = view.findViewById(R.id.continue_btn);

        changeButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);

        messageView.setText(getString(R.string.change_to_bundle_msg, country));

        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // MATCH_PARENT width and WRAP_CONTENT height make the dialog span the screen while
            // fitting its content vertically. The transparent background lets the inflated
            // layout's own shape show through.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }
}
