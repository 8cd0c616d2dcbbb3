/*
 * Defers the placement step of a text field layout. At construction it captures five f1 values,
 * the width bounds, the start, end, top and bottom paddings, the TextFieldMeasurePolicy and a
 * u0_2. When invoked with an e1, it passes all of them, plus that argument, to
 * TextFieldMeasurePolicy.placeContent and returns the result.
 */
package com.stripe.android.uicore.elements.compat;

import kotlin.jvm.functions.Function1;

import u2.e1;
import u2.f1;
import u2.u0_2;

public final class TextFieldMeasureLambda implements Function1 {
    public final f1 $mainPlaceable;
    public final int $minWidth;
    public final int $maxWidth;
    public final int $paddingStart;
    public final int $paddingEnd;
    public final f1 $labelPlaceable;
    public final f1 $placeholderPlaceable;
    public final f1 $leadingPlaceable;
    public final f1 $trailingPlaceable;
    /**
     * The policy instance is passed as a plain argument because placeContent is called statically
     * through the class.
     */
    public final TextFieldMeasurePolicy $this_run;
    public final int $topPadding;
    public final int $bottomPadding;
    public final u0_2 $measureScope;

    /**
     * Parameter order matches placeContent's argument order. Several ints and five f1 values sit
     * side by side, so a swap compiles but places content wrongly.
     */
    public TextFieldMeasureLambda(f1 mainPlaceable, int minWidth, int maxWidth, int paddingStart, int paddingEnd, f1 labelPlaceable, f1 placeholderPlaceable, f1 leadingPlaceable, f1 trailingPlaceable, TextFieldMeasurePolicy textFieldMeasurePolicy, int topPadding, int bottomPadding, u0_2 measureScope) {
        this.$mainPlaceable = mainPlaceable;
        this.$minWidth = minWidth;
        this.$maxWidth = maxWidth;
        this.$paddingStart = paddingStart;
        this.$paddingEnd = paddingEnd;
        this.$labelPlaceable = labelPlaceable;
        this.$placeholderPlaceable = placeholderPlaceable;
        this.$leadingPlaceable = leadingPlaceable;
        this.$trailingPlaceable = trailingPlaceable;
        this.$this_run = textFieldMeasurePolicy;
        this.$topPadding = topPadding;
        this.$bottomPadding = bottomPadding;
        this.$measureScope = measureScope;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to e1 without a check. Every field is final, so placement always
        // uses the values captured at construction, even if it runs later.
        return TextFieldMeasurePolicy.placeContent(this.$mainPlaceable, this.$minWidth, this.$maxWidth, this.$paddingStart, this.$paddingEnd, this.$labelPlaceable, this.$placeholderPlaceable, this.$leadingPlaceable, this.$trailingPlaceable, this.$this_run, this.$topPadding, this.$bottomPadding, this.$measureScope, (e1) obj);
    }
}
