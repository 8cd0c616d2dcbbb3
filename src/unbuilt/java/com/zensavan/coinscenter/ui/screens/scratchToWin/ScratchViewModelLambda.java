/*
 * Pairs a ScratchViewModel with one extra argument to build five no-argument actions. Types 0 to 3
 * pass the view model and a Function0 to the helper for the good-luck, win, balance or gift
 * dialog. Any other type passes a Context to watchRewardVideo instead.
 */
package com.zensavan.coinscenter.ui.screens.scratchToWin;

import android.content.Context;

import functions.Function0;

public final class ScratchViewModelLambda implements Function0 {

    // Selects which lambda body invoke() runs.
    public final int type;
    public final ScratchViewModel viewModel;
    /**
     * Holds a Function0 for types 0 to 3 and a Context otherwise. The cast happens on each invoke,
     * so a mismatch fails only then.
     */
    public final Object argument;

    public ScratchViewModelLambda(ScratchViewModel scratchViewModel, Object obj, int i) {
        this.type = i;
        this.viewModel = scratchViewModel;
        this.argument = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return ScratchToWinKt.dismissGoodLuckDialogAndNavigate(this.viewModel, (Function0) this.argument);
            case 1:
                return ScratchToWinKt.dismissWinDialogAndNavigate(this.viewModel, (Function0) this.argument);
            case 2:
                return ScratchToWinKt.dismissBalanceDialogAndNavigate(this.viewModel, (Function0) this.argument);
            case 3:
                return ScratchToWinKt.dismissGiftDialogAndNavigate(this.viewModel, (Function0) this.argument);
            default:
                return ScratchToWinKt.watchRewardVideo(this.viewModel, (Context) this.argument);
        }
    }
}
