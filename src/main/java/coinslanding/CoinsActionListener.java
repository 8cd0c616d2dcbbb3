/*
 * Gives CoinsMainActivity one object for four roles: the coins-centre answer, the no-data
 * placeholder's retry, the hint click and the missing-services alert. The answer decides between
 * showing the landing and the no-internet placeholder.
 */
package coinslanding;

import android.view.View;

import app.core3.ResultListener;
import app.cyvaria.BundleActionCallback;

import model.ApiResponse;

import numero.api.ApiRequest;
import numero.coins.landing.CoinsMainActivity;
import numero.coins.landing.OnHintClickListener;

/**
 * The coins landing's listener: the coins centre's answer fills the landing, a retry loads it again,
 * a card's hint goes the way of "of course", and the alert that Google services are missing only
 * informs.
 */
public final class CoinsActionListener implements ApiRequest.Callback, ResultListener, BundleActionCallback, OnHintClickListener {
    public final CoinsMainActivity activity;

    public CoinsActionListener(CoinsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse response) {
        activity.noDataFragment.hideLoading();
        // Any unsuccessful answer, not only a network failure, shows the no-internet placeholder
        // and leaves the container's visibility as it was.
        if (response.isSuccess()) {
            activity.containerLayout.setVisibility(View.VISIBLE);
            activity.onCoinCenterLoaded(response);
        } else {
            activity.noDataFragment.showNoInternet();
        }
    }

    @Override
    public void onComplete() {
        activity.loadLandingData();
    }

    @Override
    public void onHintClicked() {
        // Hands the ofCourseButton view to the screen's own click handler, so the hint follows
        // exactly that button's path.
        activity.onClick(activity.ofCourseButton);
    }

    /**
     * Nothing to do: the alert only informs.
     */
    @Override
    public void onAction() {
    }
}
