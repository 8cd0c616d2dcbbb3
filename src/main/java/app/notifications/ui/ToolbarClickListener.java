/*
 * Receives the notification screen's toolbar button callbacks. Only the first button acts, opening
 * the notification settings screen; the notification, second-button and language callbacks do
 * nothing.
 */
package app.notifications.ui;

import android.content.Intent;

import numero.notifications.NotificationCenter;
import numero.notifications.NotificationSettingsActivity;

import org.linphone.toolbars.TopActionBarFragment;

public final class ToolbarClickListener implements TopActionBarFragment.OnBtnsClickListener {
    public final NotificationCenter center;

    public ToolbarClickListener(NotificationCenter center) {
        this.center = center;
    }

    @Override
    public final void onNotificationClick() {

    }

    @Override
    public final void onFirstBtnClick() {
        // The center serves both as the Intent's Context and as the activity that starts it.
        center.startActivity(new Intent(center, NotificationSettingsActivity.class));
    }

    @Override
    public final void onSecondBtnnClick() {

    }

    @Override
    public final void onLanguageClick() {

    }
}
