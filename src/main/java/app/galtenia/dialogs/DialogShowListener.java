/*
 * Adjusts a bottom-sheet dialog when it appears, and the action code chosen at construction
 * decides how. Codes 0 and 3 set the sheet's container frame to the display height in pixels, read
 * through the host's activity window. Code 1 only expands the sheet, and any other code leaves it
 * untouched.
 */
package app.galtenia.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.country2.CountryListDialog;
import app.ui3.BaseBottomSheetDialog;

import org.linphone.R;

/**
 * Expands a bottom sheet to the full display height in STATE_EXPANDED once it is shown. The
 * height is set before the state, so the sheet opens at full size.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int action;
    /**
     * Supplies the context whose activity window is measured; case 1 never reads it.
     */
    public final BaseBottomSheetDialog host;
    public DialogShowListener(BaseBottomSheetDialog baseBottomSheetDialog, int i) {
        this.action = i;
        this.host = baseBottomSheetDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The host cast must match the action: 0 UsaAreasBottomSheet, 3 CountryListDialog. A wrong
        // pairing throws ClassCastException. Case 1 needs no cast.
        switch (this.action) {
            case 0:
                UsaAreasBottomSheet usaAreasBottomSheet = (UsaAreasBottomSheet) this.host;
                FrameLayout frameLayout = (FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                // If the container frame is not found, case 0 returns and the sheet keeps its
                // default layout.
                if (frameLayout != null) {
                    ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
                    // heightPixels is filled from the default display, so a 1080x2340 screen gives
                    // a sheet height of 2340.
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    ((Activity) usaAreasBottomSheet.requireContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    layoutParams.height = displayMetrics.heightPixels;
                    // Setting the params back is what makes the new height take effect in the next
                    // layout pass.
                    frameLayout.setLayoutParams(layoutParams);
                    BottomSheetBehavior.from(frameLayout).setState(BottomSheetBehavior.STATE_EXPANDED);
                    return;
                }
                return;
            case 1:
                FrameLayout frameLayout2 = (FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                // Case 1 keeps the frame's current height and changes only the state.
                BottomSheetBehavior behavior2 = BottomSheetBehavior.from(frameLayout2);
                frameLayout2.getLayoutParams();
                behavior2.setState(BottomSheetBehavior.STATE_EXPANDED);
                return;
            case 3:
                CountryListDialog countryListDialog = (CountryListDialog) this.host;
                FrameLayout frameLayout4 = (FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behavior3 = BottomSheetBehavior.from(frameLayout4);
                ViewGroup.LayoutParams layoutParams3 = frameLayout4.getLayoutParams();
                DisplayMetrics displayMetrics3 = new DisplayMetrics();
                ((Activity) countryListDialog.getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics3);
                int i = displayMetrics3.heightPixels;
                // The height is set only when the frame has layout params, while setLayoutParams
                // and the expand run either way.
                if (layoutParams3 != null) {
                    layoutParams3.height = i;
                }
                frameLayout4.setLayoutParams(layoutParams3);
                behavior3.setState(BottomSheetBehavior.STATE_EXPANDED);
                return;
        }
    }
}
