/*
 * Callers set the public fields and then call show, which builds an AppCompat AlertDialog from
 * them and keeps it in dialog; fields changed after show do not affect the dialog already on
 * screen.
 */
package dialogs;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * The coins screens' message dialog: an image, a head and a main text, a yes button and, when
 * noText is set, a no button; a button closes the dialog after its listener has run.
 */
public class AppDialog {
    public final Context context;
    public String headText;
    public String mainText;
    public String yesText;
    public String noText;
    public View.OnClickListener yesListener;
    public View.OnClickListener noListener;
    public int topImageRes;
    public int buttonBackgroundRes;
    public AlertDialog dialog;

    public AppDialog(Context context) {
        this.context = context;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(headText).setMessage(mainText)
                .setPositiveButton(yesText, (d, which) -> {
                    // Listeners receive null instead of a view, so they must not use their
                    // argument.
                    if (yesListener != null) yesListener.onClick(null);
                });
        // Zero means no image, so no icon is set.
        if (topImageRes != 0) builder.setIcon(topImageRes);
        if (noText != null) {
            builder.setNegativeButton(noText, (d, which) -> {
                if (noListener != null) noListener.onClick(null);
            });
        }
        // Creates and displays the dialog in one step; dialog stays null until show is called.
        dialog = builder.show();
    }
}
