/*
 * Holds the full settings of a text field and, when invoked with a Composer and an int, forwards
 * them to one of two CompatTextFieldKt composables. The constructor used fixes which one. The v_2
 * constructor sets variant 0 and routes to textFieldWithValue, while the String constructor sets
 * variant 1 and routes to textFieldWithText. Both constructors fill one shared set of fields, and
 * the $value slot is typed Object so it can hold either a v_2 or a String; invoke casts it back to
 * match the variant.
 */
package com.stripe.android.uicore.elements.compat;

import androidx.compose.runtime.Composer;

import app.ui2.k6_2;

import e2.q0_2;

import g0.k_2;

import app.dispatch7.r0_2;

import app.dispatch3.x0_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import n3.e0_2;
import n3.v_2;

import app.offers.view.u0_2;
import app.offers.view.v0_2;

import x1.r_2;

public final class TextFieldDualLambda implements Function2 {
    public final String $text;
    public final q0_2 $textStyle;
    public final k6_2 $shape;
    public final int $unfocusedLineCount;
    public final int $maxLines;
    public final Function2 $label;
    public final Function2 $placeholder;
    public final r0_2 $visualTransformation;
    public final int $maxHeight;
    /**
     * Typed Object because its content depends on the constructor used. Reading it as the wrong
     * type throws ClassCastException, so unpack it only as invoke does, guided by variant.
     */
    public final Object $value;
    public final int $maxWidth;
    public final x0_2 $contentPadding;
    public final r_2 $modifier;
    public final Function2 $leadingIcon;
    public final boolean $enabled;
    public final Function2 $trailingIcon;
    public final boolean $singleLine;
    public final Function1 $onValueChange;
    public final boolean $readOnly;
    public final v0_2 $keyboardActions;
    public final e0_2 $keyboardOptions;
    public final boolean $isError;
    public final k_2 $colors;
    public final u0_2 $interactionSource;
    public final int $minWidth;
    public final int $minHeight;
    // 0: $value holds a v_2 and $text a String; 1: $value holds the second String
    public final int variant;

    /**
     * In this String constructor, text leads the call to textFieldWithText. The second String,
     * value, sits in the shared $value slot and is passed as that call's twelfth argument.
     */
    public TextFieldDualLambda(String text, Function1 onValueChange, r_2 modifier, boolean enabled, boolean readOnly, r0_2 visualTransformation, Function2 label, Function2 placeholder, Function2 leadingIcon, Function2 trailingIcon, boolean isError, String value, e0_2 keyboardOptions, v0_2 keyboardActions, u0_2 interactionSource, boolean singleLine, int unfocusedLineCount, int maxLines, k_2 colors, q0_2 textStyle, k6_2 shape, x0_2 contentPadding, int maxWidth, int maxHeight, int minWidth, int minHeight) {
        // Variant 1 sends invoke to the default branch, which casts $value back to String. This
        // matches the String stored below.
        this.variant = 1;
        this.$text = text;
        this.$onValueChange = onValueChange;
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$readOnly = readOnly;
        this.$visualTransformation = visualTransformation;
        this.$label = label;
        this.$placeholder = placeholder;
        this.$leadingIcon = leadingIcon;
        this.$trailingIcon = trailingIcon;
        this.$isError = isError;
        this.$value = value;
        this.$keyboardOptions = keyboardOptions;
        this.$keyboardActions = keyboardActions;
        this.$interactionSource = interactionSource;
        this.$singleLine = singleLine;
        this.$unfocusedLineCount = unfocusedLineCount;
        this.$maxLines = maxLines;
        this.$colors = colors;
        this.$textStyle = textStyle;
        this.$shape = shape;
        this.$contentPadding = contentPadding;
        this.$maxWidth = maxWidth;
        this.$maxHeight = maxHeight;
        this.$minWidth = minWidth;
        this.$minHeight = minHeight;
    }

    /**
     * In this v_2 constructor, value fills the shared $value slot and leads the call to
     * textFieldWithValue. The String text is passed as that call's twelfth argument.
     */
    public TextFieldDualLambda(v_2 value, Function1 onValueChange, r_2 modifier, boolean enabled, boolean readOnly, r0_2 visualTransformation, Function2 label, Function2 placeholder, Function2 leadingIcon, Function2 trailingIcon, boolean isError, String text, e0_2 keyboardOptions, v0_2 keyboardActions, u0_2 interactionSource, boolean singleLine, int unfocusedLineCount, int maxLines, k_2 colors, q0_2 textStyle, k6_2 shape, x0_2 contentPadding, int maxWidth, int maxHeight, int minWidth, int minHeight) {
        // Variant 0 selects the first branch of invoke, which casts $value to v_2, the type this
        // constructor stores.
        this.variant = 0;
        this.$value = value;
        this.$onValueChange = onValueChange;
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$readOnly = readOnly;
        this.$visualTransformation = visualTransformation;
        this.$label = label;
        this.$placeholder = placeholder;
        this.$leadingIcon = leadingIcon;
        this.$trailingIcon = trailingIcon;
        this.$isError = isError;
        this.$text = text;
        this.$keyboardOptions = keyboardOptions;
        this.$keyboardActions = keyboardActions;
        this.$interactionSource = interactionSource;
        this.$singleLine = singleLine;
        this.$unfocusedLineCount = unfocusedLineCount;
        this.$maxLines = maxLines;
        this.$colors = colors;
        this.$textStyle = textStyle;
        this.$shape = shape;
        this.$contentPadding = contentPadding;
        this.$maxWidth = maxWidth;
        this.$maxHeight = maxHeight;
        this.$minWidth = minWidth;
        this.$minHeight = minHeight;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only 0 is matched explicitly. The constructors set only 0 or 1, and 1 reaches the
        // default branch.
        switch (this.variant) {
            case 0:
                // Arguments follow this constructor's parameter order, and the caller's Composer
                // and unboxed int are appended last. If obj2 is null, unboxing throws
                // NullPointerException.
                return CompatTextFieldKt.textFieldWithValue((v_2) this.$value, this.$onValueChange, this.$modifier, this.$enabled, this.$readOnly, this.$visualTransformation, this.$label, this.$placeholder, this.$leadingIcon, this.$trailingIcon, this.$isError, this.$text, this.$keyboardOptions, this.$keyboardActions, this.$interactionSource, this.$singleLine, this.$unfocusedLineCount, this.$maxLines, this.$colors, this.$textStyle, this.$shape, this.$contentPadding, this.$maxWidth, this.$maxHeight, this.$minWidth, this.$minHeight, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // Mirrors the first branch except in the two string positions. Here $text comes
                // first and the $value String, cast back, fills the twelfth slot, while the v_2
                // variant puts $text twelfth.
                return CompatTextFieldKt.textFieldWithText(this.$text, this.$onValueChange, this.$modifier, this.$enabled, this.$readOnly, this.$visualTransformation, this.$label, this.$placeholder, this.$leadingIcon, this.$trailingIcon, this.$isError, (String) this.$value, this.$keyboardOptions, this.$keyboardActions, this.$interactionSource, this.$singleLine, this.$unfocusedLineCount, this.$maxLines, this.$colors, this.$textStyle, this.$shape, this.$contentPadding, this.$maxWidth, this.$maxHeight, this.$minWidth, this.$minHeight, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
