package com.zensavan.coinscenter.ui.components;

import androidx.compose.runtime.o_2;

import com.telvavio.obtatia.model.ObtatiaAnimType;

import obtatia.ObtatiaState;

import lambdas.Action0;
import lambdas.SuspendFunction2;

import ui.Modifier;

/**
 * Holds every argument of obtatiaContent so the call can be replayed during recomposition. The
 * three content slots and three actions keep their positional order.
 */
public final class ObtatiaStepLambda implements SuspendFunction2 {
    public final ObtatiaState value;
    public final SuspendFunction2 content;
    public final SuspendFunction2 content2;
    public final SuspendFunction2 content3;
    public final Action0 action;
    public final Action0 action2;
    public final Action0 action3;
    public final StepModel step;
    public final long duration;
    public final ObtatiaAnimType animType;
    public final Modifier modifier;
    public final int width;
    public final int offsetX;
    public final int offsetY;

    public ObtatiaStepLambda(ObtatiaState value, SuspendFunction2 content, SuspendFunction2 content2,
            SuspendFunction2 content3, Action0 action, Action0 action2, Action0 action3, StepModel step, long duration,
            ObtatiaAnimType animType, Modifier modifier, int width, int offsetX, int offsetY) {
        this.value = value;
        this.content = content;
        this.content2 = content2;
        this.content3 = content3;
        this.action = action;
        this.action2 = action2;
        this.action3 = action3;
        this.step = step;
        this.duration = duration;
        this.animType = animType;
        this.modifier = modifier;
        this.width = width;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        // The boxed Integer from the runtime is unboxed here; a null would throw.
        int intValue = (Integer) obj2;
        // The argument order must match obtatiaContent exactly, since several parameters share a
        // type and a swap would still compile.
        return ViewsKt.obtatiaContent(value, content, content2, content3, action, action2, action3, step, duration,
                animType, modifier, width, offsetX, offsetY, composer, intValue);
    }
}
