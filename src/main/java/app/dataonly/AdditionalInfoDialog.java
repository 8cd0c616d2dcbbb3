/*
 * Shows a bottom sheet with one text message, passed in the fragment arguments under the key
 * "msg", which closes when its close button is tapped. onCreate reads the message. onCreateView
 * inflates the layout, binds the text and the close button, and registers this class as the click
 * listener. onViewCreated clears the container's background, and show attaches the sheet under a
 * fixed tag.
 */
package app.dataonly;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.ui3.BaseBottomSheetDialog;

import java.util.Objects;

import org.linphone.R;

public class AdditionalInfoDialog extends BaseBottomSheetDialog implements View.OnClickListener {

    public View closeButton;
    public TextView messageView;

    public String message;

    @Override
    public final void onClick(View v) {
        // Only the close button dismisses the sheet; clicks from any other view are ignored.
        if (v == closeButton) {
            dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the message is ready when the text view is bound.
        // Without arguments the message stays null and the text view shows nothing.
        if (getArguments() != null) {
            message = getArguments().getString("msg");
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // Title suppression must be requested before the dialog gets its content. requireNonNull
        // throws if the dialog has no window.
        Objects.requireNonNull(window).requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.dialog_additional_info, container, false);
        messageView = mView.findViewById(R.id.text2);
        closeButton = mView.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(this);
        messageView.setText(message);
        return mView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((View) getView().getParent()).setBackgroundColor(Color.TRANSPARENT);
    }

    public final void show(FragmentManager fragmentManager) {
        super.show(fragmentManager, "CustomAlertMessageDialog");
    }
}
