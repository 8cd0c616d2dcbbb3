// Stand-in for Play Feature Delivery's split install (com.google.android.play:feature-delivery),
// which no registry serves. The app is one base install here, with no language splits from Play.
package com.google.android.play.core.splitinstall;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

public final class SplitInstallManagerFactory {
    private SplitInstallManagerFactory() {
    }

    public static SplitInstallManager create(Context context) {
        return () -> Collections.<String>emptySet();
    }
}
