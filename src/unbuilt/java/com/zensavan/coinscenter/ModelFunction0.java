/*
 * Wraps a MainViewModel and a kind code as an l70.a_2 callback so four different no-argument
 * actions on the model share one class.
 */
package com.zensavan.coinscenter;

/**
 * Zero-argument callback bound to a view model; {@code kind} selects the body.
 */
public final class ModelFunction0 implements l70.a_2 {
    public final int kind;
    public final MainViewModel model;

    public ModelFunction0(MainViewModel mainViewModel, int kind) {
        this.kind = kind;
        this.model = mainViewModel;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 1 and 2 have their own case; 3 and any other value, negative included, fall to
        // dismissProfileAlert.
        switch (this.kind) {
            case 0: {
                return CoinsCenterActivityNewKt$Content$8$1$1.markTutorialShownAction(this.model);
            }
            case 1: {
                return CoinsCenterActivityNewKt.showSessionExpiredDialog(this.model);
            }
            case 2: {
                return CoinsCenterActivityNewKt.hideSessionExpiredDialog(this.model);
            }
            default: {
                return CoinsCenterActivityNewKt.dismissProfileAlert(this.model);
            }
        }
    }
}
