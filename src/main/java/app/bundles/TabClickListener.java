package app.bundles;

import android.view.View;

/**
 * A click listener whose onClick ignores type and does nothing. BundleAdapter sets it on the
 * overlay that covers suspended rows so taps are swallowed there.
 */
public final class TabClickListener implements View.OnClickListener {
    public final int type;

    public TabClickListener(int type) {
        this.type = type;
    }

    private final void handleClick(View clickListener) {
        switch (this.type) {
        }
    }

    @Override
    public final void onClick(View clickListener) {
        // Consumes the click without doing anything, whatever the type.
    }
}
