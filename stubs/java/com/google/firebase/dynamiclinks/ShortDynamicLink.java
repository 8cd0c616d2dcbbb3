// Stand-in for Firebase Dynamic Links' ShortDynamicLink (firebase-dynamic-links): the link that
// DynamicLink.Builder.buildShortDynamicLink hands its success listeners.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

/**
 * Unlike Firebase's, this has no preview link and no warnings.
 */
public interface ShortDynamicLink {
    Uri getShortLink();

    /** The kind of path a short link gets; with no service to shorten it, the link stays long. */
    @interface Suffix {
        int SHORT = 2;
    }
}
