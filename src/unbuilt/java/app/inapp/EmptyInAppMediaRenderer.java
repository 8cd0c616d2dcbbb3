/*
 * A renderer whose render and cleanup both do nothing, with one shared instance in EMPTY so
 * callers need not create their own.
 */
package app.inapp;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.d_2;

public final class EmptyInAppMediaRenderer implements InAppMediaRenderer {

    public static final EmptyInAppMediaRenderer EMPTY = new EmptyInAppMediaRenderer();

    @Override
    public void render(
        @Nullable RelativeLayout container,
        @NonNull InAppMediaConfig config,
        @Nullable d_2 listener) {
    }

    @Override
    public void cleanup() { }
}
