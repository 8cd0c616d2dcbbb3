/*
 * Implements Function1 for four single-argument callbacks, picked by kind, each calling a helper
 * with the captured target and the incoming value.
 */
package com.zensavan.coinscenter;

import kotlin.jvm.functions.Function1;

import x8.c0_2;
import x8.y_2;

/**
 * Single-argument callback whose body is chosen by {@code kind}.
 */
public final class DispatchingFunction1 implements Function1 {
    public final int kind;
    public final Object target;

    public DispatchingFunction1(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0: {
                // Unboxing: a null value throws NullPointerException and a non-Integer throws
                // ClassCastException, before the handler runs.
                int intValue = (Integer) value;
                return CoinsCenterActivityNew$onCreate$2$1$1$1.onIndexSelected((CoinsCenterActivityNew)this.target, intValue);
            }
            case 1: {
                // Only this kind passes the value on without unboxing; it must be an x8.c0_2.
                return CoinsCenterActivityNewKt$Content$4.navigateWithClearBackStack((y_2)this.target, (c0_2)value);
            }
            case 2: {
                int intValue = (Integer) value;
                return CoinsCenterActivityNewKt.stepBackTutorial((Function1)this.target, intValue);
            }
            // Kind 3 and every other value above 2 end here, with target cast to MainViewModel.
            default: {
                int intValue = (Integer) value;
                return CoinsCenterActivityNewKt.markTutorialShown((MainViewModel)this.target, intValue);
            }
        }
    }
}
