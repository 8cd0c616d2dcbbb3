/*
 * Packs a target and a Context with a kind code into an l70.a_2 callback whose invoke() passes
 * both captured values to one of two Content helpers.
 */
package com.zensavan.coinscenter;

import android.content.Context;

import x8.y_2;

/**
 * Zero-argument callback bound to a target and a context; {@code kind} selects the body.
 */
public final class ContentFunction0 implements l70.a_2 {
    public final int kind;
    public final Object target;
    public final Context context;

    public ContentFunction0(Object target, Context context, int kind) {
        this.kind = kind;
        this.target = target;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Kind 0 casts target to x8.y_2 for finishIfNoBackStack; every other kind casts it to
        // MainViewModel for dismissSessionExpiredAndFinish.
        switch (this.kind) {
            case 0: {
                return CoinsCenterActivityNewKt$Content$8$1$1.finishIfNoBackStack((y_2)this.target, this.context);
            }
            default: {
                return CoinsCenterActivityNewKt.dismissSessionExpiredAndFinish((MainViewModel)this.target, this.context);
            }
        }
    }
}
