/*
 * Implements two unrelated callbacks over four untyped fields. Each callback casts the same fields
 * to different types, so an instance works only for the callback that matches what it was built
 * with.
 */
package org.linphone;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;

import app.model.BaseResponse2;
import numero.api.ActivityCallback;
import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumber;

import org.linphone.plan_check.LocalPlanCheck;

public final class DialerLauncherCallback implements LinphoneLauncherActivity.OnGoToScreenListener, ActivityCallback {
    /**
     * The fields are Object so that both callbacks can share them. In the API callback they are
     * the fragment, the dialog, the number and the listener. In the launcher callback they are the
     * activity, the Application, the target Class and the Intent.
     */
    public final Object alertDialog;
    public final Object dialerFragment;
    public final Object listener;
    public final Object myNumber;

    public DialerLauncherCallback(Object dialerFragment, Object alertDialog, Object myNumber, Object listener) {
        this.dialerFragment = dialerFragment;
        this.alertDialog = alertDialog;
        this.myNumber = myNumber;
        this.listener = listener;
    }

    @Override // numero.api.ActivityCallback
    public void onResponse(BaseResponse2 baseResponse2) {
        // The API response is passed on last, after the four cast fields; a mismatched field type
        // fails here with ClassCastException.
        DialerFragment.bridgeChangeNumberConfirmed((DialerFragment) this.dialerFragment, (AlertDialog) this.alertDialog, (MyNumber) this.myNumber, (LocalPlanCheck.OnNumberChangeListener) this.listener, baseResponse2);
    }

    @Override // org.linphone.LinphoneLauncherActivity.OnGoToScreenListener
    public void onGoToScreen() {
        // myNumber is cast to a raw Class here, so it must hold the screen class to open, not a
        // MyNumber.
        LinphoneLauncherActivity.goToScreen((LinphoneLauncherActivity) this.dialerFragment, (Application) this.alertDialog, (Class) this.myNumber, (Intent) this.listener);
    }
}
