package org.linphone;

import app.model.BaseResponse2;

import numero.api.ActivityCallback;
import numero.api.BalanceCallback;
import numero.bean.balance.BalanceResponse;

import org.linphone.ui.CallButton;

import app.cyvaria.BundleActionCallback;

/**
 * Shared DialerFragment callback; index selects what it stands for: 0 the OK of the
 * session-expired message, 1 the call button without balance, 2 the user's numbers, 3 and 4 the
 * document-required alert, 5 the number list (its adapter picks numbers through fragment), 6 the
 * call that passed its checks, 7 the rate of the typed prefix, 8 the balance, 9 the button of the
 * audio permission dialog.
 */
public final class DialerFragmentCallbacks implements BundleActionCallback, CallButton.OnNoBalanceListener, ActivityCallback, LinphoneActivity.OnStartMakeCall, BalanceCallback, PermissionNeverShowAgainDialogFragment.OnBtnClickListener {
    public final int index;
    public final DialerFragment fragment;

    public DialerFragmentCallbacks(DialerFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void OnBtnClicked() {
        DialerFragment.bridgeOpenAppSettings(fragment);
    }

    @Override
    public void onBalanceLoaded(BalanceResponse response) {
        DialerFragment.bridgeBalanceResponse(fragment, response);
    }

    @Override
    public void onAction() {
        switch (index) {
            case 0:
                DialerFragment.bridgeLogoutAndDeleteAccount(fragment);
                return;
            case 3:
                DialerFragment.bridgeRefreshNumbers(fragment);
                return;
            default:
                DialerFragment.bridgeRefreshMyNumbersAdapter(fragment);
        }
    }

    @Override
    public void onResponse(BaseResponse2 response) {
        if (index == 7) {
            DialerFragment.bridgeRateResponse(fragment, response);
        } else {
            DialerFragment.bridgeMyDidsResponse(fragment, response);
        }
    }

    @Override
    public void onNoBalance() {
        DialerFragment.bridgeShowNoBalanceDialog(fragment);
    }

    @Override
    public void onStartMakeCall() {
        DialerFragment.bridgeMakeCall(fragment);
    }
}
