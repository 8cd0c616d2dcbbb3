/*
 * Acts as one two-argument callback for five composable renderers. Each time it runs, it takes a
 * Composer and an Integer and forwards them, with the captured action and changed value, to the
 * function chosen by kind.
 */
package com.zensavan.coinscenter.ui.screens.games;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b_2;

import com.stripe.android.link.ui.LinkAppBarMenuKt;
import com.stripe.android.paymentsheet.addresselement.EnterManuallyTextKt;
import com.stripe.android.paymentsheet.verticalmode.PaymentMethodVerticalLayoutUIKt;

import callbacks.Action0;
import callbacks.Action2;

import core.EmptyResult;

import widgets.ButtonComposable;

public final class GamesComposeLambda implements Action2 {
    public final int kind;
    public final Action0 action;
    /**
     * Captured at construction and passed as is to kinds 0 to 3.
     */
    public final int changed;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        Integer changedFlags = (Integer) changedArg;
        switch (this.kind) {
            case 0:
                return GameScreenKt.recomposeGameScreen(this.action, this.changed, composer, changedFlags);
            case 1:
                return LinkAppBarMenuKt.b(this.action, this.changed, composer, changedFlags);
            case 2:
                return EnterManuallyTextKt.a(this.action, this.changed, composer, changedFlags);
            case 3:
                return PaymentMethodVerticalLayoutUIKt.a(this.action, this.changed, composer, changedFlags);
            default:
                // The incoming Integer is only unboxed, which throws if it is null, and its value
                // is unused. Instead, the captured changed value gets bit 0 set before going
                // through b_2.G; for example, a captured 6 becomes 7.
                changedFlags.intValue();
                int updatedChanged = b_2.G(this.changed | 1);
                ButtonComposable.Render(this.action, composer, updatedChanged);
                return EmptyResult.INSTANCE;
        }
    }

    public GamesComposeLambda(int changed, int i, Action0 action) {
        this.kind = i;
        this.action = action;
        this.changed = changed;
    }
}
