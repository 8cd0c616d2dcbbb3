/*
 * Handles the buttons of the profile screen's camera-permission dialog. One class serves more than
 * one button, and the action type given at construction tells them apart.
 */
package numero.profile.dialogs;

import android.content.DialogInterface;
import android.widget.Toast;

import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper;

import numero.user.profile.MyProfileActivity;

import permissions.PermissionRequester;

public final class CameraPermissionDialogListener implements DialogInterface.OnClickListener {
    public final MyProfileActivity activity;
    public final int actionType;

    /**
     * The activity is kept so that a click can request the permission against it or show the toast
     * in its context.
     */
    public CameraPermissionDialogListener(MyProfileActivity myprofileactivity, int i) {
        actionType = i;
        activity = myprofileactivity;
    }


    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        MyProfileActivity myprofileactivity = activity;
        // Type 0 starts the system camera permission request with request code 202. Any other type
        // counts as a refusal: it logs "don't_allow" to CleverTap and shows a short toast, and no
        // permission is asked for.
        switch (actionType) {
            case 0:
                PermissionRequester.requestPermission(
                        myprofileactivity, new String[]{"android.permission.CAMERA"}, 202);
                break;
            default:
                myprofileactivity.getClass();
                CleverTapEventLogHelper.getInstance()
                        .selectCameraPermission("don't_allow");
                Toast.makeText(
                                myprofileactivity,
                                "Permission denied. You can't access the camera.",
                                Toast.LENGTH_SHORT)
                        .show();
                break;
        }
    }
}
