/*
 * Binds a CoinsCenterViewModel, a callback and an h1_2 state to one of seven
 * DailyDialogsControllerKt handlers chosen by kind, so that a no-argument invoke can later run
 * that handler with all three values. The handler's result is returned unchanged.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter;

import androidx.compose.runtime.h1_2;

public final class DailyDialogsCallback implements l70.a_2 {
    /**
     * Values 0 to 5 select confirm, dismiss, neutral, claim, subscribe and bonus. Any other value,
     * including negatives, goes to onDailyDialogClose. The constructor does not check the range.
     */
    public final int kind;
    public final CoinsCenterViewModel viewModel;
    public final l70.a_2 callback;
    public final h1_2 state;

    /**
     * kind is taken last here but stored first. The three captured values reach every handler
     * unchanged and in the same order.
     */
    public DailyDialogsCallback(CoinsCenterViewModel model, l70.a_2 callback, h1_2 state, int kind) {
        this.kind = kind;
        viewModel = model;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    l70.a_2 callback = this.callback;
                    return DailyDialogsControllerKt.onDailyDialogConfirm(viewModel, callback, state);
                }
            case 1:
                {
                    l70.a_2 callback = this.callback;
                    return DailyDialogsControllerKt.onDailyDialogDismiss(viewModel, callback, state);
                }
            case 2:
                {
                    l70.a_2 callback = this.callback;
                    return DailyDialogsControllerKt.onDailyDialogNeutral(viewModel, callback, state);
                }
            case 3:
                {
                    l70.a_2 callback = this.callback;
                    return DailyDialogsControllerKt.onDailyDialogClaim(viewModel, callback, state);
                }
            case 4:
                {
                    l70.a_2 callback = this.callback;
                    return DailyDialogsControllerKt.onDailyDialogSubscribe(viewModel, callback, state);
                }
            case 5:
                {
                    l70.a_2 callback = this.callback;
                    return DailyDialogsControllerKt.onDailyDialogBonus(viewModel, callback, state);
                }
            default:
                {
                    l70.a_2 callback = this.callback;
                    return DailyDialogsControllerKt.onDailyDialogClose(viewModel, callback, state);
                }
        }
    }
}
