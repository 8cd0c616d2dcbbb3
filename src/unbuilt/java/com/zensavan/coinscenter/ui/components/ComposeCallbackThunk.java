/*
 * Zero-argument thunk that forwards one stored a_2 to one of seven static helpers, chosen by the
 * mode fixed at construction.
 */
package com.zensavan.coinscenter.ui.components;

import l70.a_2;

public final class ComposeCallbackThunk implements a_2 {
    /**
     * Modes 0 to 5 each pick a named helper; 6 and every other value, including negatives, fall
     * through to ViewsKt.invokeCallback.
     */
    public final int initClassIndex;
    public final a_2 size;

    public ComposeCallbackThunk(int mode, a_2 clickAction) {
        this.initClassIndex = mode;
        this.size = clickAction;
    }

    @Override
    public final Object invoke() {
        switch (this.initClassIndex) {
            case 0:
                return CoinsCenterTopBarKt$HomeTopBar$3.tooltipModel(this.size);
            case 1:
                return AppDialogKt.ignoreDismiss(this.size);
            case 2:
                return CountDownDialogKt.invokeDismiss(this.size);
            case 3:
                return EarnGiftDialogKt.invokeExitAction(this.size);
            case 4:
                return EarnGiftDialogKt.invokeCollectAction(this.size);
            case 5:
                return ViewsKt.invokeAction(this.size);
            default:
                return ViewsKt.invokeCallback(this.size);
        }
    }
}
