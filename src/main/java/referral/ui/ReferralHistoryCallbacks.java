/*
 * Handles the referral history screen's callbacks. A response fills in the total reward and the
 * history list, or shows a no-rewards message. Cancel retries the load while the no-data view is
 * shown and otherwise closes the screen. Back clicks go to the activity's back handling.
 */
package referral.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.core3.BalanceCallback;
import app.model.BaseResponse2;
import numero.api.ActivityCallback;
import numero.api.referral.ReferralHistoryInfo;
import numero.velnovan.refer.ReferralHistoryActivity;

import org.linphone.toolbars.TopActionBarFragment;

public final class ReferralHistoryCallbacks implements BalanceCallback, ActivityCallback, TopActionBarFragment.OnBackClickListener {

    public ReferralHistoryCallbacks(ReferralHistoryActivity activity) {
        this.activity = activity;
    }

    public final ReferralHistoryActivity activity;

    @Override
    public void onResponse(BaseResponse2 baseResponse) {
        activity.noDataFragment.hideLoading();
        if (baseResponse == null) {
            activity.noDataFragment.showNoRewards();
            return;
        }

        ReferralHistoryInfo info = (ReferralHistoryInfo) baseResponse.data;
        // A response without data only hides loading and leaves the rest of the screen as it was.
        if (info == null) return;

        String referralMoney = "\u20ac" + info.totalReward;
        activity.moneyValue.setText(referralMoney);
        if (info.items.isEmpty()) {
            activity.noDataFragment.showNoRewards();
        } else {
            // Each non-empty response builds a fresh adapter and layout manager, replacing any
            // earlier list.
            ReferralHistoryAdapter adapter = new ReferralHistoryAdapter();
            adapter.items = info.items;
            activity.historyList.setLayoutManager(new LinearLayoutManager(activity));
            activity.historyList.setAdapter(adapter);
        }

    }

    @Override
    public void onCancel() {
        if (activity.noDataShown)
            activity.loadHistory();
        else activity.finish();
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }
}
