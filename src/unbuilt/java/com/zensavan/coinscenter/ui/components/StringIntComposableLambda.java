/*
 * Replays one of two composable calls that take a String and three ints. Kind 0 goes to the
 * progress-coins item, and any other kind goes to the text view. In both branches the captured
 * values are passed in field order, followed by the Composer and the unboxed change value.
 */
package com.zensavan.coinscenter.ui.components;

import androidx.compose.runtime.Composer;

import lambdas.SuspendFunction2;

public final class StringIntComposableLambda implements SuspendFunction2 {

    // Selects which composable invoke restarts.
    public final int $arg0;
    public final String arg1;
    public final int arg2;
    public final int arg3;
    public final int arg4;

    public StringIntComposableLambda(String arg1, int arg2, int arg3, int arg4, int kind) {
        this.$arg0 = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    @Override public final Object invoke(Object p0, Object p1) {
        int kind = $arg0;
        // This cast runs before the switch, so both branches fail the same way on a non-Composer
        // p0.
        Composer composer = (Composer) p0;
        switch (kind) {
            case 0:
                return SubscriptionDetailsDialogKt.ProgressCoinsItemContent(this.arg1, this.arg2, this.arg3, this.arg4, composer, ((Integer) p1).intValue());
            default:
                // Any nonzero kind lands here, including negative values.
                return ViewsKt.recomposeTextView(this.arg1, this.arg2, this.arg3, this.arg4, composer, ((Integer) p1).intValue());
        }
    }
}
