/*
 * Balance purchase request holding a country code, a bundle id and an optional hidden offer token.
 * The constructor queues BuyWithBalanceTask in mode 0 at once, and that task writes response and
 * reports to listener.
 */
package esim.requests;

import android.content.Context;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;

import app.model.BaseResponse2;

public final class PaymentTask2 extends ApiRequest2 {
    public BaseResponse2 response;

    public ActivityCallback listener;

    public final String countryCode;

    public final String bundleId;

    public final String hiddenOfferToken;


    public PaymentTask2(Context context, String bundleId, String countryCode, String hiddenOfferToken) {
        super(context);
        this.countryCode = countryCode;
        this.bundleId = bundleId;
        this.hiddenOfferToken = hiddenOfferToken;
        executor.execute(new esim.requests.BuyWithBalanceTask(this, 0));
    }
}
