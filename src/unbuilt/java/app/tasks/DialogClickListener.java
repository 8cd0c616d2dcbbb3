/*
 * Routes a dialog button click to one of three static handlers; target and argument are stored as
 * Object and cast on each click, so their real types must match the type code or onClick throws
 * ClassCastException.
 */
package app.tasks;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.R9;

import io.bidmachine.media3.ui.TrackSelectionDialogBuilder;
import io.bidmachine.media3.ui.TrackSelectionView;

public final class DialogClickListener implements DialogInterface.OnClickListener
{
    public final int type;
    public final Object target;

    public final Object argument;

    /**
     * For type 0 or 1, target must be a GeolocationPermissions.Callback and argument a String; for
     * any other type, a TrackSelectionDialogBuilder and a TrackSelectionView.
     */
    public DialogClickListener(int type, Object target, Object argument)
    {
        this.type = type;
        this.target = target;

        this.argument = argument;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        // Each branch passes the dialog and the clicked button index through unchanged.
        switch(this.type)
        {
            default:
                TrackSelectionDialogBuilder.b((TrackSelectionDialogBuilder) target, (TrackSelectionView) this.argument, dialog, which);
                return;
            case 1:
                R9.b((GeolocationPermissions.Callback) target, (String) this.argument, dialog, which);
                return;
            case 0:
                R9.a((GeolocationPermissions.Callback) target, (String) this.argument, dialog, which);
                return;
        }
    }
}
