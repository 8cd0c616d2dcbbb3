/*
 * Lets a view accept taps while doing nothing in response.
 */
package numero.velnovan;

import android.view.View;

// Minimal no-op click listener
public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
    }
}
