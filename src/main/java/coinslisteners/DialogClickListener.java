/*
 * Gives WheelActivity one listener class for its request answer, its back button and its dialog
 * buttons. kind, fixed when each instance is built, tells onClick which button it stands for.
 */
package coinslisteners;

import android.view.View;

import model.ApiResponse;

import numero.api.ApiRequest;
import numero.coins.WheelActivity;

import org.linphone.toolbars.TopActionBarFragment;

/**
 * The wheel screen's listeners, by kind: 0 the coins centre's answer, 1 the top bar's back; the
 * dialogs' buttons: 6, 7 and 10 open the invitations, 4, 5, 8 and 9 (closing a prize) show the
 * banner ad, 3 and 11 only close.
 */
public final class DialogClickListener implements ApiRequest.Callback, TopActionBarFragment.OnBackClickListener, View.OnClickListener {
    public final WheelActivity activity;
    public final int kind;

    public DialogClickListener(WheelActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResponse(ApiResponse response) {
        // An answer without data is ignored, leaving the wheel as it was.
        if (response.data != null) activity.onCoinsLoaded(response);
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Kinds 3 and 11, like any other unlisted value, fall to default and do nothing here.
        switch (kind) {
            case 6:
            case 7:
            case 10:
                activity.openInvite();
                break;
            case 4:
            case 5:
            case 8:
            case 9:
                activity.showAdNow();
                break;
            default:
                break;
        }
    }
}
