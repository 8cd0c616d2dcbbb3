/*
 * Serves CollectCoinsActivity both as the coins-centre request callback and as the placeholder's
 * retry listener.
 */
package coincenter;

import app.core3.ResultListener;

import model.ApiResponse;

import numero.api.ApiRequest;
import numero.coins.CollectCoinsActivity;

/** The collect-coins screen's coins-centre load: its answer is bound, and the placeholder's retry loads again. */
public final class CollectCoinsLoadListener implements ApiRequest.Callback, ResultListener {
    public final CollectCoinsActivity activity;

    public CollectCoinsLoadListener(CollectCoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse response) {
        // Loading is hidden and the container shown before binding, whether or not the answer
        // succeeded.
        activity.placeHolder.hideLoading();
        activity.coinsCenterContainer.setVisibility(android.view.View.VISIBLE);
        activity.bindCoinCenter(response);
    }

    @Override
    public void onComplete() {
        // A retry runs the same load again through loadOffers.
        activity.loadOffers();
    }
}
