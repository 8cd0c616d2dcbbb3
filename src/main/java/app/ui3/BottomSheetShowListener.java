/*
 * Dialog show listener that opens a bottom sheet at full height, skips its collapsed state and
 * keeps it swipe-dismissable.
 */
package app.ui3;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.linphone.R;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        // The cast assumes every dialog given this listener is a BottomSheetDialog. If design_bottom_sheet is
        // absent, nothing is changed.
        FrameLayout frameLayout = (FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior;
        if (frameLayout != null) {
            behavior = BottomSheetBehavior.from(frameLayout);
            // The state is set on show because the sheet view exists then; with collapsed skipped,
            // dragging it down goes straight to hidden.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            BottomSheetBehavior.from(frameLayout).setSkipCollapsed(true);
            BottomSheetBehavior.from(frameLayout).setHideable(true);
        }
    }
}
