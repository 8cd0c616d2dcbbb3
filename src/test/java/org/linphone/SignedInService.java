/*
 * Creates LinphoneService with a login number and password in prefs and idles the main looper, so
 * callers get a core whose account is registered.
 */
package org.linphone;

import com.zensavan.common.utils.NumeroPrefsManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

/** Starts LinphoneService as the app does once a number has signed in, so its account is registered. */
final class SignedInService {
    /**
     * The credentials must be in prefs before create, since the service registers from them as
     * LinphoneServiceTest shows; the idle lets registration complete before the caller uses the
     * core.
     */
    static ServiceController<LinphoneService> start() {
        NumeroPrefsManager.getInstance().setLoginNumber("+15550100");
        NumeroPrefsManager.getInstance().setPassword("secret");
        ServiceController<LinphoneService> service = Robolectric.buildService(LinphoneService.class).create();
        ShadowLooper.idleMainLooper();
        return service;
    }
}
