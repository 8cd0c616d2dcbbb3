/*
 * Zero-argument action that captures a Function1, an ObtatiaViewModel and a k3_2 state once. When
 * invoked, it hands all three to one of five handlers in ViewsKt$ObtatiaComponent$2. Only the
 * selector differs between instances, so several buttons can share the same captured values.
 */
package com.zensavan.coinscenter.ui.components;

import androidx.compose.runtime.k3_2;

import kotlin.jvm.functions.Function1;

import l70.a_2;

/**
 * Zero-argument obtatia actions that share one click action, view model and state. origin selects
 * which button handler runs.
 */
public final class ObtatiaActionThunk implements a_2 {
    /**
     * 0 to 3 map to the end-dismiss, close, back and next handlers; any other value, including
     * negatives, runs onEndClickOptional.
     */
    public final int initClassIndex;
    public final Function1 clickAction;
    public final k3_2 state;
    public final ObtatiaViewModel viewModel;

    /**
     * The constructor takes the view model before the state, and every handler receives action,
     * view model and state in that same order.
     */
    public ObtatiaActionThunk(Function1 clickAction, ObtatiaViewModel viewModel, k3_2 state, int origin) {
        this.initClassIndex = origin;
        this.clickAction = clickAction;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.initClassIndex) {
            case 0: {
                k3_2 key = this.state;
                return ViewsKt$ObtatiaComponent$2.onEndDismiss(this.clickAction, this.viewModel, key);
            }
            case 1: {
                k3_2 key = this.state;
                return ViewsKt$ObtatiaComponent$2.onCloseClick(this.clickAction, this.viewModel, key);
            }
            case 2: {
                k3_2 key = this.state;
                return ViewsKt$ObtatiaComponent$2.onBackClick(this.clickAction, this.viewModel, key);
            }
            case 3: {
                k3_2 key = this.state;
                return ViewsKt$ObtatiaComponent$2.onNextClick(this.clickAction, this.viewModel, key);
            }
            default: {
                k3_2 key = this.state;
                return ViewsKt$ObtatiaComponent$2.onEndClickOptional(this.clickAction, this.viewModel, key);
            }
        }
    }
}
