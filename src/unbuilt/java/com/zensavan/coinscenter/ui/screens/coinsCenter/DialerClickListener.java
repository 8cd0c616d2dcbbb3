/*
 * Pairs a CoinsCenterViewModel with a callback and, on a no-argument invoke, runs one of six
 * DialogsHolderKt notify helpers chosen by kind, returning its result. Kinds 0 to 4 map to
 * confirm, neutral, dismiss, claim and subscribe; every other value goes to closeAndNotify.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter;

public final class DialerClickListener implements l70.a_2 {
    public final int kind;
    public final CoinsCenterViewModel viewModel;
    public final l70.a_2 callback;

    public DialerClickListener(CoinsCenterViewModel model, l70.a_2 callback, int kind) {
        this.kind = kind;
        viewModel = model;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // The order differs from DailyDialogsCallback: here kind 1 is neutral and kind 2 is
        // dismiss, so the same number means a different action in the two classes.
        switch (kind) {
            case 0:
                return DialogsHolderKt.confirmAndNotify(viewModel, callback);
            case 1:
                return DialogsHolderKt.neutralAndNotify(viewModel, callback);
            case 2:
                return DialogsHolderKt.dismissAndNotify(viewModel, callback);
            case 3:
                return DialogsHolderKt.claimAndNotify(viewModel, callback);
            case 4:
                return DialogsHolderKt.subscribeAndNotify(viewModel, callback);
            default:
                return DialogsHolderKt.closeAndNotify(viewModel, callback);
        }
    }
}
