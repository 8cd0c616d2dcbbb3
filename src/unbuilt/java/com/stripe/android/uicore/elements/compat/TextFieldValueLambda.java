/*
 * Captures sixteen text field settings. When called with a Composer and an int, it forwards them
 * in a fixed order to CompatTextFieldKt.textFieldDecoration, so that composable call can be handed
 * around as a Function2.
 */
package com.stripe.android.uicore.elements.compat;

import androidx.compose.runtime.Composer;

import app.ui2.k6_2;

import e2.q0_2;

import g0.j_2;

import app.dispatch3.x0_2;

import kotlin.jvm.functions.Function2;

import n3.e0_2;

public final class TextFieldValueLambda implements Function2 {
    public final String $text;
    public final k6_2 $shape;
    public final Function2 $placeholder;
    public final int $unfocusedLineCount;
    public final int $maxLines;
    public final Function2 $label;
    public final q0_2 $textStyle;
    public final x0_2 $contentPadding;
    public final Function2 $leadingIcon;
    public final boolean $enabled;
    public final Function2 $trailingIcon;
    public final boolean $singleLine;
    public final Function2 $supportingText;
    public final e0_2 $keyboardOptions;
    public final boolean $isError;
    /**
     * Typed j_2, unlike the k_2 colors held by TextFieldContentLambda, so the two lambdas cannot
     * share a colors object.
     */
    public final j_2 $colors;

    /**
     * Parameters arrive in textFieldDecoration's argument order, with label and keyboardOptions
     * right after text. Same-typed Function2 and boolean parameters can be swapped without a
     * compile error, so keep each call site aligned with this order.
     */
    public TextFieldValueLambda(String text, Function2 label, e0_2 keyboardOptions, Function2 placeholder, Function2 leadingIcon, Function2 trailingIcon, Function2 supportingText, boolean enabled, boolean singleLine, boolean isError, j_2 colors, x0_2 contentPadding, q0_2 textStyle, k6_2 shape, int unfocusedLineCount, int maxLines) {
        this.$text = text;
        this.$label = label;
        this.$keyboardOptions = keyboardOptions;
        this.$placeholder = placeholder;
        this.$leadingIcon = leadingIcon;
        this.$trailingIcon = trailingIcon;
        this.$supportingText = supportingText;
        this.$enabled = enabled;
        this.$singleLine = singleLine;
        this.$isError = isError;
        this.$colors = colors;
        this.$contentPadding = contentPadding;
        this.$textStyle = textStyle;
        this.$shape = shape;
        this.$unfocusedLineCount = unfocusedLineCount;
        this.$maxLines = maxLines;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts the first argument to Composer and unboxes the second from Integer. A wrong type
        // throws ClassCastException, and a null second argument throws NullPointerException.
        return CompatTextFieldKt.textFieldDecoration(this.$text, this.$label, this.$keyboardOptions, this.$placeholder, this.$leadingIcon, this.$trailingIcon, this.$supportingText, this.$enabled, this.$singleLine, this.$isError, this.$colors, this.$contentPadding, this.$textStyle, this.$shape, this.$unfocusedLineCount, this.$maxLines, (Composer) obj, ((Integer) obj2).intValue());
    }
}
