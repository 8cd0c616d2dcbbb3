/*
 * Shows a bottom sheet built from fragment_hide_no_dialog, with a close control and a confirm
 * button. Both buttons only dismiss the sheet, and nothing else happens on confirm. Callers open
 * it through show(FragmentManager), which uses the class's simple name as the fragment tag.
 */
package app.dialogs;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.ui3.BaseBottomSheetDialog;

import org.linphone.R;

public class HideDialogFragment extends BaseBottomSheetDialog implements View.OnClickListener {
    public View closeButton;
    public TextView confirmButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears the background of the sheet's parent container so the layout's own shape shows
        // through; getView is non-null here because onCreateView has already returned the layout.
        View containerView = (View) getView().getParent();
        containerView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_hide_no_dialog, container, false);
        closeButton = layout.findViewById(R.id.close);
        confirmButton = layout.findViewById(R.id.btn);
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        return layout;

    }


    @Override
    public final void onClick(View view) {
        // Both controls lead to the same dismissal, so the sheet closes the same way whichever is
        // tapped.
        if (view == closeButton) {
            dismiss();
        }else if (view == confirmButton){
            dismiss();
        }
    }

    public final void show(FragmentManager fm) {
        super.show(fm, this.getClass().getSimpleName());
    }
}
