/*
 * Bundles a target object with a kind code into an l70.a_2 callback, so one class stands for two
 * different no-argument actions.
 */
package com.zensavan.coinscenter;

import x8.y_2;

/**
 * Zero-argument callback bound to a single target; {@code kind} selects the body.
 */
public final class ComposableProviderFunction0
implements l70.a_2 {
    public final int kind;
    public final Object target;

    public ComposableProviderFunction0(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Kind 0 needs target to be an x8.y_2 for popBackStack; every other kind needs an l70.a_2
        // for invokeSessionExpiredCallback, and a mismatched target throws ClassCastException.
        switch (this.kind) {
            case 0: {
                return CoinsCenterActivityNewKt$Content$8$1$1.popBackStack((y_2)this.target);
            }
            default: {
                return CoinsCenterActivityNewKt.invokeSessionExpiredCallback((l70.a_2)this.target);
            }
        }
    }
}
