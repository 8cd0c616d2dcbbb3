package com.zensavan.coinscenter.ui.components;

import androidx.compose.runtime.h1_2;

import kotlin.jvm.functions.Function1;

import l70.a_2;

import x60.e_2;

public final class DeferredCallThunk implements a_2 {
    public final int initClassIndex;
    public final Object size;
    public final e_2 state;

    /**
     * size and state are untyped here, and invoke casts them by origin. Origin 0 needs a
     * ObtatiaController and an a_2, and origin 1 an h1_2 and a Function1.
     */
    public DeferredCallThunk(Object state, e_2 index, int origin) {
        this.initClassIndex = origin;
        this.size = state;
        this.state = index;
    }

    /**
     * This constructor always selects the default branch.
     */
    public DeferredCallThunk(a_2 clickAction, h1_2 holderIndex) {
        this.initClassIndex = 2;
        this.state = clickAction;
        this.size = holderIndex;
    }

    @Override
    public final Object invoke() {
        switch (this.initClassIndex) {
            case 0:
                return CoinsCenterTopBarKt$HomeTopBar$3$2$1$1.onFinishObtatia((ObtatiaController) this.size, (a_2) this.state);
            case 1:
                return SearchViewKt$SearchView$3.clearSearch((h1_2) this.size, (Function1) this.state);
            default:
                return ViewsKt.invokeWithState((a_2) this.state, (h1_2) this.size);
        }
    }
}
