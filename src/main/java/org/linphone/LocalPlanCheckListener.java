package org.linphone;

import java.util.ArrayList;

import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumber;

import org.linphone.plan_check.LocalPlanCheck;

// onChangeNumber forwards to LinphoneActivity; onStartMakeCall forwards to ContactNumberCallStarter.
public final class LocalPlanCheckListener implements LinphoneActivity.OnStartMakeCall, LocalPlanCheck.ChangeNumberListener {
    public final Object listener;
    public final Object numbers;
    public final Object planCheck;

    /**
     * The fields change meaning per callback. For onChangeNumber they are an OnStartMakeCall, an
     * ArrayList and a LocalPlanCheck. For onStartMakeCall they are a ContactNumberCallStarter, a
     * LinphoneActivity and a String.
     */
    public LocalPlanCheckListener(Object listener, Object numbers, Object planCheck) {
        this.listener = listener;
        this.numbers = numbers;
        this.planCheck = planCheck;
    }

    @Override
    public void onChangeNumber(MyNumber myNumber) {
        LinphoneActivity.changeNumber((LinphoneActivity.OnStartMakeCall) listener, (ArrayList) numbers, (LocalPlanCheck) planCheck, myNumber);
    }

    @Override
    public void onStartMakeCall() {
        ContactNumberCallStarter.startCall((ContactNumberCallStarter) listener, (LinphoneActivity) numbers, (String) planCheck);
    }
}
