/*
 * Captures a CoinsCenterViewModel and, on a no-argument invoke, calls one of nine DialogsHolderKt
 * functions with it, picked by kind, returning that function's result.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter;

public final class DialogDismissCallback implements l70.a_2 {
    public final int kind;
    public final CoinsCenterViewModel viewModel;

    public DialogDismissCallback(CoinsCenterViewModel model, int kind) {
        this.kind = kind;
        viewModel = model;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 7 map one to one. Every other value, including 8 and negatives, reaches
        // skipDialog. Unlike DialerClickListener, no callback is captured, so each helper receives
        // only the view model.
        switch (kind) {
            case 0:
                return DialogsHolderKt.confirmDialog(viewModel);
            case 1:
                return DialogsHolderKt.neutralDialog(viewModel);
            case 2:
                return DialogsHolderKt.dismissDialog(viewModel);
            case 3:
                return DialogsHolderKt.claimDialog(viewModel);
            case 4:
                return DialogsHolderKt.subscribeDialog(viewModel);
            case 5:
                return DialogsHolderKt.closeDialog(viewModel);
            case 6:
                return DialogsHolderKt.hideDialog(viewModel);
            case 7:
                return DialogsHolderKt.resetDialog(viewModel);
            default:
                return DialogsHolderKt.skipDialog(viewModel);
        }
    }
}
