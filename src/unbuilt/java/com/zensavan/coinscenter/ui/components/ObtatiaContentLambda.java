/*
 * Content callback that captures every argument of one obtatia component call. When invoked with a
 * Composer and an Integer, it passes them all to ViewsKt.recomposeObtatiaComponent, with the
 * Integer as the change value. There is no selector, so each instance replays exactly one call.
 */
package com.zensavan.coinscenter.ui.components;

import com.telvavio.obtatia.model.ObtatiaAnimType;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;

import l70.o_2;

import x1.r_2;

public final class ObtatiaContentLambda implements l70.m {
    public final r_2 modifier;
    public final Function1 size;
    public final Function1 action;
    public final int flags;
    public final long offsetY;
    public final long offsetX;
    public final int phase;
    public final o_2 progress;
    public final Function1 update;
    public final Function1 model;
    public final ObtatiaAnimType type;

    /**
     * Parameter names do not match the fields they fill: row goes to size, col to action, size to
     * model, depth to update, index to offsetY, initCapacity to offsetX, action to progress, scale
     * to phase and position to flags.
     */
    public ObtatiaContentLambda(r_2 modifier, Function1 row, Function1 col, Function1 size, Function1 depth, ObtatiaAnimType type, long index, long initCapacity, o_2 action, int scale, int position) {
        this.modifier = modifier;
        this.size = row;
        this.action = col;
        this.model = size;
        this.update = depth;
        this.type = type;
        this.offsetY = index;
        this.offsetX = initCapacity;
        this.progress = action;
        this.phase = scale;
        this.flags = position;
    }

    @Override
    public final Object invoke(Object composer, Object index) {
        Composer composer2 = (Composer) composer;
        int changed = (Integer) index;
        return ViewsKt.recomposeObtatiaComponent(this.modifier, this.size, this.action, this.model, this.update, this.type, this.offsetY, this.offsetX, this.progress, this.phase, this.flags, composer2, changed);
    }
}
