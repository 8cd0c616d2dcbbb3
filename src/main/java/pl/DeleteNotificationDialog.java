/*
 * Dialog shell that adds nothing of its own; its content and buttons are set by whoever shows it.
 */
package pl;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/** The notification center's bottom dialog that asks before a notification is deleted. */
public final class DeleteNotificationDialog extends AppCompatDialog {
    /**
     * theme is a style resource applied to the dialog window.
     */
    public DeleteNotificationDialog(Context context, int theme) {
        super(context, theme);
    }
}
