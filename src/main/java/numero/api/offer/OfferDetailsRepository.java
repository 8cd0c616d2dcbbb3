/*
 * Holds one offer token and starts its details fetch as soon as it is constructed. listener
 * receives the parsed response, so it must be set before delivery runs, and cancel() shuts the
 * executor down so that no result is delivered.
 */
package numero.api.offer;

import android.app.Application;

import brivaren.ui.LiveDataCallback;
import app.model.BaseResponse2;
import numero.api.ApiRequest2;

public final class OfferDetailsRepository extends ApiRequest2 {
    public final String offerToken;
    public LiveDataCallback listener;
    public BaseResponse2 response = null;

    public OfferDetailsRepository(Application context, String offerToken) {
        super(context);
        this.offerToken = offerToken;
        executor.execute(new OfferDetailsFetchTask(this, 0));
    }

    @Override
    public final void cancel() {
        executor.shutdownNow();
    }
}
