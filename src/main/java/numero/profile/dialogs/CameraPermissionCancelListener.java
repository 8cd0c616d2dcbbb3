/*
 * Records an "exit" camera-permission choice through the CleverTap helper whenever the dialog it
 * is attached to is cancelled instead of answered.
 */
package numero.profile.dialogs;

import android.content.DialogInterface;

import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper;

public final class CameraPermissionCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialoginterface) {
        CleverTapEventLogHelper.getInstance()
                .selectCameraPermission("exit");
    }
}
