package org.linphone;

import android.app.AlertDialog;

import app.model.BaseResponse2;

import numero.api.ActivityCallback;
import numero.velnovan.numbers.my_numbers.active.MyNumber;

import org.linphone.plan_check.LocalPlanCheck;

/** The server's answer to the dialer's change of the number calls go out from. */
public final class ChangeNumberCallback implements ActivityCallback {
    public final DialerFragment fragment;
    public final AlertDialog progressDialog;
    public final MyNumber number;
    public final LocalPlanCheck.OnNumberChangeListener onNumberChangeListener;

    public ChangeNumberCallback(DialerFragment fragment, AlertDialog progressDialog, MyNumber number, LocalPlanCheck.OnNumberChangeListener onNumberChangeListener) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
        this.number = number;
        this.onNumberChangeListener = onNumberChangeListener;
    }

    @Override
    public void onResponse(BaseResponse2 response) {
        DialerFragment.bridgeChangeNumberConfirmed(fragment, progressDialog, number, onNumberChangeListener, response);
    }
}
