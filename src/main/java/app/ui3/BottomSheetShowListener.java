package app.ui3;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.linphone.R;

import pl.d_2;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        // The cast assumes every dialog given this listener is a d_2. If design_bottom_sheet is
        // absent, nothing is changed.
        FrameLayout frameLayout = (FrameLayout) ((d_2) dialogInterface).findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior;
        if (frameLayout != null) {
            behavior = BottomSheetBehavior.from(frameLayout);
            behavior.J(3);
            BottomSheetBehavior.from(frameLayout).J = true;
            BottomSheetBehavior.from(frameLayout).H(true);
        }
    }
}
