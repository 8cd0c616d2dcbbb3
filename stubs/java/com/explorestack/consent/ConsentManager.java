// Stand-in for Appodeal's consent library (com.explorestack.consent), which no registry serves.
// No consent form: the consent stays unknown.
package com.explorestack.consent;

import android.content.Context;

public class ConsentManager {
    private static final ConsentManager INSTANCE = new ConsentManager();
    private final Consent consent = new Consent();

    public static ConsentManager getInstance(Context context) {
        return INSTANCE;
    }

    public Consent getConsent() {
        return consent;
    }
}
