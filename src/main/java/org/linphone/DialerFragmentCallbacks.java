package org.linphone;

import app.model.BaseResponse2;

import numero.api.ActivityCallback;
import numero.api.BalanceCallback;
import numero.bean.balance.BalanceResponse;

import org.linphone.ui.CallButton;

import app.cyvaria.BundleActionCallback;
import cyvaria.ResponseCallback;

// Shared DialerFragment callback; `index` selects the variant where a method has several.
public final class DialerFragmentCallbacks implements BundleActionCallback, CallButton.OnNoBalanceListener, ActivityCallback, ResponseCallback, LinphoneActivity.OnStartMakeCall, BalanceCallback, AudioPermissionDialogFragment.OnBtnClickListener {
    /**
     * Only onBundleAction and onResponse read index, and they test different values: 0 for
     * bundles, 2 for responses.
     */
    public final int index;
    public final DialerFragment fragment;

    public DialerFragmentCallbacks(DialerFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void OnBtnClicked() {
        DialerFragment.onAudioPermissionClick(fragment);
    }

    @Override
    public void onBalanceLoaded(BalanceResponse response) {
        DialerFragment.onBalanceLoaded(this.fragment, response);
    }

    @Override
    public void onBundleAction() {
        switch (index) {
            case 0:
                DialerFragment.handleBundleAction(this.fragment);
                return;
            default:
                DialerFragment.handleOfferAction(this.fragment);
        }
    }

    /**
     * Not part of any implemented interface, so callers need the concrete type to reach it.
     */
    public void resetDialer() {
        DialerFragment.resetDialer(fragment);
    }

    @Override
    public void onResponse(BaseResponse2 response) {
        // An instance built with index 0 for onBundleAction gets the plain onResponse handler
        // here.
        switch (index) {
            case 2:
                DialerFragment.onCheckResponse(fragment, response);
                return;
            default:
                DialerFragment.onResponse(fragment, response);
        }
    }

    @Override
    public void onNoBalance() {
        DialerFragment.onNoBalance(fragment);
    }

    @Override
    public void onStartMakeCall() {
        DialerFragment.startCall(fragment);
    }
}
