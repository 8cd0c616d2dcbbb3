/*
 * Captures nothing but a type that picks one of three single-argument handlers. Type 0 passes a
 * ScratchResult to handleScratchResult, and 1 passes a Gifts to noOpGiftAction. Any other value
 * gives a GraphicsLayerScope to applyGraphicsLayer. With no captured state, one instance per type
 * serves every call.
 */
package com.zensavan.coinscenter.ui.screens.scratchToWin;

import com.zensavan.coinscenter.data.remote.coinsCenter.models.Gifts;

import results.ScratchResult;

import graphics.GraphicsLayerScope;

import kotlin.jvm.functions.Function1;

public final class ScratchResultLambda implements Function1 {

    // Selects which lambda body invoke() runs.
    public final int type;

    public ScratchResultLambda(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return ScratchToWinKt$ScratchContent$1$1$1$2$2.handleScratchResult((ScratchResult) obj);
            case 1:
                return ScratchCardKt.noOpGiftAction((Gifts) obj);
            default:
                GraphicsLayerScope graphicsLayerScope = (GraphicsLayerScope) obj;
                return ScratchCardKt.applyGraphicsLayer(graphicsLayerScope);
        }
    }
}
