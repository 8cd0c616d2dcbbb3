/*
 * Gathers the numbers screen's listeners in one object. Back closes the screen, retry reloads the
 * numbers, and a tap passes the tapped number to the next screen. The numbers answer is sorted
 * into three outcomes.
 */
package simnumbers;

import android.view.View;
import android.widget.AdapterView;

import app.core3.ResultListener;
import app.model.BaseResponse2;
import numero.api.ActivityCallback;
import numero.velnovan.numbers.SimNumbers;

import org.linphone.toolbars.TopActionBarFragment;

/**
 * The numbers screen's callbacks: the toolbar's back, the placeholder's retry, the numbers
 * request's answer and a tap on a number.
 */
public final class NumbersCallback implements TopActionBarFragment.OnBackClickListener, ResultListener, ActivityCallback,
        AdapterView.OnItemClickListener {
    public final SimNumbers activity;

    public NumbersCallback(SimNumbers activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }

    @Override
    public void onComplete() {
        activity.loadNumbers();
    }

    @Override
    public void onResponse(BaseResponse2 response) {
        // A null response is treated as no connection, so the placeholder shows its no-internet
        // state.
        if (response == null) {
            activity.placeholder.showNoInternet();
        } else if (!response.isSuccess()) {
            activity.placeholder.hideLoading();
            activity.alertDialog(response.getMessage());
        } else {
            activity.onNumbersLoaded(response);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's item comes from the adapter, so the list must hold Number beans or this cast
        // fails.
        activity.launchNextScreen((numero.bean.Number) parent.getItemAtPosition(position));
    }
}
