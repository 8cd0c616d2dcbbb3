/*
 * Declares the callbacks an in-app notification handler supplies: merging extras into a
 * notification, building a Bundle for an action or for a button press, and reacting when a
 * notification is closed.
 */
package app.inapp2;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.clevertap.android.sdk.InAppNotificationActivity;
import com.clevertap.android.sdk.inapp.CTInAppAction;
import com.clevertap.android.sdk.inapp.CTInAppNotification;
import com.clevertap.android.sdk.inapp.CTInAppNotificationButton;

public interface InAppActionHandler {
    // @formatter:off
    void applyExtras(CTInAppNotification notification, Bundle extras);


    /**
     * Takes the button's extras as a separate argument alongside the action and the call-to-action
     * text.
     */
    Bundle buildActionExtras(
            CTInAppNotification notification,
            CTInAppAction action,
            String callToAction,
            Bundle buttonExtras,
            FragmentActivity fragmentActivity
    );


    Bundle buildButtonExtras(
            CTInAppNotification notification,
            CTInAppNotificationButton button,
            InAppNotificationActivity activity
    );


    void onNotificationClosed(CTInAppNotification notification);
    // @formatter:on
}
