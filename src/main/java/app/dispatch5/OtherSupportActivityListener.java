/*
 * One object implements three single-method interfaces, each forwarding straight to the activity,
 * so the activity can hand the same listener to its toolbar, its permission dialog and its message
 * dialog.
 */
package app.dispatch5;

import org.linphone.PermissionNeverShowAgainDialogFragment;
import org.linphone.toolbars.TopActionBarFragment;

import app.cyvaria.BundleActionCallback;
import numero.base.BaseActivity;
import numero.support.OtherSupportActivity;

/**
 * OtherSupportActivity's back arrow, its photos-permission dialog (opens the app settings) and the
 * message after a ticket was sent (closes the screen).
 */
public final class OtherSupportActivityListener implements TopActionBarFragment.OnBackClickListener, PermissionNeverShowAgainDialogFragment.OnBtnClickListener, BundleActionCallback {
    public final OtherSupportActivity activity;

    public OtherSupportActivityListener(OtherSupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        // The back arrow behaves exactly like the system back key.
        activity.onBackPressed();
    }

    @Override
    public void OnBtnClicked() {
        BaseActivity.goToAppSettings(activity);
    }

    @Override
    public void onAction() {
        activity.finish();
    }
}
