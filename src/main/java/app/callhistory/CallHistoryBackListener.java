package app.callhistory;

import android.view.View;

import app.model.BaseResponse2;

import java.util.ArrayList;

import numero.api.ActivityCallback;
import numero.velnovan.call_history.IncomingCallsHistoryActivity;

import org.linphone.toolbars.TopActionBarFragment;

/**
 * Routes the top bar's back click to the activity's normal back handling, and adds each page of
 * history that arrives to the list.
 */
public final class CallHistoryBackListener implements TopActionBarFragment.OnBackClickListener, ActivityCallback {
    public final IncomingCallsHistoryActivity activity;

    public CallHistoryBackListener(IncomingCallsHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }

    @Override
    public void onResponse(BaseResponse2 response) {
        activity.loadingIndicator.setVisibility(View.GONE);
        if (response != null && response.isSuccess() && response.data != null) {
            ArrayList rows = (ArrayList) response.data;
            activity.adapter.items.addAll(rows);
            activity.adapter.notifyDataSetChanged();
            activity.historyContainer.setVisibility(View.VISIBLE);
            // A short page is the last one.
            activity.loadMoreButton.setVisibility(rows.size() < 10 ? View.GONE : View.VISIBLE);
        }
    }
}
