/*
 * Holds the offer id, callback and result slot for claiming an offer. The constructor logs the id
 * and queues a DeliveryRunnable with selector 8 on the executor. The result starts as null.
 */
package numero.api;

import android.content.Context;

import app.model.BaseResponse2;
import app.offers.OffersCallbacks;
import app.adapter.DeliveryRunnable;
import unnamed.CollectionUtils;

public final class ClaimOfferRequest extends ApiRequest2 {

    public OffersCallbacks callback;
    public final String offerId;

    public BaseResponse2 result = null;

    public ClaimOfferRequest(Context context, String offerId){
        super(context);
        this.offerId = offerId;
        CollectionUtils.logValue("Claim_offer_with_coins offer_id==>", offerId, "Claim_offer_with_coins");

        this.executor.execute(new DeliveryRunnable(this, 8));
    }
}
