/*
 * Ties a MainViewModel and NavigationActions to a kind code as an l70.a_2 callback; invoke()
 * passes both to one of two helpers.
 */
package com.zensavan.coinscenter;

import com.zensavan.coinscenter.navigation.NavigationActions;

/**
 * Zero-argument callback bound to a view model and navigation actions; {@code kind} selects the body.
 */
public final class ModelActionsFunction0 implements l70.a_2 {
    public final int kind;
    public final MainViewModel model;
    public final NavigationActions actions;

    public ModelActionsFunction0(MainViewModel mainViewModel, NavigationActions navigationActions, int kind) {
        this.kind = kind;
        this.model = mainViewModel;
        this.actions = navigationActions;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls trackProfileSelection; every other value of kind, not only 1, calls
        // dismissProfileAlertAndRegister.
        switch (this.kind) {
            case 0: {
                return CoinsCenterActivityNewKt$Content$8$1$1.trackProfileSelection(this.model, this.actions);
            }
            default: {
                return CoinsCenterActivityNewKt.dismissProfileAlertAndRegister(this.model, this.actions);
            }
        }
    }
}
