// Stand-in for Firebase Dynamic Links' internal DynamicLinkData (firebase-dynamic-links): the data of a received link,
// as sdk.parcel.ModelCreator reads it from a parcel. No link is received here, so nothing reads it back.
package com.google.firebase.dynamiclinks.internal;

import android.net.Uri;
import android.os.Bundle;

public class DynamicLinkData {
    final String dynamicLink;
    final String deepLink;
    final int minVersion;
    final long clickTimestamp;
    final Bundle extensionBundle;
    final Uri redirectUrl;

    public DynamicLinkData(String dynamicLink, String deepLink, int minVersion, long clickTimestamp, Bundle extensionBundle,
            Uri redirectUrl) {
        this.dynamicLink = dynamicLink;
        this.deepLink = deepLink;
        this.minVersion = minVersion;
        this.clickTimestamp = clickTimestamp;
        this.extensionBundle = extensionBundle;
        this.redirectUrl = redirectUrl;
    }
}
