package org.linphone;

import android.content.Intent;

import numero.api.BalanceCallback;
import numero.bean.balance.BalanceResponse;

// Shared callback for the launcher and call starters; `index` selects the onStartMakeCall() variant:
//   0 = ChatNumberCallStarter
//   1 = HistoryDetailNumberCallStarter
//   any other = HistoryDetailFragment
public final class LauncherCallbackAdapter implements LinphoneActivity.OnStartMakeCall, LinphoneLauncherActivity.OnGoToScreenListener, BalanceCallback {
    public final Object target;
    public final int index;
    public final Object argument;

    public LauncherCallbackAdapter(int index, Object target, Object argument) {
        this.index = index;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onBalanceLoaded(BalanceResponse response) {
        // index is ignored here; target must be a LinphoneLauncherActivity and argument an
        // OnGoToScreenListener.
        LinphoneLauncherActivity.onBalanceReceived((LinphoneLauncherActivity) target,
                (LinphoneLauncherActivity.OnGoToScreenListener) argument, response);
    }

    @Override
    public void onGoToScreen() {
        // argument must be an Intent here, so an instance built for onBalanceLoaded throws
        // ClassCastException if used for onGoToScreen, and the reverse.
        LinphoneLauncherActivity.goToScreen((LinphoneLauncherActivity) target, (Intent) argument);
    }

    @Override
    public void onStartMakeCall() {
        // argument must be a String for every index; only the type of target changes.
        switch (index) {
            case 0:
                ChatNumberCallStarter.startCall((ChatNumberCallStarter) target, (String) argument);
                return;
            case 1:
                HistoryDetailNumberCallStarter.startCall((HistoryDetailNumberCallStarter) target, (String) argument);
                return;
            default:
                HistoryDetailFragment.callNumber((HistoryDetailFragment) target, (String) argument);
        }
    }
}
