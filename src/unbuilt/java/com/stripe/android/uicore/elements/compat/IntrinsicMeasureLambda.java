/*
 * Adapts four intrinsic-size calculations of TextFieldMeasurePolicy to a two-argument function.
 * Variant 0 selects min height, 1 selects min width, 2 selects max height, and any other value
 * selects max width. The first argument is cast to t_2 and the second is unboxed from Integer.
 */
package com.stripe.android.uicore.elements.compat;

import kotlin.jvm.functions.Function2;

import u2.t_2;

public final class IntrinsicMeasureLambda implements Function2 {
    public final int variant;

    public IntrinsicMeasureLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return TextFieldMeasurePolicy.intrinsicMinHeight((t_2) obj, ((Integer) obj2).intValue());
            case 1:
                return TextFieldMeasurePolicy.intrinsicMinWidth((t_2) obj, ((Integer) obj2).intValue());
            case 2:
                return TextFieldMeasurePolicy.intrinsicMaxHeight((t_2) obj, ((Integer) obj2).intValue());
            default:
                return TextFieldMeasurePolicy.intrinsicMaxWidth((t_2) obj, ((Integer) obj2).intValue());
        }
    }
}
