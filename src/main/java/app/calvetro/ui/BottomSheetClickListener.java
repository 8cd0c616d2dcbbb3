/*
 * Logs and handles taps on the three controls of the compatibility bottom sheet, choosing the
 * branch by the action number given at construction. Action 0 logs "exit" and dismisses the sheet,
 * and 1 logs "continue" and dismisses. Any other value logs "dont_show_again" and stores the
 * checkbox state as a preference, leaving the sheet open.
 */
package app.calvetro.ui;

import android.view.View;

import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper;

public final class BottomSheetClickListener implements View.OnClickListener {
    public final int action;
    public final CompatibilityCheckSheet sheet;

    public BottomSheetClickListener(CompatibilityCheckSheet sheet, int i) {
        this.action = i;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        CompatibilityCheckSheet bottomSheet = this.sheet;
        switch (this.action) {
            case 0:
                CleverTapEventLogHelper.getInstance().viewEsimNotSupportedPopup("exit", bottomSheet.source);
                bottomSheet.dismiss();
                return;
            case 1:
                CleverTapEventLogHelper.getInstance().viewEsimNotSupportedPopup("continue", bottomSheet.source);
                bottomSheet.dismiss();
                return;
            default:
                CleverTapEventLogHelper.getInstance().viewEsimNotSupportedPopup("dont_show_again", bottomSheet.source);
                // The checkbox toggles before its click listener runs, so isChecked already gives
                // the state the user now sees.
                NumeroPrefsManager.getInstance().setDontShowCompatibilityDeviceCheckDialog(bottomSheet.dontShowAgainCheck.isChecked());
                return;
        }
    }
}
