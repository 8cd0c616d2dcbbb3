/*
 * Two-argument callback that captures the twelve arguments of ViewsKt.imageContent and replays
 * them on invoke. The o_2 cast from the first argument and the int unboxed from the second follow
 * the captured fields. Every call is identical, since all fields are final and set only in the
 * constructor.
 */
package com.zensavan.coinscenter.ui.components;

import androidx.compose.runtime.o_2;

import text.TextStyleConfig;

import material.Arrangement;

import lambdas.Action0;
import lambdas.SuspendFunction2;

import shape.ShapeConfig;

import ui.Modifier;

public final class ImageContentLambda implements SuspendFunction2 {
    public final Modifier modifier;
    public final String text;
    public final Action0 callback;
    public final boolean enabled;
    public final ShapeConfig shapeConfig;
    public final Arrangement typeface;
    /**
     * iconSize and letterSpacing are both float and are separated only by textStyle in the
     * argument list, so their order in the constructor and in the call must match imageContent.
     */
    public final float iconSize;
    public final TextStyleConfig textStyle;
    public final float letterSpacing;
    public final long textColor;
    public final int changed;
    public final int defaults;

    public ImageContentLambda(Modifier modifier, String text, Action0 callback, boolean enabled, ShapeConfig shapeConfig,
            Arrangement typeface, float iconSize, TextStyleConfig textStyle, float letterSpacing, long textColor,
            int changed, int defaults) {
        this.modifier = modifier;
        this.text = text;
        this.callback = callback;
        this.enabled = enabled;
        this.shapeConfig = shapeConfig;
        this.typeface = typeface;
        this.iconSize = iconSize;
        this.textStyle = textStyle;
        this.letterSpacing = letterSpacing;
        this.textColor = textColor;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        // A null second argument throws NullPointerException here, before imageContent runs.
        int intValue = (Integer) obj2;
        return ViewsKt.imageContent(modifier, text, callback, enabled, shapeConfig, typeface, iconSize, textStyle,
                letterSpacing, textColor, changed, defaults, composer, intValue);
    }
}
