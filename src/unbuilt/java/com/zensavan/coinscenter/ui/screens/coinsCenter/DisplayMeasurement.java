/*
 * Holds one captured object and, on a no-argument invoke, passes it to one of four functions
 * picked by kind. Kinds 0 and 1 call coinsProgress and animatedProgress with a k3_2 or an ob.b_2.
 * Kind 2 calls ChallengeSectionKt.challengesAction with Challenges, and any other kind calls
 * CoinsCenterScreenKt.contextAction with a Context.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter;

import android.content.Context;

import androidx.compose.runtime.k3_2;

import com.zensavan.coinscenter.data.remote.coinsCenter.models.Challenges;

public final class DisplayMeasurement implements l70.a_2 {
    public final int kind;
    /**
     * Typed Object so one field serves all four kinds; the cast in invoke must match kind, or it
     * throws ClassCastException.
     */
    public final Object captured;

    public DisplayMeasurement(Object captured, int kind) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return CoinsCenterScreenKt$CoinsCenterScreen$14$8.coinsProgress((k3_2) captured);
            case 1:
                return CoinsCenterScreenKt$CoinsCenterScreen$14$8.animatedProgress((ob.b_2) captured);
            case 2:
                return ChallengeSectionKt.challengesAction((Challenges) captured);
            default:
                return CoinsCenterScreenKt.contextAction((Context) captured);
        }
    }
}
