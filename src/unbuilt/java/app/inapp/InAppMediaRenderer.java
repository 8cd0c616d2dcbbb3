/*
 * Contract for drawing an in-app message's media into a container, using a config's view IDs, with
 * cleanup to release whatever render set up.
 */
package app.inapp;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.d_2;
import androidx.lifecycle.j_2;

public interface InAppMediaRenderer extends j_2 {

    /**
     * Container and listener may be null, and implementations must handle both cases.
     */
    void render(
        @Nullable RelativeLayout container,
        @NonNull InAppMediaConfig config,
        @Nullable d_2 listener);

    void cleanup();
}
