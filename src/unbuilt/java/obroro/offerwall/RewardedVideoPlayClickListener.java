/*
 * Click handler for RewardedVideoPlayActivity that works from the offer in static field `q`, which
 * OfferClickListener sets before starting the activity. Action 0 opens the rewarded video's
 * `app_click_url` with request code 1. Any other action returns RESULT_OK (-1) with the offer's id
 * in the "OfferId" extra, then finishes.
 */
package obroro.offerwall;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.adscendmedia.sdk.ui.RewardedVideoPlayActivity;

public final class RewardedVideoPlayClickListener implements View.OnClickListener {
   public final int action;
   public final RewardedVideoPlayActivity activity;

    public RewardedVideoPlayClickListener(RewardedVideoPlayActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            default:
                // The activity's own launch intent is reused as the result, so its original extras
                // go back to the caller along with "OfferId".
                Intent resultIntent = activity.getIntent();
                resultIntent.putExtra("OfferId", RewardedVideoPlayActivity.q.getOfferId());
                activity.setResult(-1, resultIntent);
                activity.finish();
                break;
            case 0:
                Uri uri = Uri.parse(RewardedVideoPlayActivity.q.getRewardedVideo().app_click_url);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                activity.startActivityForResult(intent, 1);
        }
    }
}
