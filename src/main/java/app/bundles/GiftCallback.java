/*
 * Handles the result of a gift request sent from GiftBundleToFriendActivity. onResponse closes the
 * progress dialog, then shows either a success message or an error alert. The success dialog gets
 * a new GiftCallback as its action callback, so pressing its action calls onAction, which finishes
 * the activity.
 */
package app.bundles;

import android.app.Dialog;
import android.util.Log;

import app.cyvaria.BundleActionCallback;

import app.model.BaseResponse2;

import numero.api.ActivityCallback;
import numero.virtualmobile.bundles.mybundle.GiftBundleToFriendActivity;

import org.linphone.R;

/**
 * Handles the gift request result and closes the screen from the success dialog.
 */
public final class GiftCallback implements ActivityCallback, BundleActionCallback {

    public final GiftBundleToFriendActivity activity;

    public GiftCallback(GiftBundleToFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.finish();
    }

    @Override
    public void onResponse(BaseResponse2 response) {
        GiftBundleToFriendActivity giftBundleToFriendActivity = activity;
        Dialog dialog = giftBundleToFriendActivity.progressDialog;
        // The progress dialog may be null if none was shown before the request.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (response.isSuccess()) {
            giftBundleToFriendActivity.showMessageDialog(giftBundleToFriendActivity.getString(R.string.send_gift_success), giftBundleToFriendActivity.getString(R.string.gift_bunde_msg), new GiftCallback(giftBundleToFriendActivity));
        } else {
            // A failure message is both shown to the user and logged under the tag giftBundleApi.
            giftBundleToFriendActivity.alertDialog(response.getMessage());
            Log.d("giftBundleApi", "giftBundle: " + response.getMessage());
        }
    }
}
