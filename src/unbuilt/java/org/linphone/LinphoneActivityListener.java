/*
 * Lets one object stand in wherever a continue, response or update-confirmation callback is
 * expected. Each of the three methods forwards to a static LinphoneActivity method with the stored
 * activity.
 */
package org.linphone;

import app.model.BaseResponse2;

import numero.api.ActivityCallback;

import app.numbers.dialogs.UpdateConfirmListener;

import app.cyvaria.ContinueListener;

// Listener implementing ContinueListener + ActivityCallback + UpdateConfirmListener for LinphoneActivity.
public final class LinphoneActivityListener implements ContinueListener, ActivityCallback, UpdateConfirmListener {
    /**
     * The only state, shared by all three callbacks.
     */
    public final LinphoneActivity activity;

    public LinphoneActivityListener(LinphoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateConfirmed() {
        LinphoneActivity.onUpdateConfirmed(activity);
    }

    @Override
    public void onResponse(BaseResponse2 errorResponse) {
        LinphoneActivity.onResponse(this.activity, errorResponse);
    }

    @Override
    public void onContinueClicked() {
        LinphoneActivity.onContinue(this.activity);
    }
}
