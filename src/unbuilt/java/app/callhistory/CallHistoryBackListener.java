package app.callhistory;

import numero.velnovan.call_history.IncomingCallsHistoryActivity;

import org.linphone.toolbars.TopActionBarFragment;

/**
 * Routes the top bar's back click to the activity's normal back handling.
 */
public final class CallHistoryBackListener implements TopActionBarFragment.OnBackClickListener {
    public final IncomingCallsHistoryActivity activity;

    public CallHistoryBackListener(IncomingCallsHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }
}
