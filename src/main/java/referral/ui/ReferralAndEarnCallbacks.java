/*
 * Gathers the referral-and-earn screen's callbacks in one object bound to its activity. The result
 * listener shows either the referral details or a no-data message. The completion hook reloads the
 * referral info, back clicks go to the activity's back handling, and the success listener stores a
 * generated short dynamic link on the activity as its referral link. Every path writes straight
 * into the activity's public fields, so its views and no-data fragment must exist before any
 * callback runs.
 */
package referral.ui;

import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import app.core3.ResultListener;
import app.model.BaseResponse2;
import numero.api.ActivityCallback;
import numero.api.referral.ReferralInfo;
import numero.velnovan.refer.ReferralAndEarnActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

public final class ReferralAndEarnCallbacks
        implements ResultListener, OnSuccessListener, ActivityCallback, TopActionBarFragment.OnBackClickListener {

    public ReferralAndEarnCallbacks(ReferralAndEarnActivity activity) {
        this.activity = activity;
    }

    public final ReferralAndEarnActivity activity;

    @Override
    public void onResponse(BaseResponse2 baseResponse) {
        // Loading is hidden before the null check so a missing response does not leave the
        // indicator showing.
        activity.noDataFragment.hideLoading();
        if (baseResponse == null) return;
        if (baseResponse.isSuccess()) {
            activity.noDataFragment.hideViews();
            activity.referContainer.setVisibility(View.VISIBLE);
            activity.showReferralInfo((ReferralInfo) baseResponse.data);
        } else {
            activity.referContainer.setVisibility(View.GONE);
            activity.noDataFragment.showImageAndText(0, activity.getString(R.string.no_data));
        }
    }

    @Override
    public void onComplete() {
        activity.loadReferralInfo();
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }

    @Override
    public void onSuccess(Object o) {
        // The cast requires the result to be a ShortDynamicLink; any other type throws
        // ClassCastException.
        ShortDynamicLink dynamicLink = (ShortDynamicLink) o;

        Log.d("shortDynamicLink", "shortDynamicLink ==>" + dynamicLink.toString());

        activity.referralUri = dynamicLink.getShortLink();
        try {
            Log.d("shortDynamicLink", "mInvitationUrl ==>" + activity.referralUri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
