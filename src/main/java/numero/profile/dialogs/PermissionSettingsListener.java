/*
 * Handles the two buttons of a PermissionNeverShowAgainDialogFragment for the camera. Enable logs
 * "enable" to CleverTap and opens the app's system settings through BaseActivity, while close only
 * logs "exit".
 */
package numero.profile.dialogs;

import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper;

import numero.base.BaseActivity;
import numero.user.profile.MyProfileActivity;

import org.linphone.PermissionNeverShowAgainDialogFragment;

public final class PermissionSettingsListener implements PermissionNeverShowAgainDialogFragment.OnBtnClickListener {
    public final MyProfileActivity activity;

    public PermissionSettingsListener(MyProfileActivity myprofileactivity) {
        activity = myprofileactivity;
    }

    @Override
    public final void OnBtnClicked() {
        CleverTapEventLogHelper.getInstance()
                .selectCameraPermissionDeniedPopupAction("enable");
        BaseActivity.goToAppSettings(activity);
    }

    @Override
    public final void OnCloseClicked() {
        CleverTapEventLogHelper.getInstance()
                .selectCameraPermissionDeniedPopupAction("exit");
    }
}
