/*
 * When the button of the never-show-again permission dialog is pressed, calls
 * BaseActivity.goToAppSettings with the DocumentActivity stored at construction.
 */
package app.task.dispatch;

import numero.base.BaseActivity;
import numero.velnovan.numbers.documents.DocumentActivity;

import org.linphone.PermissionNeverShowAgainDialogFragment;

public final class SettingsRedirectDialogListener implements PermissionNeverShowAgainDialogFragment.OnBtnClickListener {
    public final DocumentActivity activity;

    public SettingsRedirectDialogListener(DocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void OnBtnClicked() {
        BaseActivity.goToAppSettings(activity);
    }
}
