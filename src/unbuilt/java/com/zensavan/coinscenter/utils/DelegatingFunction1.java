/*
 * A Function1 that holds two captured objects and, by lambdaId, casts them and the call argument
 * to the types its target expects before forwarding. The id and the captured objects must match,
 * since each branch casts differently.
 */
package com.zensavan.coinscenter.utils;

import androidx.compose.runtime.h1_2;
import androidx.compose.runtime.n0_2;

import com.zensavan.coinscenter.ui.components.BoundsRegistry;

import drawing.DrawSource;
import drawscope.DrawContentScope;
import graphics.GraphicsPaint;

import kotlin.jvm.functions.Function1;

import functions.ActionCallback;
import layout.PlacedCoordinates;

public final class DelegatingFunction1 implements Function1 {
    // Selects which function this lambda forwards to
    public final int lambdaId;
    public final Object first;
    public final Object second;

    public DelegatingFunction1(int lambdaId, Object first, Object second) {
        this.lambdaId = lambdaId;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.lambdaId) {
            case 0:
                // Id 0 expects first as a BoundsRegistry, second as an ActionCallback and the
                // argument as PlacedCoordinates; any mismatch throws ClassCastException.
                return ExtentionsKt$tooltipAnchor$1.invoke$lambda$0((BoundsRegistry) this.first, (ActionCallback) this.second, (PlacedCoordinates) argument);
            case 1:
                // Id 1 pairs a DrawSource and a GraphicsPaint with the DrawContentScope argument.
                return ExtentionsKt.drawGrayScaleContent((DrawSource) this.first, (GraphicsPaint) this.second, (DrawContentScope) argument);
            default:
                // Every other id treats both captured objects as h1_2 and the argument as n0_2.
                h1_2 secondState = (h1_2) this.second;
                return ExtentionsKt.lifecycleObserverDisposable((h1_2) this.first, secondState, (n0_2) argument);
        }
    }
}
