/*
 * Captures seventeen text field settings at construction. When invoked with a Composer and an int,
 * it forwards all of them unchanged to CompatTextFieldKt.textFieldContent, so that composable call
 * can be stored and run later as a Function2.
 */
package com.stripe.android.uicore.elements.compat;

import androidx.compose.runtime.Composer;

import app.ui2.k6_2;

import e2.q0_2;

import g0.k_2;

import app.dispatch3.x0_2;

import kotlin.jvm.functions.Function2;

import n3.e0_2;

public final class TextFieldContentLambda implements Function2 {
    public final String $text;
    public final q0_2 $textStyle;
    public final k6_2 $shape;
    public final int $unfocusedLineCount;
    public final int $maxLines;
    public final Function2 $placeholder;
    public final int $flags;
    public final boolean $enabled;
    public final x0_2 $contentPadding;
    public final Function2 $leadingIcon;
    public final boolean $isError;
    public final Function2 $trailingIcon;
    public final Function2 $visualTransformation;
    public final Function2 $supportingText;
    public final boolean $singleLine;
    public final e0_2 $keyboardOptions;
    public final k_2 $colors;

    /**
     * Parameters arrive in textFieldContent's argument order, not in field declaration order.
     * Swapping two same-typed parameters, such as the Function2 slots or the three ints, still
     * compiles but passes the wrong values.
     */
    public TextFieldContentLambda(String text, Function2 placeholder, boolean enabled, Function2 leadingIcon, Function2 trailingIcon, Function2 visualTransformation, Function2 supportingText, boolean singleLine, e0_2 keyboardOptions, boolean isError, k_2 colors, q0_2 textStyle, k6_2 shape, x0_2 contentPadding, int unfocusedLineCount, int maxLines, int flags) {
        this.$text = text;
        this.$placeholder = placeholder;
        this.$enabled = enabled;
        this.$leadingIcon = leadingIcon;
        this.$trailingIcon = trailingIcon;
        this.$visualTransformation = visualTransformation;
        this.$supportingText = supportingText;
        this.$singleLine = singleLine;
        this.$keyboardOptions = keyboardOptions;
        this.$isError = isError;
        this.$colors = colors;
        this.$textStyle = textStyle;
        this.$shape = shape;
        this.$contentPadding = contentPadding;
        this.$unfocusedLineCount = unfocusedLineCount;
        this.$maxLines = maxLines;
        this.$flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer and the second a boxed Integer. Any other type
        // fails its cast with ClassCastException, and a null second argument fails on unboxing.
        return CompatTextFieldKt.textFieldContent(this.$text, this.$placeholder, this.$enabled, this.$leadingIcon, this.$trailingIcon, this.$visualTransformation, this.$supportingText, this.$singleLine, this.$keyboardOptions, this.$isError, this.$colors, this.$textStyle, this.$shape, this.$contentPadding, this.$unfocusedLineCount, this.$maxLines, this.$flags, (Composer) obj, ((Integer) obj2).intValue());
    }
}
