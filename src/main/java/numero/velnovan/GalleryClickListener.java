/*
 * Finishes the activity it was built with on any click; onClick never reads the kind, so the offer
 * screen's exit button and the gallery's confirm button close their screens the same way.
 */
package numero.velnovan;

import android.app.Activity;
import android.view.View;

/**
 * Click listener of the marketing offer screen, kind 1, its exit button, and of the identification gallery, kind 0, its
 * confirm button: either closes its screen.
 */
public final class GalleryClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public GalleryClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
