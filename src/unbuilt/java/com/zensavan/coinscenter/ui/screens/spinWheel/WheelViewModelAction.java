/*
 * Wraps one WheelViewModel as any of eleven no-argument actions on the spin-wheel screen, chosen
 * by type. Types 0 to 9 each call a matching SpinWheelScreenKt helper, for example to dismiss a
 * dialog, clear an error, start a spin or retry. Every other value falls through to
 * dismissBalanceDialog.
 */
package com.zensavan.coinscenter.ui.screens.spinWheel;

import functions.Function0;

public final class WheelViewModelAction implements Function0  {

    // Selects which lambda body invoke() runs.
    public final int type;
    public final WheelViewModel viewModel;

    public WheelViewModelAction(WheelViewModel wheelViewModel, int i) {
        this.type = i;
        this.viewModel = wheelViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return SpinWheelScreenKt.dismissGiftDialog(this.viewModel);
            case 1:
                return SpinWheelScreenKt.clearErrorMessage(this.viewModel);
            case 2:
                return SpinWheelScreenKt.requestSpin(this.viewModel);
            case 3:
                return SpinWheelScreenKt.requestSpinAgain(this.viewModel);
            case 4:
                return SpinWheelScreenKt.showCountDownVideosDialog(this.viewModel);
            case 5:
                return SpinWheelScreenKt.dismissErrorDialog(this.viewModel);
            case 6:
                return SpinWheelScreenKt.retryWithSecondTry(this.viewModel);
            case 7:
                return SpinWheelScreenKt.hideNoVideosDialog(this.viewModel);
            case 8:
                return SpinWheelScreenKt.dismissGoodLuckDialog(this.viewModel);
            case 9:
                return SpinWheelScreenKt.dismissWinCoinsDialog(this.viewModel);
            // Any type outside 0 to 9, including negative values, ends up here. An unexpected code
            // therefore dismisses the balance dialog instead of failing.
            default:
                return SpinWheelScreenKt.dismissBalanceDialog(this.viewModel);
        }
    }
}
