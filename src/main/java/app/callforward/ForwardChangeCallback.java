/*
 * Serves the forwarding screen for both network answers and its back button. Kind only separates
 * the status read (0) from any other answer, which is treated as a change result.
 */
package app.callforward;

import android.view.View;

import app.model.BaseResponse2;

import numero.api.ActivityCallback;
import numero.velnovan.forwardto.ForwardToActivity;

import org.linphone.toolbars.TopActionBarFragment;

/**
 * Callbacks of ForwardToActivity: kind 0 the forwarding status read, kind 1 the result of a
 * forwarding change, kind 2 the back button of the top bar.
 */
public final class ForwardChangeCallback implements ActivityCallback, TopActionBarFragment.OnBackClickListener {
    public final ForwardToActivity activity;
    public final int kind;

    public ForwardChangeCallback(ForwardToActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResponse(BaseResponse2 response) {
        // Hidden before the null check, so a failed request still stops the spinner; a null
        // response then changes nothing else.
        activity.loadingIndicator.setVisibility(View.GONE);
        if (response == null) return;
        if (kind == 0) {
            activity.handleStatusResponse(response);
        } else {
            activity.handleForwardResponse(response);
        }
    }

    @Override
    public void onBackClick() {
        // Back closes the screen whatever kind this instance was built with.
        activity.finish();
    }
}
