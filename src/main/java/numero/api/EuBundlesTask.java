/*
 * Holds what a Europe bundles fetch needs: the parameters to send and the listener to call. The
 * fetch itself runs as EuBundlesFetcher on the executor inherited from ApiRequest2.
 */
package numero.api;

import android.content.Context;

import java.util.HashMap;

/**
 * Loads the Europe calling bundles and the ways to pay for them; the caller sets requestBody (the
 * params, or null for none) and runs EuBundlesFetcher on the executor. The response (data an
 * EUBundleResponse) reaches listener on the main thread, null when the request fails.
 */
public final class EuBundlesTask extends ApiRequest2 {
    public HashMap<String, String> requestBody;
    public ActivityCallback listener;

    public EuBundlesTask(Context context) {
        super(context);
    }
}
