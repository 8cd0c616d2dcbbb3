/*
 * Shows an update prompt as a bottom sheet with confirm, later and close buttons; only confirm
 * notifies the listener, and every button dismisses the sheet.
 */
package app.numbers.dialogs;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import org.linphone.R;

import app.ui3.BaseBottomSheetDialog;

/**
 * Set listener before a confirm click; CategoryDialogListener implements UpdateConfirmListener and
 * opens the store on confirm.
 */
public class UpdateVersionDialog extends BaseBottomSheetDialog implements View.OnClickListener {

    public Button confirmButton;
    public View closeButton;
    /**
     * May stay null, in which case confirm only dismisses.
     */
    public UpdateConfirmListener listener;
    public Button laterButton;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.update_version_dialoge, container, false);
        TextView text = view.findViewById(R.id.textt);
        confirmButton = view.findViewById(R.id.btn3);
        laterButton = view.findViewById(R.id.btn2);
        closeButton = view.findViewById(R.id.close_btn);
        // All three buttons share this class's onClick, which tells them apart by identity.
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        laterButton.setOnClickListener(this);
        return view;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears the hosting container's background so only the inflated layout is drawn.
        View parent = (View) getView().getParent();
        parent.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {

            String UpdateVersion = getArguments().getString("UpdateVersion");
        }


    }

    @Override
    public final void onClick(View view) {
        if (view == confirmButton) {
            // The listener runs before dismiss, so it acts while the sheet is still attached.
            if (listener != null)
                listener.onUpdateConfirmed();
            dismiss();

        } else if (view == laterButton) {
            dismiss();

        } else if (view == closeButton) {
            dismiss();

        }

    }

    public final void show(FragmentManager fragmentManager) {
        // Tagged with the class simple name.
        super.show(fragmentManager, this.getClass().getSimpleName());
    }

}
