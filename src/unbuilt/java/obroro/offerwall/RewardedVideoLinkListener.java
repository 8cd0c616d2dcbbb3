package obroro.offerwall;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.adscendmedia.sdk.ui.RewardedVideoActivity;

public final class RewardedVideoLinkListener implements View.OnClickListener {
   public final int action;
   public final RewardedVideoActivity activity;

    public RewardedVideoLinkListener(RewardedVideoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
      switch (action) {
         default:
            // always fails with a NullPointerException
            throw null;
         case 0:
            // Action 0 starts the VIEW intent for u.a. Other actions
            // throw at once.
            Uri uri = Uri.parse(activity.u.a);
            activity.startActivity(new Intent("android.intent.action.VIEW", uri));
            break;
      }
    }
}
