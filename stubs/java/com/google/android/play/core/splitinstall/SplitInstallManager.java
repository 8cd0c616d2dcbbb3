// Stand-in for Play Feature Delivery's split install (com.google.android.play:feature-delivery),
// which no registry serves. The app is one base install here, with no language splits from Play.
package com.google.android.play.core.splitinstall;

import java.util.Set;

public interface SplitInstallManager {
    /** The languages installed as splits: none for an app installed without Play's splits. */
    Set<String> getInstalledLanguages();
}
