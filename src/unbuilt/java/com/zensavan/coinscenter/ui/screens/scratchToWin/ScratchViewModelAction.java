/*
 * Turns a single receiver into one of several no-argument actions, chosen by type. Types 0 to 8
 * pass a ScratchViewModel to a matching ScratchToWinKt helper, for example to dismiss a dialog,
 * clear an error, show the countdown or request another scratch. Any other type treats receiver as
 * a Function0 and runs it through invokeCallback.
 */
package com.zensavan.coinscenter.ui.screens.scratchToWin;

import functions.Function0;

public final class ScratchViewModelAction implements Function0 {

    // Selects which lambda body invoke() runs.
    public final int type;
    /**
     * Must be a ScratchViewModel for types 0 to 8 and a Function0 for any other type. A mismatch
     * throws ClassCastException, but only when invoke runs, not at construction.
     */
    public final Object receiver;

    public ScratchViewModelAction(Object obj, int i) {
        this.type = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return ScratchToWinKt.dismissGiftDialog((ScratchViewModel) this.receiver);
            case 1:
                return ScratchToWinKt.clearErrorMessage((ScratchViewModel) this.receiver);
            case 2:
                return ScratchToWinKt.dismissGoodLuckDialog((ScratchViewModel) this.receiver);
            case 3:
                return ScratchToWinKt.dismissWinCoinsDialog((ScratchViewModel) this.receiver);
            case 4:
                return ScratchToWinKt.dismissBalanceDialog((ScratchViewModel) this.receiver);
            case 5:
                return ScratchToWinKt.hideNoVideosDialog((ScratchViewModel) this.receiver);
            case 6:
                return ScratchToWinKt.showCountDownVideosDialog((ScratchViewModel) this.receiver);
            case 7:
                return ScratchToWinKt.dismissErrorDialog((ScratchViewModel) this.receiver);
            case 8:
                return ScratchToWinKt.requestScratchAgain((ScratchViewModel) this.receiver);
            default:
                return ScratchToWinKt.invokeCallback((Function0) this.receiver);
        }
    }
}
