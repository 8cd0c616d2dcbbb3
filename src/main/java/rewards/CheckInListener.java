/*
 * Routes three kinds of events from the daily check-in screen back into it. A retry refreshes the
 * empty state, and a coins answer either fills the screen or shows the server's message. A click
 * opens the coins centre on its invite-friends page. Every instance implements all three handlers,
 * whichever kind it was made with.
 */
package rewards;

import android.content.Intent;
import android.view.View;

import app.core3.ResultListener;

import com.zensavan.coinscenter.CoinsCenterActivityNew;
import com.zensavan.coinscenter.navigation.Screens;

import model.ApiResponse;

import numero.api.ApiRequest;
import numero.coins.DailyCheckIn;

/**
 * The daily check-in screen's listeners, by kind: 0 the placeholder's retry, 2 the coins centre's
 * answer, 4 the gift dialog's invite button.
 */
public final class CheckInListener implements ResultListener, ApiRequest.Callback, View.OnClickListener {
    public final DailyCheckIn activity;
    public final int kind;

    public CheckInListener(DailyCheckIn activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onComplete() {
        activity.refreshNoDataState();
    }

    @Override
    public void onResponse(ApiResponse response) {
        // The screen is shown only when the answer is a success and carries data. Otherwise the
        // placeholder shows the server's message instead.
        if (response.isSuccess() && response.data != null) {
            activity.noDataFragment.hideLoading();
            activity.container.setVisibility(View.VISIBLE);
            activity.showCoinData(response);
        } else {
            activity.noDataFragment.showImageAndText(0, response.message);
        }
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, CoinsCenterActivityNew.class)
                .putExtra("navigation_destination", Screens.InviteFriends.name()));
    }
}
