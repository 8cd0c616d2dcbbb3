/*
 * Request for the eSIM bundles of one region or country. The constructor stores the code and the
 * level, then queues a BundlesTask in mode 0 on the executor, which fills response and later
 * passes it to listener.
 */
package esim.requests;

import numero.api.ApiRequest2;
import numero.velnovan.lormetro.details.LormeTroDetailsActivity;

import app.esim2.ESimLocationLevel;
import app.model.BaseResponse2;
import lormetro.checkout.DetailsCallbacks;

public final class BundlesRequest extends ApiRequest2 {
    public DetailsCallbacks listener;

    public BaseResponse2 response;
    public final String regionOrCountryCode;
    public final ESimLocationLevel type;

    public BundlesRequest(LormeTroDetailsActivity lormeTroDetailsActivity, ESimLocationLevel eSimLocType, String regionOrCountryCode) {
        super(lormeTroDetailsActivity);
        this.response = null;
        this.regionOrCountryCode = regionOrCountryCode;
        this.type = eSimLocType;
        // The fields are assigned before this call because the queued task may start reading them
        // as soon as it is submitted.
        executor.execute(new BundlesTask(this, 0));
    }

    @Override
    public final void cancel () {
        // After this shutdown, the delivery step's isShutdown check skips the listener.
        executor.shutdownNow();
    }
}
