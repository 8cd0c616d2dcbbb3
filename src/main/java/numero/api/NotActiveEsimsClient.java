/*
 * Holds only the callback for the load of bought eSIMs that are not installed yet. The executor,
 * handler and connection helpers come from ApiRequest2.
 */
package numero.api;

import android.content.Context;

/**
 * Request for the account's bought data eSIMs that are not installed yet; the listener receives
 * the parsed packages.
 */
public final class NotActiveEsimsClient extends ApiRequest2 {

    public ActivityCallback result;

    public NotActiveEsimsClient(Context context) {
        super(context);
    }
}
