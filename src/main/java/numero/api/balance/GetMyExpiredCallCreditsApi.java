/*
 * Inherits the request, the listener and cancel unchanged from GetMyCallCreditsApi; only the class
 * type differs.
 */
package numero.api.balance;

import android.content.Context;

/** The user's calling credits, for the expired ones: the server answers all of them in one list of lists. */
public class GetMyExpiredCallCreditsApi extends GetMyCallCreditsApi {
    public GetMyExpiredCallCreditsApi(Context context) {
        super(context);
    }
}
