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
 * A bottom sheet that asks to confirm or cancel, with the title, message and button texts it was
 * made with; both buttons tell the listener, then close it. Provisional: the part "shared base and
 * home" writes it.
 */
public class ConfirmBottomDialog2 extends BaseBottomSheetDialog implements View.OnClickListener {
    public ConfirmationListener listener;
    public Button confirmButton;
    public Button cancelButton;

    public static ConfirmBottomDialog2 newInstance(String title, String message, String confirm, String cancel, ConfirmationListener listener) {
        ConfirmBottomDialog2 dialog = new ConfirmBottomDialog2();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("msg", message);
        args.putString("confirm", confirm);
        args.putString("cancel", cancel);
        dialog.setArguments(args);
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm, container, false);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(requireArguments().getString("title"));
        ((TextView) view.findViewById(R.id.tvMessage)).setText(requireArguments().getString("msg"));
        confirmButton = view.findViewById(R.id.bnConfirmDialog);
        cancelButton = view.findViewById(R.id.bnCancelDialog);
        confirmButton.setText(requireArguments().getString("confirm"));
        cancelButton.setText(requireArguments().getString("cancel"));
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            if (view == confirmButton) {
                listener.onConfirmClicked();
            } else {
                listener.onCancelClicked();
            }
        }
        dismiss();
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }
}
