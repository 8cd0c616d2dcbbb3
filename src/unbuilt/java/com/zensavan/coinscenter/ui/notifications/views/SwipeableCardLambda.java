/*
 * A one-argument callback over one AnimatedValue. Kinds 0 and 1 pass it with the ScreenDensity
 * argument to SwipeableCardKt.cardOffset or cardTranslation and return their result. Any other
 * kind writes the animated value's current number into the LayerScope argument and returns Unit.
 */
package com.zensavan.coinscenter.ui.notifications.views;

import animation.AnimatedValue;

import graphics.LayerScopeImpl;
import graphics.LayerScope;

import kotlin.jvm.functions.Function1;

import core.Unit;

import metrics.ScreenDensity;

/** Lambda class shared by several call sites; {@code kind} selects which body runs. */
public final class SwipeableCardLambda implements Function1 {
    public final int kind;
    public final AnimatedValue state;

    public SwipeableCardLambda(AnimatedValue animatedValue, int i) {
        this.kind = i;
        this.state = animatedValue;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return SwipeableCardKt.cardOffset(this.state, (ScreenDensity) obj);
            case 1:
                return SwipeableCardKt.cardTranslation(this.state, (ScreenDensity) obj);
            default:
                LayerScope SideEffect = (LayerScope) obj;
                // The value is read when invoke runs, so each call applies the latest animated
                // number. The argument must actually be a LayerScopeImpl for the setter cast to
                // succeed.
                float floatValue = ((Number) this.state.getValue()).floatValue();
                ((LayerScopeImpl) SideEffect).setLayerValue(floatValue);
                return Unit.INSTANCE;
        }
    }
}
