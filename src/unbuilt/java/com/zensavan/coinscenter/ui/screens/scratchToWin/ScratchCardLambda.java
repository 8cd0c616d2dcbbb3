/*
 * Holds eleven values from the scratch overlay and forwards them to
 * ScratchCardKt.drawScratchOverlay, together with the single invoke argument. The constructor
 * stores the captured state. invoke casts its argument and passes it last, so every run uses the
 * same captured scratch points, states and callbacks.
 */
package com.zensavan.coinscenter.ui.screens.scratchToWin;

import androidx.compose.runtime.f1;
import androidx.compose.runtime.h1_2;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.zensavan.coinscenter.data.remote.coinsCenter.models.Gifts;

import graphics.Modifier;

import drawing.PaymentLinkRequest;

import kotlin.jvm.functions.Function1;

public final class ScratchCardLambda implements Function1 {

    public final boolean enabled;
    public final f1 stateHolder;
    public final float scale;
    public final Modifier modifier;
    public final boolean isWinner;
    /**
     * Held by reference, so the caller and drawScratchOverlay both see any change made to this
     * list.
     */
    public final SnapshotStateList scratchPoints;
    public final Function1 onGiftRevealed;
    public final Gifts gift;
    public final h1_2 revealedState;
    public final int index;
    public final h1_2 countState;

    public ScratchCardLambda(boolean enabled, f1 stateHolder, float scale, Modifier modifier, boolean isWinner, SnapshotStateList scratchPoints, Function1 onGiftRevealed, Gifts gift, h1_2 revealedState, int index, h1_2 countState) {
        this.enabled = enabled;
        this.stateHolder = stateHolder;
        this.scale = scale;
        this.modifier = modifier;
        this.isWinner = isWinner;
        this.scratchPoints = scratchPoints;
        this.onGiftRevealed = onGiftRevealed;
        this.gift = gift;
        this.revealedState = revealedState;
        this.index = index;
        this.countState = countState;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a PaymentLinkRequest, or the cast throws ClassCastException before
        // drawScratchOverlay runs.
        PaymentLinkRequest doubleEndEdgeEffectFactory = (PaymentLinkRequest) obj;
        boolean enabled = this.enabled;
        f1 stateHolder = this.stateHolder;
        float floatValue = this.scale;
        Modifier modifier = this.modifier;
        boolean isWinner = this.isWinner;
        SnapshotStateList scratchPoints = this.scratchPoints;
        Function1 onGiftRevealed = this.onGiftRevealed;
        Gifts gift = this.gift;
        h1_2 revealedState = this.revealedState;
        int index = this.index;
        h1_2 countState = this.countState;
        // revealedState and countState share the type h1_2, so their order must match the
        // parameters of drawScratchOverlay. A swap would still compile.
        return ScratchCardKt.drawScratchOverlay(enabled, stateHolder, floatValue, modifier, isWinner, scratchPoints, onGiftRevealed, gift, revealedState, index, countState, doubleEndEdgeEffectFactory);
    }
}
