/*
 * Request holder that passes its context to ApiRequest2 and exposes public callback and response
 * fields.
 */
package numero.api;

import android.content.Context;

import app.model.BaseResponse2;
import app.transport.UpgradeCallback;

public final class AccountDetailsApi extends ApiRequest2 {

    public UpgradeCallback extras;
    public BaseResponse2 response;

    public AccountDetailsApi(Context context) {
        super(context);
    }
}
