/*
 * Combines a WheelViewModel with a Function0 to give four no-argument actions. Each type passes
 * both values to a SpinWheelScreenKt helper for the good-luck, win-coins, balance or gift dialog.
 * Any type other than 0, 1 or 2, such as 3 or -1, uses the gift-dialog helper.
 */
package com.zensavan.coinscenter.ui.screens.spinWheel;

import functions.Function0;

public final class WheelViewModelLambda implements Function0 {

    // Selects which lambda body invoke() runs.
    public final int type;
    public final WheelViewModel viewModel;
    public final Function0 callback;

    public WheelViewModelLambda(WheelViewModel wheelViewModel, Function0 function0, int i) {
        this.type = i;
        this.viewModel = wheelViewModel;
        this.callback = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return SpinWheelScreenKt.dismissGoodLuckDialogAndPlay(this.viewModel, this.callback);
            case 1:
                return SpinWheelScreenKt.dismissWinCoinsAndInviteFriends(this.viewModel, this.callback);
            case 2:
                return SpinWheelScreenKt.dismissBalanceDialogAndInviteFriends(this.viewModel, this.callback);
            default:
                return SpinWheelScreenKt.dismissGiftDialogAndInviteFriends(this.viewModel, this.callback);
        }
    }
}
