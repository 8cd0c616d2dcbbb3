/*
 * Draw callback that casts its argument to e_2 and passes it, after two stored long values and a
 * float, to LinearRoundedProgressIndicatorKt.drawRoundedProgress.
 */
package com.zensavan.coinscenter.ui.components;

import g2.e_2;

import kotlin.jvm.functions.Function1;

public final class LinearProgressDrawFunction implements Function1 {
    public final long trackColor;
    public final float strokeWidth;
    public final long density;

    /**
     * The second constructor argument is stored in density, and the float third argument in
     * strokeWidth.
     */
    public LinearProgressDrawFunction(long trackColor, long strokeWidth, float density) {
        this.trackColor = trackColor;
        this.strokeWidth = density;
        this.density = strokeWidth;
    }

    @Override
    public final Object invoke(Object trackColor) {
        e_2 drawScope = (e_2) trackColor;
        return LinearRoundedProgressIndicatorKt.drawRoundedProgress(this.trackColor, this.strokeWidth, this.density, drawScope);
    }
}
