// Stand-in for the ironSource mediation SDK (7.x API), which no registry serves in that form. No ad
// ever loads and the offerwall is never available; failures reach the listeners on the main thread.
package com.ironsource.mediationsdk.integration;

import android.app.Activity;

public final class IntegrationHelper {
    private IntegrationHelper() {
    }

    /**
     * Checks and logs nothing, unlike ironSource's.
     */
    public static void validateIntegration(Activity activity) {
    }
}
