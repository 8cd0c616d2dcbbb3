/*
 * Pointer callback that casts its argument to d2.a_2 and passes it, with a captured Function1,
 * ObtatiaViewModel and k3_2 state, to one of two onNextPointer handlers in nested
 * ViewsKt$ObtatiaComponent classes.
 */
package com.zensavan.coinscenter.ui.components;

import androidx.compose.runtime.k3_2;

import d2.a_2;

import kotlin.jvm.functions.Function1;

public final class ObtatiaSlotFunction implements Function1 {
    public final int initClassIndex;
    public final Function1 action;
    public final k3_2 state;
    public final ObtatiaViewModel viewModel;

    public ObtatiaSlotFunction(Function1 action, ObtatiaViewModel viewModel, k3_2 state, int origin) {
        this.initClassIndex = origin;
        this.action = action;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object invoke(Object pointer) {
        int selector = this.initClassIndex;
        // The cast runs before the switch, so a wrong argument type fails for every origin.
        a_2 scope = (a_2) pointer;
        switch (selector) {
            case 0:
                return ViewsKt$ObtatiaComponent$2$2$2.onNextPointer(this.action, this.viewModel, this.state, scope);
            default:
                // Origin 0 uses the $2$2$2 handler; every other value, including negatives, uses
                // the $2$2$5 one.
                return ViewsKt$ObtatiaComponent$2$2$5.onNextPointer(this.action, this.viewModel, this.state, scope);
        }
    }
}
