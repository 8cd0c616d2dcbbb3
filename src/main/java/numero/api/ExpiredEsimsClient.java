/*
 * Holds only the callback for the expired eSIMs load. The executor, handler and connection helpers
 * come from ApiRequest2.
 */
package numero.api;

import android.content.Context;

/**
 * Request for the account's expired data eSIMs; the listener receives the parsed list.
 */
public final class ExpiredEsimsClient extends ApiRequest2 {

    public ActivityCallback marketingOffers;

    public ExpiredEsimsClient(Context context) {
        super(context);
    }
}
