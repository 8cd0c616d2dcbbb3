/*
 * Captures sixteen values for a scratch card and replays them into
 * ScratchCardKt.ScratchCardWithRestart when invoked with a composer and change flags. The
 * constructor copies each argument into a final field. invoke reads the fields back and passes
 * them in the same order, adding the composer and flags at the end, so every call reuses identical
 * inputs.
 */
package com.zensavan.coinscenter.ui.screens.scratchToWin;

import androidx.compose.runtime.h1_2;
import androidx.compose.runtime.o_2;

import com.zensavan.coinscenter.data.remote.coinsCenter.models.Gifts;

import graphics.Brush;
import graphics.Modifier;

import theme.Colors;

import kotlin.jvm.functions.Function1;

import functions.SuspendFunction2;

import canvas.DrawScope;

public final class ScratchCardDrawLambda implements SuspendFunction2 {

    public final DrawScope canvasScope;
    public final boolean isActive;
    public final Modifier modifier;
    public final Colors colors;
    public final float strokeWidth;
    public final float cornerRadius;
    public final int color;
    public final boolean visible;
    public final Function1 onScratch;
    public final Brush brush;
    public final Gifts gift;
    public final h1_2 scratchedState;
    public final Function1 onDone;
    public final int width;
    public final int height;
    public final int alpha;

    /**
     * Stores each argument by reference without checking it. Mutable arguments such as gift and
     * the callbacks stay shared with the caller, and a null only matters once
     * ScratchCardWithRestart uses it.
     */
    public ScratchCardDrawLambda(DrawScope canvasScope, boolean isActive, Modifier modifier, Colors colors, float strokeWidth, float cornerRadius, int color, boolean visible, Function1 onScratch, Brush brush, Gifts gift, h1_2 scratchedState, Function1 onDone, int width, int height, int alpha) {
        this.canvasScope = canvasScope;
        this.isActive = isActive;
        this.modifier = modifier;
        this.colors = colors;
        this.strokeWidth = strokeWidth;
        this.cornerRadius = cornerRadius;
        this.color = color;
        this.visible = visible;
        this.onScratch = onScratch;
        this.brush = brush;
        this.gift = gift;
        this.scratchedState = scratchedState;
        this.onDone = onDone;
        this.width = width;
        this.height = height;
        this.alpha = alpha;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be the composer and obj2 a boxed Integer. Otherwise the casts throw
        // ClassCastException, and unboxing a null obj2 throws NullPointerException.
        o_2 composer = (o_2) obj;
        int changedFlags = (Integer) obj2;
        DrawScope drawScope = this.canvasScope;
        boolean isActive = this.isActive;
        Modifier modifier = this.modifier;
        Colors colors = this.colors;
        float floatValue = this.strokeWidth;
        float floatValue2 = this.cornerRadius;
        int intValue = this.color;
        boolean visible = this.visible;
        Function1 onScratch = this.onScratch;
        Brush brush = this.brush;
        Gifts gift = this.gift;
        h1_2 scratched = this.scratchedState;
        Function1 onDone = this.onDone;
        int intValue2 = this.width;
        int intValue3 = this.height;
        int intValue4 = this.alpha;
        // The argument order must match the parameter list of ScratchCardWithRestart exactly.
        // color, width, height and alpha are all ints, and strokeWidth and cornerRadius are both
        // floats, so swapping any two of them would still compile but pass the wrong values.
        return ScratchCardKt.ScratchCardWithRestart(drawScope, isActive, modifier, colors, floatValue, floatValue2, intValue, visible, onScratch, brush, gift, scratched, onDone, intValue2, intValue3, intValue4, composer, changedFlags);
    }
}
